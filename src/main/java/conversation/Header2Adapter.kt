package conversation

import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.databinding.AdapterItemConversationHeader2Binding
import image.ImageLoader
import w7.BaseBindingAdapter

/** The message list's live header: one row for the live rooms of the config (the first one shown). */
class Header2Adapter : BaseBindingAdapter<AdapterItemConversationHeader2Binding, ListResponse<LiveConfigEntity>>() {
    override fun bindItem(binding: AdapterItemConversationHeader2Binding, data: ListResponse<LiveConfigEntity>, position: Int) {
        val first = data.list?.firstOrNull()
        binding.tvNickName.text = first?.nickname
        binding.tvUnreadNum.text = (data.list?.size ?: 0).toString()
        ImageLoader.loadAvatar(context, binding.civAvatar, first?.avatar)
    }
}
