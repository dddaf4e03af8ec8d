/*
 * Told a failed call's code and message; a lambda can implement it.
 */
package callback

fun interface ErrorCallback {
    fun onError(code: Int, msg: String)
}
