/*
 * Binds gift cells, highlights the cell whose position equals selectedPosition and marks lucky
 * gifts. The JvmName annotations rename the property accessors so they do not clash with the
 * explicit getSelectedPosition and setSelectedPosition functions.
 */
package live.rank

import android.view.View
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemLiveGiftBinding
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader
import w7.BaseBindingAdapter

class GiftListItem : BaseBindingAdapter<AdapterItemLiveGiftBinding, GiftBean>() {
    /**
     * -1 means nothing is selected, because it never equals a bound position.
     */
    @get:JvmName("selectedPositionValue") @set:JvmName("selectPositionValue") var selectedPosition = -1
    var selectedGift: GiftBean? = null
    override fun bindItem(binding: AdapterItemLiveGiftBinding, data: GiftBean, position: Int) {
        if (selectedPosition == position) {
            binding.root.setBackgroundResource(R.drawable.qk)
        } else {
            // Resource 0 clears the highlight that a recycled cell may still carry from another
            // position.
            binding.root.setBackgroundResource(0)
        }
        //type 12 为幸运礼物标识. 显示 <幸运> 小标签
        binding.tvLucky.visibility = if (data.type == 12) View.VISIBLE else View.GONE
        ImageLoader.loadIcon(getContext(), data.icon, binding.image)
        binding.tvName.text = data.name
        binding.tvCoin.text = "" + data.value
    }

    fun setSelectedPosition(position: Int) {
        // Only stores the value; cells are redrawn with the new highlight only when they are bound
        // again.
        selectedPosition = position
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun updateSelectedGift(gift: GiftBean?) {
        // Kept independently of selectedPosition, so callers must keep the two consistent.
        selectedGift = gift
    }
}
