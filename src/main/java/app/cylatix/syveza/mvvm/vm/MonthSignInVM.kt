package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import base.BaseViewModel

/** The monthly sign-in (MonthSignInDialog, MonthSignInRewardDialog): its config, and signing in. */
class MonthSignInVM : BaseViewModel() {
    private var loads = 0

    /** An observer hears the loads from its coming on: a dialog shown again doesn't take the last load as its own (a second reward dialog). */
    private val signInConfigData = object : MutableLiveData<DataResponse<MonthSignInConfigEntity>>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in DataResponse<MonthSignInConfigEntity>>) {
            val from = loads
            super.observe(owner) { if (loads > from) observer.onChanged(it) }
        }
    }
    private val signInResultData = MutableLiveData<DataResponse<Any>>()

    fun getSignInConfigData(): LiveData<DataResponse<MonthSignInConfigEntity>> = signInConfigData

    fun getSignInResultData(): LiveData<DataResponse<Any>> = signInResultData

    fun loadSignInConfig() {
        payRequest<MonthSignInConfigEntity>("api/v1/largeRecharge/sign/config", emptyMap(), MonthSignInConfigEntity::class.java) {
            loads++
            signInConfigData.value = it
        }
    }

    fun signIn() {
        showLoading()
        payRequest<Any>("api/v1/largeRecharge/sign", emptyMap(), Any::class.java) {
            hideLoading()
            signInResultData.value = it
        }
    }
}
