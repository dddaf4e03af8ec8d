package z7

import base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the coroutine view models (VideoCallVM, LiveRoomVM): work started on the main thread,
 * requests run on the IO threads, and a count of the requests in flight.
 */
open class UserRouter : BaseViewModel() {
    private var requestsInFlight = 0

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main, block = block)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchMain(block)

    suspend fun <T> requestIo(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /** A request starts: marks the view model busy. */
    fun cancelCallTimer() {
        requestsInFlight++
    }

    /** The request is answered. */
    fun callStatusReset() {
        if (requestsInFlight > 0) requestsInFlight--
    }

    fun isRequesting(): Boolean = requestsInFlight > 0
}
