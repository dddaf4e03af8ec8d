/*
 * Shows the user's recent chat conversations in a list under an optional notification header, with
 * an all-conversations tab, a friends-only tab, a tips banner and long-press delete. Rows arrive
 * by two routes. refreshConversationList asks the view model to reload, and getConversationList
 * then replaces the whole adapter list. The repository's recent-contact observer merges changes in
 * place through onRecentContactsChanged. currentTab is shared by refresh, merge and filtering. The
 * forever-observers and service listeners added in observeViewModels must be removed in
 * onDestroyView, so the two methods stay paired.
 */
package app.cylatix.syveza.fm.message

import app.dialog.BaseBindingFragment
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import w7.BaseBindingAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.isStickTop
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.repository.ChatRepository
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R

import com.base.common.util.DimenUtil
import com.base.common.util.ToastUtil
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.databinding.AdapterItemConversationBinding
import com.syveza.app.databinding.AdapterItemConversationHeader1Binding
import com.syveza.app.databinding.FmLiveConversationBinding
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.bean.UserConfigBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import com.syveza.app.mvp.view.dialog.MoreDialog
import conversation.Header1Adapter as ConversationHeaderAdapter
import y3.RecentContactAdapter
import ext.setClickListener as clickThrottle
import ext.handleHeader1Click as handleHeaderClick
import navigation.showFragment
import com.blankj.utilcode.util.NotificationUtils
import kotlin.math.min

class LiveConversationFm : BaseBindingFragment<FmLiveConversationBinding>() {

    /**
     * Scoped to the hosting activity, so its state (stick-top count, tips task) is shared beyond
     * this fragment's view.
     */
    private val messageVM: MessageVM by activityViewModels()
    /**
     * 0 is the all-conversations tab and 1 the friends tab; any other value reaches refresh's else
     * branch and loads friends. It is saved and restored with instance state.
     */
    private var currentTab = 0

    /**
     * Both adapters are created in initViews and must exist before onResume or any observer
     * touches them.
     */
    private lateinit var headerAdapter: ConversationHeaderAdapter
    private lateinit var conversationAdapter: RecentContactAdapter

    override fun initViews(view: View) {
        super.initViews(view)

        // The indicator is finished at once, so the spinner never waits on the reload started
        // next.
        binding.smartRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
            refreshConversationList()
        }
        // Only pull-to-refresh is used; there is no paging at the bottom.
        binding.smartRefreshLayout.setEnableLoadMore(false)

        headerAdapter = ConversationHeaderAdapter()
        headerAdapter.setOnItemClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemConversationHeader1Binding, Any> {
            override fun onClick(
                v: View,
                item: Any,
                position: Int,
                binding: AdapterItemConversationHeader1Binding
            ) {
                // Every header click takes the same action, whatever the item or position.
                handleHeaderClick(requireContext())
            }
        })

        conversationAdapter = RecentContactAdapter()
            .bindView(layoutInflater.inflate(R.layout.et, null)) as RecentContactAdapter
        conversationAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemConversationBinding, RecentContact> {
            override fun onClick(
                v: View,
                item: RecentContact,
                position: Int,
                binding: AdapterItemConversationBinding
            ) {
                // The avatar opens the profile, with contactId parsed to a long; a tap anywhere
                // else in the row tries to open the chat.
                if(v==binding.civAvatar){
                    AppNavigator.openUserProfile(requireContext(), NumberUtils.toLong(item.contactId))
                }else{
                    val username = item.contactId
                    // The chat opens only if the user's extension JSON parses into
                    // NimUserInfoExtend; a null parse and a fetch error both show the same a0u
                    // toast.
                    NimUserInfoExtend.getUserInfo(
                        username,
                        { nimUserInfo: NimUserInfo ->
                            val nimUserInfoExtend =
                                JsonUtils.fromJson(
                                    nimUserInfo.extension,
                                    NimUserInfoExtend::class.java
                                )
                            if (nimUserInfoExtend != null) {
                                openIMChat(item.contactId)
                            } else {
                                ToastUtil.show(
                                    requireContext(),
                                    R.string.a0u
                                )
                            }
                        }
                    ) { integer: Int?, throwable: Throwable? ->
                        ToastUtil.show(requireContext(), R.string.a0u)
                    }
                }
            }
        })
        // Long press shows a one-entry menu (the ul string); returning true consumes the press so
        // no click follows.
        conversationAdapter.setItemLongClickListener(object :
            BaseBindingAdapter.ItemLongClickListener<AdapterItemConversationBinding, RecentContact>() {
            override fun onItemLongClicked(
                v: View,
                item: RecentContact,
                position: Int,
                binding: AdapterItemConversationBinding
            ): Boolean {
                val dialog = MoreDialog(requireContext())
                val list: MutableList<String> =
                    ArrayList()
                list.add(
                    DimenUtil.getString(
                        context,
                        R.string.ul
                    )
                )
                dialog.setItems(list)
                dialog.show()
                dialog.setItemClickListener({ adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int ->
                    val current = conversationAdapter.data?.indexOfFirst { it.contactId == item.contactId } ?: -1
                    if (pos == 0 && current >= 0) {
                        // Must run before the removal below, because deleteConversationAt reads
                        // the row at this index to know which contact to delete.
                        deleteConversationAt(current)
                        // The local removal's exceptions are dropped, which leaves the list as it
                        // was.
                        try {
                            conversationAdapter.data!!.removeAt(current)
                            conversationAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                })
                return true
            }
        })

        // Header rows come first, then conversations; the header holds zero or one item, set in
        // onResume.
        val mergeAdapter = ConcatAdapter(headerAdapter, conversationAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mergeAdapter

        // --- Click listeners ---
        binding.tips.clickThrottle({
            showMessageGuide(it)
        })
        binding.tabAll.clickThrottle({
            onTabAllClick(it)
        })
        binding.tabFriends.clickThrottle({
            onTabFriendsClick(it)
        })
    }

    override fun observeViewModels(view: View) {
        super.observeViewModels(view)

        // Recent contacts observer
        ChatRepository.getInstance().observeRecentContact(contactsObserver, true)

        // MessageVM observers
        messageVM.observeCaughtCount(this) {
            // The caught count is narrowed to Int only for the banner text.
            showCaughtTips(it.toInt())
        }

        // Added here and removed in onDestroyView with the same instance.
        NIMClient.getService(V2NIMFriendService::class.java).addFriendListener(friendListener)

        // A lifecycle-bound observer; each emission replaces the adapter's whole list.
        messageVM.getConversationList().observe(this) { list ->
            updateConversationList(list)
        }
        // These two use observeForever, so they keep firing until onDestroyView removes them by
        // instance.
        LiveDataBus.with("recent_top", String::class.java)
            .observeForever(stickTopObserver)
        LiveDataBus.with("recent_top_cancel", String::class.java)
            .observeForever(stickTopCancelObserver)
        LiveDataBus.with("refresh_conversation").observe(this) {
            onRefreshConversation(it)
        }
        LiveDataBus.with("NIM/payment/success").observe(this) {
            onPaymentSuccess(it)
        }
    }

    /**
     * Has no overrides; it is a field so the instance passed to removeFriendListener is the one
     * that was added.
     */
    private val friendListener = object : FriendListenerAdapter() {}

    /**
     * Kept as a field because unregistering with observeRecentContact(…, false) needs the same
     * instance.
     */
    private val contactsObserver = Observer { messages: List<RecentContact> ->
        onRecentContactsChanged(messages)
    }

    /**
     * Receives a contact id to pin; the handler first checks whether it is already pinned.
     */
    private val stickTopObserver = androidx.lifecycle.Observer { id: String ->
        onStickTopRequest(id)
    }

    /**
     * Receives a contact id to unpin.
     */
    private val stickTopCancelObserver = androidx.lifecycle.Observer { id: String ->
        onRecentTopRequest(id)
    }

    /**
     * After payment the banner is hidden and the tips task stopped, matching onResume, which
     * starts it only for users without payment.
     */
    private fun onPaymentSuccess(it: Any?) {
        binding.tips.visibility = View.GONE
        messageVM.stopTipsTask()
    }

    private fun onRefreshConversation(it: Any?) {
        refreshConversationList()
    }

    private fun showCaughtTips(count: Int) {
        // For count 3 this builds "You’ve caught 3 ladies’ eyes", with " 3 " in red at 18sp; the
        // {0} placeholder is replaced by the count.
        SpanUtils.with(binding.tips)
            .append(String.format("You’ve caught"))
            .append(" {0} ".replace("{0}",count.toString()))
            .setForegroundColor(Color.parseColor("#EF3920"))
            .setFontSize(18, true)
            .append("ladies’ eyes")
            .create()
        binding.tips.visibility = View.VISIBLE
    }

    private fun showMessageGuide(it: View) {
        // Opens the recharge dialog with source tag "from=MessageGuide" and no result callback.
        RechargeDialogHelper.showRechargeDialog(
            requireContext(),
            childFragmentManager,
            1,
            "from=MessageGuide",
            title = getString(R.string.c2),
            callback = null
        )
    }

    private fun onTabAllClick(it: View) {
        // Tapping the tab already shown does nothing; switching restyles the tabs and reloads for
        // the new tab.
        if (currentTab != 0) {
            selectTab(0)
            refreshConversationList()
        }
    }

    private fun onTabFriendsClick(it: View) {
        if (currentTab != 1) {
            selectTab(1)
            refreshConversationList()
        }
    }

    private fun updateConversationList(list: List<RecentContact>?) {
        // A null list is passed through as null to setData.
        conversationAdapter.setData(list?.toMutableList())
    }

    // Merges changed recent contacts into the shown list; changed ones move behind the stick-top entries
    private fun onRecentContactsChanged(list: List<RecentContact>?) {
        try {
            val oldList = conversationAdapter.data
            // With nothing shown there is nothing to merge: tab 0 takes the incoming list as is,
            // and tab 1 keeps only contacts the repository reports as friends.
            if (oldList.isNullOrEmpty()) {
                if (currentTab == 0) {
                    conversationAdapter.setData(list?.toMutableList())
                } else {
                    val filtered = ArrayList<RecentContact>()
                    if (!list.isNullOrEmpty()) {
                        val repository = ChatRepository.getInstance()
                        for (item in list) {
                            if (repository.isFriend(item.contactId)) {
                                filtered.add(item)
                            }
                        }
                    }
                    conversationAdapter.setData(filtered)
                }
            } else if (!list.isNullOrEmpty()) {
                // Maps contactId to row position for lookup; it is rebuilt after each insert or
                // move because positions shift.
                val indexMap = HashMap<String, Int>()
                for ((index, item) in oldList!!.withIndex()) {
                    indexMap[item.contactId] = index
                }
                val changedIndices = LinkedHashSet<Int>()
                val insertedPositions = ArrayList<Int>()
                val movedPositions = ArrayList<Int>()
                // Unpinned rows are placed at topCount, just after the pinned block. Example:
                // topCount 2 and [P1, P2, A, B]; B gets a new time, is removed from 3 and inserted
                // at 2, giving [P1, P2, B, A].
                val topCount = messageVM.getStickTopCount()
                val repository = ChatRepository.getInstance()
                for (newItem in list) {
                    val existing = indexMap[newItem.contactId]
                    if (existing == null) {
                        // On the friends tab, a contact not yet shown is added only if it is a
                        // friend; otherwise it is skipped.
                        val allowInsert = (currentTab == 0) || repository.isFriend(newItem.contactId)
                        if (allowInsert) {
                            val isTop = newItem.isStickTop
                            val rawPos = if (isTop) 0 else topCount
                            // Pinned rows go to 0 and others to topCount; the size clamp keeps add
                            // within bounds when topCount exceeds the list.
                            val insertPos = min(min(rawPos, oldList.size), oldList.size)
                            oldList.add(insertPos, newItem)
                            insertedPositions.add(insertPos)
                            indexMap.clear()
                            for ((idx, item) in oldList.withIndex()) {
                                indexMap[item.contactId] = idx
                            }
                        }
                        continue
                    }

                    val existingItem = oldList[existing]
                    // Only an unpinned row whose time changed is moved; a pinned row falls through
                    // and is updated in place, so the pinned order stays put.
                    if (existingItem.time != newItem.time && !newItem.isStickTop) {
                        oldList.removeAt(existing)
                        movedPositions.add(existing)
                        val isTop = newItem.isStickTop
                        val rawPos = if (isTop) 0 else topCount
                        val insertPos = min(min(rawPos, oldList.size), oldList.size)
                        oldList.add(insertPos, newItem)
                        insertedPositions.add(insertPos)
                        indexMap.clear()
                        for ((idx, item) in oldList.withIndex()) {
                            indexMap[item.contactId] = idx
                        }
                        continue
                    }

                    // Same position, new data; such rows get a per-item notify if nothing moved.
                    oldList[existing] = newItem
                    changedIndices.add(existing)
                }

                // Any insert or move forces a full refresh; the position lists are only checked
                // for emptiness.
                if (movedPositions.isNotEmpty() || insertedPositions.isNotEmpty()) {
                    conversationAdapter.notifyDataSetChanged()
                } else if (changedIndices.isNotEmpty()) {
                    for (position in changedIndices) {
                        // Guards the notify against a position past the current list size.
                        if (position < oldList.size) {
                            conversationAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With resetPosition false and rows shown, the last row is passed as an anchor; every call in
     * this class uses the default, so the anchor is null and the list reloads from the start.
     */
    private fun refreshConversationList(resetPosition: Boolean = true) {
        when (currentTab) {
            0 -> {
                val recentContact = if (resetPosition || conversationAdapter.data.isNullOrEmpty()) {
                    null
                } else {
                    conversationAdapter.data!!.last()
                }
                messageVM.refreshRecentContact(recentContact)
            }

            else -> {
                // The friends tab always reloads fully, with no anchor.
                messageVM.refreshFriends()
            }
        }
    }

    private fun onStickTopRequest(id: String) {
        val repository = ChatRepository.getInstance()
        // Stick-top is requested only for a P2P session that is not pinned yet. One the Messages
        // tab's list has pinned already is only shown in its new place here. The cancel path below
        // needs the opposite.
        if (repository.isTop(id, SessionTypeEnum.P2P)) return refreshConversationList()
        // A pin that succeeds updates the view model and reloads; a failure only logs.
        repository.top(id,
            SessionTypeEnum.P2P, null,
            { param: StickTopSessionInfo? -> this.onStickTopSuccess(param) },
            this@LiveConversationFm::onStickTopError
        )
    }

    private fun onStickTopSuccess(param: StickTopSessionInfo?): Unit {
        NSLogUtils.d("testStickToTop","消息置顶成功")
        // The view model is told first, then the list reloads so the pinned row shows in its new
        // place.
        messageVM.onStickTop()
        refreshConversationList()
    }

    private fun onStickTopError(code: Int?, throwable: Throwable?): Unit {
        // Only logged; the shown list is left unchanged.
        NSLogUtils.d("testStickToTop",code.toString()+" , "+throwable.toString())
    }


    private fun onRecentTopRequest(id: String) {
        val repository = ChatRepository.getInstance()
        // Runs only when the P2P session is pinned; one already unpinned is only re-placed.
        if (!repository.isTop(id, SessionTypeEnum.P2P)) return refreshConversationList()
        // Only a success callback is passed; on success the view model is told, then the list
        // reloads.
        repository.cancelTop(id,
            SessionTypeEnum.P2P, null, {
                messageVM.cancelTopDone()
                refreshConversationList()
            }
        )
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The first load happens here, for whatever tab is current.
        refreshConversationList()
    }

    private fun selectTab(tab: Int) {
        // Must run before currentTab is reassigned, since it unstyles the tab stored there; for a
        // tab other than 0 or 1 the old tab is unstyled and none is styled.
        setTabUnselected(currentTab)
        currentTab = tab
        val t= Color.parseColor("#1F2232")
        when (tab) {
            0 ->{
                binding.tabAll.setTextColor(t)
                binding.indicatorAll.isVisible=true
            }
            1 -> {
                binding.tabFriends.setTextColor(t)
                binding.indicatorFriends.isVisible=true
            }
        }
    }

    private fun setTabUnselected(tab: Int) {
        val t= Color.parseColor("#8697AC")
        when (tab) {
            0 ->{
                binding.tabAll.setTextColor(t)
                binding.indicatorAll.isGone=true
            }
            1 -> {
                binding.tabFriends.setTextColor(t)
                binding.indicatorFriends.isGone=true
            }
        }
    }


    fun openIMChat(id: String) {
        val bundle= Bundle()
        // The chat reads the contact id under the key "imUsername".
        bundle.putString("imUsername",id)
        val newIMChatFm=IMFragment()
        newIMChatFm.arguments=bundle
        // Inside this fragment's own container, where onBackPressed looks for the chat.
        showFragment(
            newIMChatFm,
            R.id.fragment_container,
            IMFragment::class.java.simpleName
        )
    }


    /**
     * Returns true when a visible chat took the back press; false lets the caller handle it.
     */
    fun onBackPressed(): Boolean {
        val frgTag = IMFragment::class.java.simpleName
        val imChatFragment = childFragmentManager.findFragmentByTag(frgTag)
        if (imChatFragment is IMFragment && imChatFragment.isVisible) {
            imChatFragment.handleBackPress()
            return true
        }
        return false
    }


    override fun onDestroyView() {
        // Removes only what observeViewModels registered outside the lifecycle; the observe(this)
        // observers clean themselves up.
        super.onDestroyView()
        LiveDataBus.with("recent_top", String::class.java)
            .removeObserver(stickTopObserver)
        LiveDataBus.with("recent_top_cancel", String::class.java)
            .removeObserver(stickTopCancelObserver)
        ChatRepository.getInstance().observeRecentContact(contactsObserver, false)
        NIMClient.getService(V2NIMFriendService::class.java).removeFriendListener(friendListener)
    }

    override fun onPause() {
        super.onPause()
        // The tips task runs only while resumed; onResume may start it again.
        messageVM.stopTipsTask()
    }

    override fun onResume() {
        super.onResume()
        messageVM.onPageResume()
        val paymentConfig = LiveDataBus
            .with("user_config", UserConfigBean::class.java)
        // !== null is an identity check, which for null works the same as !=.
        if(paymentConfig?.value!==null){
            val paymentInfo = paymentConfig?.value?.data
            // The tips task starts only when the config is present and says the user has no
            // payment; a missing config or data skips it.
            if (paymentInfo != null && !paymentInfo.hasPayment) {
                messageVM.startTipsTask()
            }
        }
        // The header row shows only while notifications are off, as one placeholder item; both
        // paths change its data, hence the full notify below.
        if (NotificationUtils.areNotificationsEnabled()) {
            headerAdapter.data?.clear()
        } else {
            headerAdapter.setNewItems(mutableListOf(1))
        }
        headerAdapter.notifyDataSetChanged()
    }
    private fun deleteConversationAt(position: Int) {
        // Out-of-range positions are ignored, so nothing is deleted remotely.
        if (position < conversationAdapter.data!!.size) {
            val delRecentContactService = NIMClient.getService(MsgService::class.java)
            val recentContact = conversationAdapter.data!![position]
            // Deletes the conversation both locally and remotely through the NIM message service,
            // then clears the local chat history for the same session.
            delRecentContactService.deleteRecentContact(
                recentContact.contactId, recentContact.sessionType, DeleteTypeEnum.LOCAL_AND_REMOTE,
                true
            )
            delRecentContactService.clearChattingHistory(
                recentContact.contactId,
                recentContact.sessionType
            )
            // A pinned conversation is also unpinned, and the view model gets cancelTopDone as on
            // the cancel path.
            if (delRecentContactService.isStickTopSession(
                    recentContact.contactId,
                    recentContact.sessionType
                )
            ) {
                delRecentContactService.removeStickTopSession(
                    recentContact.contactId,
                    recentContact.sessionType, null
                )
                messageVM.cancelTopDone()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tab is saved; the list is reloaded on restore instead.
        outState.putInt("key_position", currentTab)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // selectTab also restyles both tab labels and indicators, so the restored tab looks
            // selected; it sets currentTab itself, after unstyling the tab shown until now.
            selectTab(it.getInt("key_position", 0))
            // Reloads for the restored tab, since the list shown may belong to the other tab.
            refreshConversationList()
        }
    }
}
