package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.UserInfoRepository
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.WindowStateUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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

    /** The badge counts every unread message of the IM store, notices included; also on the bus, where a live room's chats button reads it. */
    fun refreshUnreadCount() {
        unread.value = NIMClient.getService(MsgService::class.java).totalUnreadCount
        LiveDataBus.with("TotalUnreadMessageCount").value = unread.value
    }

    /** What the tabs show from the server and the IM store: customer service, unread count. */
    fun refreshAll() {
        repository.get<CustomerServiceEntity>("api/v1/im/customerService", emptyMap(), CustomerServiceEntity::class.java) {
            if (it.isSuccess) {
                customerService.value = it.data
                // Its chat's IM account, as the message list opens it ("eve" and the id).
                it.data?.seniorWaiterUserId?.let { id -> UserInfoRepository.getInstance().protectContact("eve$id") }
            }
        }
        refreshUnreadCount()
    }

    private val userConfig = MutableLiveData<DataResponse<UserConfigBean.Data>>()

    fun observeUserConfig(owner: LifecycleOwner, observer: (DataResponse<UserConfigBean.Data>) -> Unit) =
        userConfig.observe(owner) { observer(it) }

    /** The user config (api/v1/user/config); a failure is handed on too, so the screen can retry. */
    fun fetchUserConfig() {
        repository.get<UserConfigBean.Data>("api/v1/user/config", emptyMap(), UserConfigBean.Data::class.java) {
            userConfig.value = it
        }
    }

    /** What the main screen loads a while after it shows: the current user again (VIP state). */
    fun loadDeferredData() = MyApplication.getInstance().loadUserData()

    fun launchTask(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun trackEvent(event: AppEventEntity) {
        viewModelScope.launch { CommonRepository.getInstance().sendEvent(event) }
    }

    /** Tells the server whether the user could take the call ([state] BUSY or IDLE) and what was on screen. */
    fun reportCallState(callId: String, state: String, windowType: String) {
        repository.post<JsonElement>("api/v1/call/state", mapOf("callId" to callId, "state" to state, "windowType" to windowType), JsonElement::class.java) {}
    }

    /** Refuses a call the user can't take. */
    fun rejectCall(callId: String) {
        repository.post<JsonElement>("api/v1/call/hangUp", mapOf("callId" to callId, "reason" to "refuse"), JsonElement::class.java) {}
    }

    /** A payment finished: the open recharge windows check their order, and the user (VIP, coins) is read again. */
    fun onPaymentSuccess() {
        WindowStateUtils.queryPayStatus()
        MyApplication.getInstance().loadUserData()
    }

    /** The server asked for the app's log (api/v1/app/logs): its recent lines. */
    fun uploadLogs() {
        repository.post<JsonElement>("api/v1/app/logs", mapOf("logs" to NSLogUtils.recentLines().joinToString("\n")), JsonElement::class.java) {}
    }
}
