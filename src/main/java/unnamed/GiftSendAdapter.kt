/*
 * Lists selectable integer amounts as 33dp-high, content-width chips, styling the chip at
 * selectedPosition as the active one.
 */
package unnamed

import android.graphics.Color
import android.view.ViewGroup
import app.alsavik.tr.R
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.AdapterItemChatRoomGiftSendBinding
import w7.BaseBindingAdapter

class GiftSendAdapter() :
    BaseBindingAdapter<AdapterItemChatRoomGiftSendBinding, Int>() {

    /**
     * Defaults to 0, so the first chip starts selected. Assigning it does not rebind rows by
     * itself.
     */
    var selectedPosition: Int = 0

    override fun getItemWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getItemHeight(): Int {
        return com.blankj.utilcode.util.SizeUtils.dp2px(33f)
    }

    override fun bindItem(binding: AdapterItemChatRoomGiftSendBinding, data: Int, position: Int) {
        binding.text.text = data.toString()
        if (selectedPosition == position) {
            // Example: 9 gets the ql background and 10 gets qm, both with white text.
            binding.text.setBackgroundResource(if (data <= 9) R.drawable.ql else R.drawable.qm)
            binding.text.setTextColor(Color.WHITE)
        } else {
            // Unselected chips have their padding zeroed and background removed with resource 0,
            // and use the #DA7374 text color.
            binding.text.setPadding(0, 0, 0, 0)
            binding.text.setBackgroundResource(0)
            binding.text.setTextColor(Color.parseColor("#DA7374"))
        }
    }
}
