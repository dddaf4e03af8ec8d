/*
 * Loads the current user and the wallet with two GETs, each writing its own LiveData; loadWallet
 * also updates the app-wide coin count.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.MyWalletBean

/** The Me tab: the user with its counts and VIP info, and the wallet. */
class MyVM : BaseViewModel() {
    private val repository = UserRepository()
    private val userInfo = MutableLiveData<DataResponse<MyUserBean.DataBean>>()
    /**
     * Nullable, since a successful reply may carry no data.
     */
    private val wallet = MutableLiveData<MyWalletBean.DataBean?>()

    fun userInfoData(): LiveData<DataResponse<MyUserBean.DataBean>> = userInfo

    fun walletData(): LiveData<MyWalletBean.DataBean?> = wallet

    fun loadUserInfo() {
        repository.get<MyUserBean.DataBean>("api/v1/user", emptyMap(), MyUserBean.DataBean::class.java) {
            // The response is posted as it is, failures included.
            userInfo.value = it
        }
    }

    fun loadWallet() {
        repository.get<MyWalletBean.DataBean>("api/v1/wallet", emptyMap(), MyWalletBean.DataBean::class.java) {
            // A failed reply changes nothing; a success without a wallet sets the coin count to 0
            // and may post null.
            if (it.isSuccess) {
                MyApplication.coinCount = it.data?.wallet?.gold ?: 0
                wallet.value = it.data
            }
        }
    }
}
