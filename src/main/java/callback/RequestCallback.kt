package callback

import listener.ApiCallback

/** An AppApi callback whose success is named onSuccess. */
interface RequestCallback : ApiCallback {
    fun onSuccess(data: String?)

    override fun onResult(result: String?) = onSuccess(result)
}
