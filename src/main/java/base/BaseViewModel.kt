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

    /** A failed request's message, for the screen to show (bindErrors). */
    fun getErrorMessage(): MutableLiveData<String> = errorMessage

    fun showError(msg: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) errorMessage.value = msg else errorMessage.postValue(msg)
    }
}
