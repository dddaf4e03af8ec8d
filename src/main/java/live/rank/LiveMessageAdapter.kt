/*
 * Holds the room's chat rows in one list and picks a layout for each from the message type. Rows
 * are created by view type, then bound by checking which binding class the holder carries. Clicks
 * go back to the single listener with that binding. messageList() hands out the backing list
 * itself, so callers change it directly and must notify the adapter before the changes show.
 */
package live.rank

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.alsavik.tr.R
import app.cylatix.syveza.live.entity.LiveRoomMessageEntity
import com.syveza.app.databinding.AdapterItemChatRoomMsgGiftBinding
import com.syveza.app.databinding.AdapterItemLiveRoomMsgAnnouncementBinding
import com.syveza.app.databinding.AdapterItemLiveRoomMsgFollowBinding
import com.syveza.app.databinding.AdapterItemLiveRoomMsgTextBinding
import com.syveza.app.im.custom.GiftAttachment

/**
 * The room's chat: text rows (type 2, with translate), gift rows (102), the follow prompt (5) and
 * notices (everything else: the room's own notices, entries). A tap on a row or its translate
 * button goes to the listener with the row's binding.
 */
class LiveMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list of the rows, in display order; returned by messageList(), never copied.
     */
    private val messages = ArrayList<LiveRoomMessageEntity>()
    /**
     * Stays null until setListener is called; clicks before then do nothing.
     */
    private var listener: OnMessageClickListener? = null

    interface OnMessageClickListener {
        fun onMessageClick(binding: ViewBinding, view: View, position: Int, data: LiveRoomMessageEntity)
    }

    open class Holder(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class TextHolder(val binding: AdapterItemLiveRoomMsgTextBinding) : Holder(binding)

    fun messageList(): MutableList<LiveRoomMessageEntity> = messages

    fun setListener(listener: OnMessageClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = messages.size

    /**
     * Only 2, 102 and 5 keep their own view type; any other message type, for example 104 or 8000,
     * becomes 1 and gets the notice layout.
     */
    override fun getItemViewType(position: Int) = when (messages[position].type) {
        2, 102, 5 -> messages[position].type
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only text rows get TextHolder; every holder made here is a Holder, which the cast in
            // onBindViewHolder relies on.
            2 -> TextHolder(AdapterItemLiveRoomMsgTextBinding.inflate(inflater, parent, false))
            102 -> Holder(AdapterItemChatRoomMsgGiftBinding.inflate(inflater, parent, false))
            5 -> Holder(AdapterItemLiveRoomMsgFollowBinding.inflate(inflater, parent, false))
            else -> Holder(AdapterItemLiveRoomMsgAnnouncementBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = messages[position]
        // Dispatch below goes by the binding's class, not by the view type.
        val binding = (holder as Holder).viewBinding
        when (binding) {
            is AdapterItemLiveRoomMsgTextBinding -> {
                binding.tvNickname.text = data.roomUser?.nickname
                // The translated text replaces the original while isShowTranslate is set;
                // otherwise obj is shown as text.
                binding.tvContent.text = if (data.isShowTranslate) data.translateContent else data.obj?.toString()
                // The label as LiveRoomFm leaves it for this message's state (a reused row keeps another's).
                val translating = data.translateStatus
                // Three labels: shown-translated first, then in-progress, else the plain translate
                // label.
                binding.tvTranslate.setText(if (data.isShowTranslate) R.string.hn else if (translating) R.string.ho else R.string.hm)
                binding.tvTranslate.setTextColor(Color.parseColor(if (translating) "#999999" else "#D29BFC"))
                binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(if (translating) R.mipmap.gv else R.mipmap.ij, 0, 0, 0)
                // The position is read when the tap happens, since inserts can move the row after
                // binding; a row already removed reports -1.
                binding.tvTranslate.setOnClickListener { listener?.onMessageClick(binding, it, holder.bindingAdapterPosition, data) }
            }
            is AdapterItemChatRoomMsgGiftBinding -> {
                // If obj is not a GiftAttachment, gift is null and the row reads " x0".
                val gift = (data.obj as? GiftAttachment)?.data
                binding.tvNickname.text = data.roomUser?.nickname
                binding.tvContent.text = "${gift?.gift?.name ?: ""} x${gift?.number ?: 0}"
            }
            is AdapterItemLiveRoomMsgFollowBinding -> binding.tvContent.text = data.obj?.toString() ?: ""
            is AdapterItemLiveRoomMsgAnnouncementBinding -> binding.tvContent.text = data.obj?.toString()
                ?: data.roomUser?.nickname ?: ""
        }
        // Every row type also reports a tap on its whole row; on text rows the listener tells this
        // apart from the translate tap by the view passed.
        binding.root.setOnClickListener { listener?.onMessageClick(binding, it, holder.bindingAdapterPosition, data) }
    }
}
