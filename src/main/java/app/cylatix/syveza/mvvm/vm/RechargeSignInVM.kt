/*
 * Fetches the check-in config and performs the check-in through the base class's payRequest. Each
 * result goes to its own LiveData only when the call succeeded with data. Any other outcome shows
 * the server message as a short toast and leaves the LiveData unchanged.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.RechargeSignInConfigEntity
import app.cylatix.syveza.entity.RechargeSignInEntity
import base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils

/** The 7-day recharge check-in (SignInDialog): its config, and today's check-in. */
class RechargeSignInVM : BaseViewModel() {
    private val config = MutableLiveData<RechargeSignInConfigEntity?>()
    private val result = MutableLiveData<RechargeSignInEntity?>()

    fun signInConfig(): LiveData<RechargeSignInConfigEntity?> = config

    fun signInResult(): LiveData<RechargeSignInEntity?> = result

    fun loadSignInConfig() {
        payRequest<RechargeSignInConfigEntity>("api/v1/recharge/checkIn/config", emptyMap(), RechargeSignInConfigEntity::class.java) {
            // A success without data also takes the toast branch, so this LiveData is only ever
            // set to non-null values, which configResult's unchecked cast depends on.
            if (it.isSuccess && it.data != null) config.value = it.data else ToastUtils.showShort(it.msg)
        }
    }

    fun checkIn() {
        payRequest<RechargeSignInEntity>("api/v1/recharge/checkIn", emptyMap(), RechargeSignInEntity::class.java) {
            if (it.isSuccess && it.data != null) result.value = it.data else ToastUtils.showShort(it.msg)
        }
    }

    /** The main screen's view of the config (set only with data). */
    @Suppress("UNCHECKED_CAST")
    fun configResult(): LiveData<RechargeSignInConfigEntity> = config as LiveData<RechargeSignInConfigEntity>
}
