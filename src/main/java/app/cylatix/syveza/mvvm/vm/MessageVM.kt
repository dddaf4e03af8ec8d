package app.cylatix.syveza.mvvm.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.entity.isStickTop
import app.cylatix.syveza.mvvm.repository.ChatRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * The message tab: the sessions of the IM store (pinned first, then newest), the friends among
 * them, the live header and, while the user has not paid, the "caught N eyes" tips polled from the
 * server.
 */
class MessageVM : BaseViewModel() {
    private val repository = UserRepository()
    private val conversationList = MutableLiveData<MutableList<RecentContact>?>()
    private val liveConfig = MutableLiveData<DataResponse<ListResponse<LiveConfigEntity>>>()
    private val caughtCount = MutableLiveData<Long>()
    private val handler = Handler(Looper.getMainLooper())
    private var stickTopCount = 0
    private val tipsTask = object : Runnable {
        override fun run() {
            loadCaughtCount()
            handler.postDelayed(this, TIPS_PERIOD)
        }
    }

    fun getConversationList(): LiveData<MutableList<RecentContact>?> = conversationList

    fun getLiveConfig(): LiveData<DataResponse<ListResponse<LiveConfigEntity>>> = liveConfig

    /** All sessions, pinned first; [anchor] (the last one shown) needs no paging here: the store is on the device. */
    fun refreshRecentContact(anchor: RecentContact?) {
        conversationList.value = sorted(NIMClient.getService(MsgService::class.java).queryRecentContactsBlock())
    }

    /** The sessions with friends, pinned first. */
    fun refreshFriends() {
        val repository = ChatRepository.getInstance()
        conversationList.value = sorted(NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()
            .filter { repository.isFriend(it.contactId) })
    }

    private fun sorted(list: List<RecentContact>): MutableList<RecentContact> {
        val result = list.sortedWith(compareByDescending<RecentContact> { it.isStickTop }.thenByDescending { it.time }).toMutableList()
        stickTopCount = result.count { it.isStickTop }
        return result
    }

    /** How many sessions are pinned (new sessions go right after them). */
    fun getStickTopCount(): Int = stickTopCount

    fun onStickTop() {
        stickTopCount++
    }

    fun cancelTopDone() {
        if (stickTopCount > 0) stickTopCount--
    }

    fun observeCaughtCount(owner: LifecycleOwner, observer: (Long) -> Unit) = caughtCount.observe(owner, observer)

    /** The live header, each time the tab shows. */
    fun onPageResume() {
        repository.get<ListResponse<LiveConfigEntity>>("api/v1/live/config", emptyMap(),
            object : TypeToken<ListResponse<LiveConfigEntity>>() {}.type) { liveConfig.value = it }
    }

    fun startTipsTask() {
        handler.removeCallbacks(tipsTask)
        handler.post(tipsTask)
    }

    fun stopTipsTask() = handler.removeCallbacks(tipsTask)

    private fun loadCaughtCount() {
        repository.get<JsonObject>("api/v1/im/caughtCount", emptyMap(), JsonObject::class.java) {
            val count = it.data?.get("count")?.asLong ?: 0
            if (it.isSuccess && count > 0) caughtCount.value = count
        }
    }

    override fun onCleared() {
        stopTipsTask()
        super.onCleared()
    }

    companion object {
        private const val TIPS_PERIOD = 30_000L
    }
}
