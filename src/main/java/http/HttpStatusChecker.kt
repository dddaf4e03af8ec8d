/*
 * Treats only HTTP status 401 as an authentication error.
 */
package http

object HttpStatusChecker {
    fun isAuthError(code: Int): Boolean = code == 401
}
