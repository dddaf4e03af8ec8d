/*
 * Told a successful call's result text; a lambda can implement it.
 */
package callback

fun interface SuccessCallback {
    fun onSuccess(result: String)
}
