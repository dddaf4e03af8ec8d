package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import base.BaseViewModel

/** The monthly sign-in (MonthSignInDialog, MonthSignInRewardDialog): its config, and signing in. */
class MonthSignInVM : BaseViewModel() {
    private val signInConfigData = MutableLiveData<DataResponse<MonthSignInConfigEntity>>()
    private val signInResultData = MutableLiveData<DataResponse<Any>>()

    fun getSignInConfigData(): LiveData<DataResponse<MonthSignInConfigEntity>> = signInConfigData

    fun getSignInResultData(): LiveData<DataResponse<Any>> = signInResultData

    fun loadSignInConfig() {
        payRequest<MonthSignInConfigEntity>("api/v1/largeRecharge/sign/config", emptyMap(), MonthSignInConfigEntity::class.java) {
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
