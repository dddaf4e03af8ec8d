/*
 * Builds the message tab: a one-page pager that cannot be swiped, holding ConversationFm, plus a
 * system-notice button and a clear-unread button. It shares MainVM with the host activity. It asks
 * MainVM to refresh everything once the data stage starts, and to recount unread messages after a
 * clear.
 */
package app.cylatix.syveza.fm.message

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.dialog.BaseBindingFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.syveza.app.databinding.FmMessageBinding
import ext.setClickListener

/**
 * MainActivity's message tab: the conversation list (ConversationFm) under the tab bar, the
 * system-notice button (the interaction notices) and "clear" (every session read).
 */
class MessageFm : BaseBindingFragment<FmMessageBinding>() {
    private val mainViewModel: MainVM by activityViewModels()

    override fun initView(view: View) {
        super.initView(view)
        binding.vpMessage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment = ConversationFm()
        }
        // Swiping is turned off because the pager only ever holds its single page.
        binding.vpMessage.isUserInputEnabled = false
        // The code has no call-record page: the message tab stands alone.
        binding.tabCall.visibility = View.GONE
        binding.tvSystemUnreadNum.visibility = View.GONE
        binding.ivSystemMessage.setClickListener { AppNavigator.openInteractiveMessage(requireContext(), 0) }
        binding.flMessageClear.setClickListener { clearUnread() }
    }

    override fun initData(view: View) {
        super.initData(view)
        mainViewModel.refreshAll()
    }

    private fun clearUnread() {
        val service = NIMClient.getService(MsgService::class.java)
        for (contact in service.queryRecentContactsBlock()) {
            // Only sessions with unread messages are cleared, each one by its contact id and
            // session type.
            if (contact.unreadCount > 0) service.clearUnreadCount(contact.contactId, contact.sessionType)
        }
        // The unread badge is recomputed through the shared MainVM after every session has been
        // cleared, so the tab's count matches what was cleared.
        mainViewModel.refreshUnreadCount()
    }
}
