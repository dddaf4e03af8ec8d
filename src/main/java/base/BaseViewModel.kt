package base

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** View model whose loading state (1 shown, 0 hidden) a screen follows through bindViewModel. */
open class BaseViewModel : ViewModel() {
    private val loadingStatus = MutableLiveData(0)

    fun getLoadingStatus(): MutableLiveData<Int> = loadingStatus

    fun showLoading() = setLoading(1)

    fun hideLoading() = setLoading(0)

    private fun setLoading(status: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) loadingStatus.value = status else loadingStatus.postValue(status)
    }

    fun dismissLoading() = hideLoading()

    private val errorMessage = MutableLiveData<String>()

    /** An error message for the page to show (observeError). */
    fun getErrorMessage(): MutableLiveData<String> = errorMessage
}
