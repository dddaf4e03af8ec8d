/*
 * Loads the VIP sign-in config and signs in through payRequest. Each call sits between showLoading
 * and hideLoading, so the base class's loading state covers the request.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.SignInAwardBean
import com.syveza.app.mvp.bean.SignInConfigBean

/** The VIP daily sign-in (SignInUI): its config, and the award of signing in today. */
class SignInVM : BaseViewModel() {
    private val signInConfig = MutableLiveData<SignInConfigBean.DataBean?>()
    private val signInAward = MutableLiveData<SignInAwardBean.DataBean?>()

    fun signInConfigLiveData(): LiveData<SignInConfigBean.DataBean?> = signInConfig

    fun signInAwardLiveData(): LiveData<SignInAwardBean.DataBean?> = signInAward

    fun loadSignInConfig() {
        showLoading()
        payRequest<SignInConfigBean.DataBean>("api/v1/vip/checkIn/config", emptyMap(), SignInConfigBean.DataBean::class.java) {
            // hideLoading runs first in each callback, so the indicator clears whether the call
            // succeeded or failed.
            hideLoading()
            if (it.isSuccess && it.data != null) signInConfig.value = it.data else ToastUtils.showShort(it.msg)
        }
    }

    fun signIn() {
        showLoading()
        payRequest<SignInAwardBean.DataBean>("api/v1/vip/checkIn", emptyMap(), SignInAwardBean.DataBean::class.java) {
            hideLoading()
            // Unlike the config load, a success without data still publishes null here, so
            // observers must handle null.
            if (it.isSuccess) signInAward.value = it.data else ToastUtils.showShort(it.msg)
        }
    }
}
