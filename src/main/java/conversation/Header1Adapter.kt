package conversation

import com.syveza.app.databinding.AdapterItemConversationHeader1Binding
import w7.BaseBindingAdapter

/** The message list's first header: the ask to turn notifications on (one row while they are off). */
class Header1Adapter : BaseBindingAdapter<AdapterItemConversationHeader1Binding, Any>() {
    override fun bindItem(binding: AdapterItemConversationHeader1Binding, data: Any, position: Int) {
        setClick(binding.btnOpenNotify, data, position, binding)
    }
}
