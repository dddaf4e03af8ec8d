/*
 * Fills each recent chat session into a conversation row. The repository supplies the contact's
 * user info and friend status. The name falls back to the raw contact id when the repository has
 * no info, and the session itself supplies the last message, time and unread count. The avatar
 * view, session and position are handed to setClick.
 */
package y3

import android.view.View
import app.cylatix.syveza.mvvm.repository.ChatRepository
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.databinding.AdapterItemConversationBinding
import image.ImageLoader
import notification.TimeFormatter
import w7.BaseBindingAdapter

/** The message list's sessions: name, last message, time, unread count, friend mark; the avatar opens the profile. */
class RecentContactAdapter : BaseBindingAdapter<AdapterItemConversationBinding, RecentContact>() {
    override fun bindItem(binding: AdapterItemConversationBinding, data: RecentContact, position: Int) {
        val repository = ChatRepository.getInstance()
        val info = repository.getUserInfo(data.contactId)
        binding.tvNickName.text = info?.name ?: data.contactId
        binding.tvContent.text = data.content
        // A time of 0 or less is shown as blank rather than formatted.
        binding.tvTime.text = if (data.time > 0) TimeFormatter.format(data.time) else ""
        binding.tvUnreadNum.text = data.unreadCount.toString()
        // Rows are reused, so both visibilities are set on every bind; otherwise an old badge or
        // friend mark would stay on a row that no longer needs it.
        binding.tvUnreadNum.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
        binding.friendTag.visibility = if (repository.isFriend(data.contactId)) View.VISIBLE else View.GONE
        ImageLoader.loadAvatar(context, binding.civAvatar, info?.avatar)
        setClick(binding.civAvatar, data, position, binding)
    }
}
