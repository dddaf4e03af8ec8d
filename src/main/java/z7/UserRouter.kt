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
 * requests run on the IO threads, and the loading state shown while a request runs.
 */
open class UserRouter : BaseViewModel() {
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main, block = block)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchMain(block)

    suspend fun <T> requestIo(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /** A request starts: the screen shows its loading (showLoading under the call models' name). */
    fun cancelCallTimer() = showLoading()

    /** The request is answered: the loading closes. */
    fun callStatusReset() = hideLoading()

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchMain(block)

    /** A request of the live room's models: run on the IO threads. */
    suspend fun <T> request(block: suspend () -> T): T = requestIo(block)

    /** The screen reset the model (a new room). */
    open fun onReset() {}
}
