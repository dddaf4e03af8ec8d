/*
 * Runs the conversation screen: a RecyclerView that stacks a notification header, a live-config
 * header and the recent-contact list, with an All/Friends tab switch above it. Full loads go
 * through MessageVM (refreshRecentContact or refreshFriends), and its conversation LiveData
 * replaces the list. After that, NIM recent-contact callbacks are merged into the same adapter
 * list in place by onRecentContactsChanged, which keeps pinned rows ahead of new ones using the
 * view model's pinned count. currentTab is shared by the loads and the merge to decide whether
 * non-friends are dropped, and only selectTab should change it so the old tab gets restyled. The
 * bus observers, the NIM recent-contact observer and the friend listener added in initData have to
 * be removed in onDestroyView.
 */
package app.cylatix.syveza.fm.message

import app.dialog.BaseBindingFragment
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.isStickTop
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.repository.ChatRepository
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R

import com.base.common.util.DimenUtil
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.SpanUtils
import com.syveza.app.databinding.AdapterItemConversationBinding
import com.syveza.app.databinding.AdapterItemConversationHeader1Binding
import com.syveza.app.databinding.AdapterItemConversationHeader2Binding
import com.syveza.app.databinding.FmConversationBinding
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.bean.UserConfigBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer as NimObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType
import com.netease.nimlib.sdk.v2.friend.model.V2NIMFriend
import com.netease.nimlib.sdk.v2.friend.model.V2NIMFriendAddApplication

import conversation.Header1Adapter
import conversation.Header2Adapter
import y3.RecentContactAdapter
import w7.BaseBindingAdapter
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import ext.handleHeader1Click
import ext.setClickListener
import com.syveza.app.mvp.view.dialog.MoreDialog
import kotlin.math.min

internal class ConversationFm : BaseBindingFragment<FmConversationBinding>() {
    /**
     * 0 means the All tab and 1 the Friends tab; it is written only through selectTab and saved
     * under "key_position".
     */
    private var currentTab = 0
    /**
     * Both view models are scoped to the host activity, so their state outlives this view and is
     * shared with other fragments of the same activity.
     */
    private val messageViewModel: MessageVM by activityViewModels()
    private val mainViewModel: MainVM by activityViewModels()

    /**
     * Kept in a field because NIM unregisters by instance: onDestroyView passes this same object
     * with false to undo the registration made in initData.
     */
    private val recentContactsObserver = NimObserver<List<RecentContact>> { messages -> onRecentContactsChanged(messages) }

    /**
     * These are attached with observeForever, so they are fields in order to be removed with the
     * same instances in onDestroyView.
     */
    private val recentTopObserver = Observer { account: String -> onRecentTop(account) }
    private val recentTopCancelObserver = Observer { account: String -> onRecentTopCancel(account) }

    /**
     * Every callback is empty, so adding this listener in initData changes no state in this class.
     */
    private val friendListener = object : V2NIMFriendListener {
        override fun onFriendAdded(friendInfo: V2NIMFriend?) {
        }

        override fun onFriendDeleted(accountId: String?, deletionType: V2NIMFriendDeletionType?) {
        }

        override fun onFriendAddApplication(application: V2NIMFriendAddApplication?) {
        }

        override fun onFriendAddRejected(rejectionInfo: V2NIMFriendAddApplication?) {
        }

        override fun onFriendInfoChanged(friendInfo: V2NIMFriend?) {
        }
    }


    /**
     * Assigned in initView; initData and the callbacks it registers read these, so initView has to
     * have run before any of them fire.
     */
    private lateinit var mConversationHeader1Adapter: Header1Adapter
    private lateinit var mConversationHeader2Adapter: Header2Adapter
    private lateinit var mConversationAdapter: RecentContactAdapter

    override fun initView(view: View) {
        super.initView(view)
        // SmartRefreshLayout members as the shrunk library names them
        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }

        // Only pull-to-refresh is used; the footer load-more is switched off.
        binding.smartRefreshLayout.setEnableLoadMore(false)

        // Header
        mConversationHeader1Adapter = Header1Adapter()
        mConversationHeader1Adapter.setItemClickListener(
            object : BaseBindingAdapter.ItemClickListener<AdapterItemConversationHeader1Binding, Any>() {
                override fun onItemClicked(
                    clickView: View,
                    data: Any,
                    position: Int,
                    binding: AdapterItemConversationHeader1Binding
                ) {
                    // The row's data and position are ignored; every tap on this header does the
                    // same thing.
                    handleHeader1Click(requireContext())
                }
            })
        mConversationHeader2Adapter = Header2Adapter()


        // 聊天记录
        mConversationAdapter = RecentContactAdapter()
        val et = layoutInflater.inflate(R.layout.et, null)
        // bindView's return value replaces the field, so the listeners set below and the adapter
        // put into the ConcatAdapter are that returned instance.
        mConversationAdapter = mConversationAdapter.bindView(et) as RecentContactAdapter
        mConversationAdapter.setItemClickListener(object :
            BaseBindingAdapter.ItemClickListener<AdapterItemConversationBinding, RecentContact>() {
            override fun onItemClicked(
                clickView: View,
                data: RecentContact,
                position: Int,
                binding: AdapterItemConversationBinding
            ) {
                // An avatar tap opens the profile, with the contact's account id turned into a
                // user id by NumberUtils.parseUserId.
                if (clickView == binding.civAvatar) {
                    AppNavigator.openUserProfile(
                        requireContext(),
                        NumberUtils.parseUserId(data.contactId)
                    )
                } else {

                    // The customer-service account is "eve" plus the configured seniorWaiterUserId
                    // (for example "123" becomes "eve123"); a missing config, null id or empty id
                    // falls back to the fixed account.
                    val seniorWaiterId =
                        if (mainViewModel.getCustomerService().value?.seniorWaiterUserId.isNullOrEmpty()
                        ) "eve72164296" else "eve" + mainViewModel.getCustomerService().value?.seniorWaiterUserId

                    // A conversation with that account opens the customer-service screen instead
                    // of the normal chat.
                    if (data.contactId == seniorWaiterId) {
                        AppNavigator.openCustomerService(requireContext(), seniorWaiterId)
                    } else {
                        // Other contacts need their NIM user info first; its extension JSON is
                        // parsed into NimUserInfoExtend, and both an unparsable extension and a
                        // failed fetch end in the same toast.
                        NimUserInfoExtend.getUserInfo(data.contactId,
                            {
                                val bean = JsonUtils.fromJson(
                                    it.extension, NimUserInfoExtend::class.java
                                )
                                if (bean != null) {
                                    AppNavigator.openImChat(
                                        requireActivity(),
                                        data.contactId,
                                        bean.currencyTrader(),
                                        null
                                    )
                                } else {
                                    ToastUtil.show(requireContext(), R.string.a0u)
                                }
                            },
                            { error, throwable ->
                                ToastUtil.show(requireContext(), R.string.a0u)
                            }
                        )
                    }
                }
            }
        })
        mConversationAdapter.setItemLongClickListener(object :
            BaseBindingAdapter.ItemLongClickListener<AdapterItemConversationBinding, RecentContact>() {
            override fun onItemLongClicked(
                clickView: View,
                data: RecentContact,
                position: Int,
                binding: AdapterItemConversationBinding
            ): Boolean {

                // The menu holds a single entry, so only index 0 is acted on in the click handler
                // below.
                val releaseDialog = MoreDialog(requireContext())
                val items: MutableList<String> = ArrayList()
                items.add(DimenUtil.getString(context, R.string.ul))
                releaseDialog.setItems(items)
                releaseDialog.show()
                releaseDialog.setItemClickListener({ adapter1, view2, i1 ->
                    val current = mConversationAdapter.items?.indexOfFirst { it.contactId == data.contactId } ?: -1
                    if (i1 == 0 && current >= 0) {
                        // The NIM deletion runs first, while the row is still in the list, because
                        // deleteRecentContact reads the contact by this position.
                        deleteRecentContact(current)

                        // Any exception from the local removal is swallowed; the row is then left
                        // to the next load or merge.
                        try {
                            mConversationAdapter.items!!.removeAt(current)
                            mConversationAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                        }

                        // The unread total is recounted 200 ms later on the main thread, after the
                        // NIM delete and clear calls above have been issued.
                        this@ConversationFm.binding.root.postDelayed({
                            mainViewModel.refreshUnreadCount()
                        }, 200)
                    }
                })

                return true
            }

        })

        mConversationHeader2Adapter.setItemClickListener(object :
            BaseBindingAdapter.ItemClickListener<AdapterItemConversationHeader2Binding, ListResponse<LiveConfigEntity>>() {
            override fun onItemClicked(
                clickView: View,
                data: ListResponse<LiveConfigEntity>,
                position: Int,
                binding: AdapterItemConversationHeader2Binding
            ) {
                // Users whose cached config says hasPayment go straight to the recharge page; a
                // false flag or a missing config shows the recharge dialog tagged
                // "from=Message-Live".
                if (LiveDataBus
                        .with("user_config", UserConfigBean::class.java).value?.data?.hasPayment == true
                ) {
                    AppNavigator.openRecharge(requireContext())
                } else {
                    RechargeDialogHelper.showRechargeDialog(
                        requireContext(),
                        childFragmentManager,
                        1,
                        "from=Message-Live",
                        title = getString(R.string.c2),
                        listener = null
                    )
                }
            }
        })

        // ConcatAdapter组合Adapter
        val concatAdapter =
            ConcatAdapter(mConversationHeader1Adapter, mConversationHeader2Adapter, mConversationAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter

        binding.tips.setClickListener({ view: View -> onMessageGuideClick(view) })
        binding.tabAll.setClickListener({ view: View -> onAllTabClick(view) })
        binding.tabFriends.setClickListener({ view: View -> onFriendsTabClick(view) })
    }

    /**
     * On the All tab, refreshRecentContact gets null, or, when resetPosition is false and rows
     * exist, the last loaded contact; on the Friends tab refreshFriends is called and
     * resetPosition has no effect.
     */
    private fun refreshRecent(resetPosition: Boolean = true) {
        if (currentTab == 0) {
            messageViewModel.refreshRecentContact(
                if (resetPosition) null
                else if (mConversationAdapter.items.isNullOrEmpty()) null
                else mConversationAdapter.items!![mConversationAdapter.items!!.size - 1]
            )
        } else messageViewModel.refreshFriends()
    }

    /**
     * The first load follows whichever tab is current, which may already have been restored from
     * saved state.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        refreshRecent()
    }

    override fun initData(view: View) {
        super.initData(view)
        // true registers the observer; onDestroyView passes false with the same observer.
        ChatRepository.getInstance().observeRecentContact(recentContactsObserver, true)
        // The count arrives as a number and is converted with toInt before it is shown in the tips
        // banner.
        messageViewModel.observeCaughtCount(this) {
            showCaughtCount(it.toInt())
        }

        //添加好友监听器
        val friendService =
            NIMClient.getService(V2NIMFriendService::class.java)
        friendService.addFriendListener(friendListener)

        //观察头部/tab的数据
        messageViewModel.getLiveConfig().observe(this) {
            // The header gets a one-element list holding the whole response only when the call
            // succeeded and its list is non-empty; otherwise null is passed.
            mConversationHeader2Adapter.setItems(
                if (it.isSuccess && it.data != null && !(it.data as ListResponse<*>).list.isNullOrEmpty()) mutableListOf(
                    it.data
                ) else null
            )
        }

        messageViewModel.getConversationList().observe(this) {
            // A copy is handed over, so the merge in onRecentContactsChanged edits the adapter's
            // list and not the view model's.
            mConversationAdapter.setItems(it?.toList())
        }

        // observeForever is not bound to a lifecycle, so these two stay active until onDestroyView
        // removes them.
        LiveDataBus.with("recent_top", String::class.java)
            .observeForever(recentTopObserver)

        LiveDataBus.with("recent_top_cancel", String::class.java)
            .observeForever(recentTopCancelObserver)

        // Any event on this key reloads the current tab from the start.
        LiveDataBus.with("refresh_conversation")
            .observe(this) {
                refreshRecent()
            }

        // After a payment the tips banner is hidden and its repeating task stopped.
        LiveDataBus.with("NIM/payment/success")
            .observe(this) {
                binding.tips.visibility = View.GONE
                messageViewModel.stopTipsTask()
            }
    }

    /**
     * 此方法用来接收最近联系人的消息变化
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onRecentContactsChanged(messages: List<RecentContact>?) {
        // NIM can deliver changes while the fragment is detached or has no view; both guards
        // return before the adapter or binding is touched.
        if (!isAdded) return
        if (view == null) return

        try {
            var existingConversationList = mConversationAdapter.items

            // First fill: the All tab takes every changed contact as it is, while the Friends tab
            // keeps only contacts the repository reports as friends.
            if (existingConversationList.isNullOrEmpty()) {
                //没有数据，填充进去，如果是全部tab下选中的状态，就将全部数据填充
                if (currentTab == 0) {
                    mConversationAdapter.setItems(messages?.toList())
                } else {
                    //currentTab != 0,这个时候就要根据数据筛选,筛选完毕,再填充
                    val list = ArrayList<RecentContact?>()
                    messages?.let {
                        if (it.isNotEmpty()) {
                            val repository = ChatRepository.getInstance()
                            for (message in it) {
                                if (repository.isFriend(message.contactId))
                                    list.add(message)
                            }
                        }
                    }
                    mConversationAdapter.setItems(list)
                }

            } else {
                //有数据，将这些数据合并到已经存在的数据里面
                if (messages.isNullOrEmpty()) return

                // 保存当前数据的位置
                val itemMap = HashMap<String, Int>()
                // itemMap maps contactId to row index; it is rebuilt after every insert or move
                // because those shift the rows behind them.
                for (index in existingConversationList.withIndex()) {
                    itemMap[index.value.contactId] = index.index
                }

                // A LinkedHashSet so that a row updated twice in one batch is notified once, in
                // the order first seen.
                val updatePosition: MutableSet<Int> = LinkedHashSet()
                val insertPosition = ArrayList<Int>()
                val removePosition = ArrayList<Int>()
                // Count of pinned rows at the head of the list; new and moved unpinned contacts go
                // right after them.
                val topSessionCount = messageViewModel.getStickTopCount()
                val repository = ChatRepository.getInstance()

                for (message in messages) {
                    val oldIndex = itemMap[message.contactId]
                    if (oldIndex == null) {
                        val isFriend =
                            if (currentTab == 0) true else repository.isFriend(message.contactId)
                        if (isFriend) {
                            //不存在则添加
                            val index =
                                if (message.isStickTop) 0
                                else min(topSessionCount, existingConversationList.size)
                            existingConversationList.add(
                                min(index, existingConversationList.size),
                                message
                            )
                            // Insert and remove positions only decide below between a full redraw
                            // and per-row updates.
                            insertPosition.add(index)

                            itemMap.clear()
                            for (pair in existingConversationList.withIndex()) {
                                itemMap[pair.value.contactId] = pair.index
                            }
                        }
                    } else {
                        // An unpinned contact with a new timestamp is moved, not edited: at index
                        // 4 with 2 pinned rows it is removed and reinserted at 2, and the old rows
                        // 2 and 3 become 3 and 4.
                        val existingItem = existingConversationList[oldIndex]
                        //时间戳变化且不是置顶，先移除然后插入
                        if (existingItem.time != message.time && !message.isStickTop) {
                            //删除老的，然后把新的插入进去
                            existingConversationList.removeAt(oldIndex)
                            removePosition.add(oldIndex)

                            // The target index is the pinned count, clamped to the list size after
                            // the removal.
                            val index =
                                if (message.isStickTop) 0 else topSessionCount
                            val topSession =
                                min(index, existingConversationList.size)

                            existingConversationList.add(topSession, message)
                            insertPosition.add(topSession)

                            itemMap.clear()
                            for (pair in existingConversationList.withIndex()) {
                                itemMap[pair.value.contactId] = pair.index
                            }
                        } else {
                            //时间戳未变或是置顶的,直接替换数据并且刷新
                            existingConversationList[oldIndex] = message
                            // Pinned rows, and rows whose timestamp did not change, keep their
                            // position and just get the new contact data.
                            updatePosition.add(oldIndex)
                        }
                    }
                }

                // Any move or insert redraws the whole list; otherwise only the replaced rows are
                // notified, skipping indexes that are no longer inside the list.
                if (removePosition.isEmpty() && insertPosition.isEmpty()) {
                    //执行刷新
                    if (updatePosition.isNotEmpty()) {
                        for (pair in updatePosition) {
                            if (pair < existingConversationList.size)
                                mConversationAdapter.notifyItemChanged(pair)
                        }
                    }
                } else
                    mConversationAdapter.notifyDataSetChanged()
            }

            // The unread total is recounted after a first fill or a merge, but not when the merge
            // returned early on an empty batch.
            mainViewModel.refreshUnreadCount()
        } catch (e: Exception) {
            NSLogUtils.log(TAG, "$e")
            mConversationAdapter.notifyDataSetChanged()
            mainViewModel.refreshUnreadCount()
        }
    }

    /**
     * The P2P session is pinned only if it is not pinned yet; success goes to onStickTopSucceeded,
     * and failure is only logged with its code.
     */
    private fun onRecentTop(account: String) {
        val repository = ChatRepository.getInstance()

        var sessionType = SessionTypeEnum.P2P

        if (!repository.isTop(account, sessionType)) {
            repository.top(account, sessionType,
                null, {
                    onStickTopSucceeded(it)
                }, { code, e ->
                    NSLogUtils.log(TAG, "$code , $e")
                })
        }
    }

    /**
     * Unpinning runs only for a pinned P2P session; on success the view model is told first, then
     * the list is reloaded, and no failure callback is passed.
     */
    private fun onRecentTopCancel(account: String) {
        val repository = ChatRepository.getInstance()
        var type = SessionTypeEnum.P2P
        if (repository.isTop(account, type)) {
            repository.cancelTop(
                account,
                type,
                null,
                {
                    messageViewModel.cancelTopDone()
                    refreshRecent()
                })
        }
    }

    override fun onPause() {
        super.onPause()
        // The tips task is stopped while paused; onResume starts it again for users without
        // payment.
        messageViewModel.stopTipsTask()
    }

    override fun onResume() {
        super.onResume()
        messageViewModel.onPageResume()

        // The tips task starts only when the cached config has data and hasPayment is false.
        val userConfigBean = LiveDataBus
            .with("user_config", UserConfigBean::class.java)
        userConfigBean?.let {
            if ((userConfigBean.value as UserConfigBean?)?.data != null)
                if (!(userConfigBean.value as UserConfigBean).data?.hasPayment!!) {
                    messageViewModel.startTipsTask()
                }
        }
        // The notification header has one row when notifications are disabled and none when they
        // are enabled, and it is redrawn in both cases.
        if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
            mConversationHeader1Adapter.items?.clear()
        } else mConversationHeader1Adapter.setNewItems(mutableListOf(1))

        mConversationHeader1Adapter.notifyDataSetChanged()
    }

    /**
     * This removes the four registrations made in initData that are not tied to the fragment's
     * lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveDataBus
            .with("recent_top", String::class.java)
            .removeObserver(recentTopObserver)

        LiveDataBus
            .with("recent_top_cancel", String::class.java)
            .removeObserver(recentTopCancelObserver)

        ChatRepository.getInstance().observeRecentContact(recentContactsObserver, false)
        NIMClient.getService(V2NIMFriendService::class.java).removeFriendListener(friendListener)
    }

    @SuppressLint("SetTextI18n")
    private fun showCaughtCount(count: Int) {
        // The banner reads the fixed prefix, the count in red at 18sp, then the fixed suffix, for
        // example "You’ve caught 3 ladies’ eyes"; create() writes it into binding.tips.
        val caught = String.format("You’ve caught")
        // SpanUtils members as the shrunk library names them
        SpanUtils.with(binding.tips)
            .append(caught)
            .append(" $count ")
            .setForegroundColor(Color.parseColor("#EF3920"))
            .setFontSize(18, true)
            .append("ladies’ eyes")
            .create()
        binding.tips.visibility = View.VISIBLE
    }

    private fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The refresh spinner is closed at once, before any data arrives; the reloads then run in
        // the background.
        refreshLayout.finishRefresh()
        mainViewModel.refreshAll()
        refreshRecent()
    }

    /**
     * Tapping the tips banner opens the recharge dialog tagged "from=MessageGuide".
     */
    private fun onMessageGuideClick(view: View) {
        RechargeDialogHelper.showRechargeDialog(
            requireContext(),
            childFragmentManager,
            1,
            "from=MessageGuide",
            title = getString(R.string.c2),
            listener = null
        )
    }

    /**
     * Tapping the tab already shown does nothing; a switch restyles the tabs and reloads with that
     * tab's source.
     */
    private fun onAllTabClick(view: View) {
        if (currentTab != 0) {
            selectTab(0)
            refreshRecent()
        }
    }

    private fun onFriendsTabClick(view: View) {
        if (currentTab != 1) {
            selectTab(1)
            refreshRecent()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tab index is saved; the list itself is loaded again after restore.
        outState.putInt("key_position", currentTab)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle means a fresh view, which keeps the tab styling from the layout and
        // currentTab 0.
        if (savedInstanceState != null) {
            // selectTab sets currentTab itself, after restyling the tab shown until now.
            selectTab(savedInstanceState.getInt("key_position", 0))
            refreshRecent()
        }
    }

    /**
     * 重置Tab文本和指示器的样式
     */
    private fun resetTabStyle(tab: Int) {
        // Turns the given tab's text back to the default colour and hides its indicator; values
        // other than 0 and 1 do nothing.
        val defaultTextColor = Color.parseColor("#8697AC")
        when (tab) {
            0 -> {
                binding.tabAll.setTextColor(defaultTextColor)
                binding.indicatorAll.visibility = View.GONE
            }

            1 -> {
                binding.tabFriends.setTextColor(defaultTextColor)
                binding.indicatorFriends.visibility = View.GONE
            }
        }
    }

    /**
     * 选中Tab并更新文本和指示器的样式
     */
    private fun selectTab(tab: Int) {
        // The old tab must be reset before currentTab is overwritten: switching from 1 to 0 greys
        // out Friends, stores 0, then highlights All.
        resetTabStyle(currentTab)
        currentTab = tab
        val selectedTextColor = Color.parseColor("#1F2232")
        when (tab) {
            0 -> {
                binding.tabAll.setTextColor(selectedTextColor)
                binding.indicatorAll.visibility = View.VISIBLE
            }

            1 -> {
                binding.tabFriends.setTextColor(selectedTextColor)
                binding.indicatorFriends.visibility = View.VISIBLE
            }
        }
    }

    private fun deleteRecentContact(position: Int) {
        // Only talks to NIM; removing the row from the adapter is left to the caller. An
        // out-of-range position does nothing.
        val items = mConversationAdapter.items!!
        if (position < items.size) {
            val service =
                NIMClient.getService(MsgService::class.java)
            val recentContacts = mConversationAdapter.items!!
            val recentContact = recentContacts[position]
            service.deleteRecentContact(
                recentContact.contactId,
                recentContact.sessionType,
                DeleteTypeEnum.LOCAL_AND_REMOTE,
                true
            )
            //清理聊天记录
            service.clearChattingHistory(
                recentContact.contactId,
                recentContact.sessionType
            )

            //判断是否置顶
            val isStickTop = service.isStickTopSession(
                recentContact.contactId,
                recentContact.sessionType
            )
            // A pinned session also loses its pin, and the view model is told so its pinned count
            // drops by one.
            if (isStickTop)
                service.removeStickTopSession(
                    recentContact.contactId, recentContact.sessionType, null
                )
            // The list's pinned count drops with the pin, so new chats go first again.
            if (isStickTop) messageViewModel.cancelTopDone()

        }
    }

    /**
     * The view model is told about the new pin before the reload, so the reloaded list reflects
     * it.
     */
    private fun onStickTopSucceeded(param: StickTopSessionInfo?) {
        NSLogUtils.log(TAG, "消息置顶成功")
        messageViewModel.onStickTop()
        refreshRecent()
    }

    companion object {
        /**
         * One tag for every log call in this class.
         */
        private const val TAG: String = "testStickToTop"
    }

}
