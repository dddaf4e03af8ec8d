/*
 * Renders monthly sign-in entries whose status switches both the selected state and the size and
 * image of the reward icon.
 */
package adapter

import android.view.ViewGroup
import app.cylatix.syveza.entity.MonthSignInInfoEntity
import app.alsavik.tr.R
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.AdapterItemMonthSignInBinding
import w7.BaseBindingAdapter

class MonthSignInAdapter : BaseBindingAdapter<AdapterItemMonthSignInBinding, MonthSignInInfoEntity>() {

    /**
     * 30dp converted to pixels once per adapter, used as the icon's width and height for non-zero
     * statuses.
     */
    private val itemSize = SizeUtils.dp2px(30f)

    override fun bindItem(binding: AdapterItemMonthSignInBinding, data: MonthSignInInfoEntity, position: Int) {
        // Example: a sign index of 2 gives the title "- Month 2 -".
        binding.tvTitle.text = String.format("- Month %s -", data.getSignIndex())
        // Status 1 marks the root and coin text as selected; every other status clears the
        // selection.
        binding.root.isSelected = data.getStatus() == 1
        binding.tvCoin.isSelected = data.getStatus() == 1
        // Status 0 stretches the image to fill its parent with k1. Any other status, including 1,
        // shrinks it to itemSize with n3.
        if (data.getStatus() == 0) {
            binding.image.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.image.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.image.setImageResource(R.mipmap.k1)
        } else {
            binding.image.layoutParams.width = itemSize
            binding.image.layoutParams.height = itemSize
            binding.image.setImageResource(R.mipmap.n3)
        }
        binding.tvCoin.text = data.getRewardValue().toString()
    }
}
