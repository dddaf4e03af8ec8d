package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService

/** The main screen's view model, shared by its tabs (activityViewModels). */
class MainVM : BaseViewModel() {
    private val repository = UserRepository()
    private val customerService = MutableLiveData<CustomerServiceEntity>()
    private val unread = MutableLiveData<Int>()

    /** The customer-service account (loaded by refreshAll). */
    fun getCustomerService(): LiveData<CustomerServiceEntity> = customerService

    /** The unread messages of all sessions (the message tab's badge). */
    fun unreadCount(): LiveData<Int> = unread

    fun refreshUnreadCount() {
        unread.value = NIMClient.getService(MsgService::class.java).totalUnreadCount
    }

    /** What the tabs show from the server and the IM store: customer service, unread count. */
    fun refreshAll() {
        repository.get<CustomerServiceEntity>("api/v1/im/customerService", emptyMap(), CustomerServiceEntity::class.java) {
            if (it.isSuccess) customerService.value = it.data
        }
        refreshUnreadCount()
    }
}
