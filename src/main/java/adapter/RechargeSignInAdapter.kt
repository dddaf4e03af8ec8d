/*
 * Binds the recharge sign-in strip. The row's position decides the day label and whether it gets
 * the enlarged last-item layout, and signedDays, matched by position, decides the signed styling.
 * The reward type selects the icon, and the length of the amount text sets the text size.
 */
package adapter

import android.view.View
import app.cylatix.syveza.entity.AwardEntity
import app.alsavik.tr.R
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.AdapterItemRechargeSignInBinding
import w7.BaseBindingAdapter

class RechargeSignInAdapter() :
    BaseBindingAdapter<AdapterItemRechargeSignInBinding, AwardEntity>() {

    private var contentHeight = SizeUtils.dp2px(76f)
    private var imageSize = SizeUtils.dp2px(46f)
    /**
     * Indexed by adapter position; an entry of 1 means signed, and any other value means not
     * signed. Null or empty means no row shows a check.
     */
    var signedDays: MutableList<Int>? = null

    override fun bindItem(binding: AdapterItemRechargeSignInBinding, data: AwardEntity, position: Int) {
        // A ContentLayoutListener built from this binding and adapter is attached to the first
        // row's content view.
        if (position == 0) {
            binding.content.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(binding, this))
        }
        // Only the last row is resized, to a 76dp content height and a 46dp square image.
        if (position == items!!.size - 1) {
            val contentParams = binding.content.layoutParams
            contentParams.height = contentHeight
            binding.content.layoutParams = contentParams
            val imageParams = binding.image.layoutParams
            imageParams.width = imageSize
            imageParams.height = imageSize
            binding.image.layoutParams = imageParams
        }
        // Positions 0 to 6 map to string resources en through et; positions beyond 6 get an empty
        // label.
        binding.tvDay.text = when (position) {
            0 -> context.getString(R.string.en)
            1 -> context.getString(R.string.eo)
            2 -> context.getString(R.string.ep)
            3 -> context.getString(R.string.eq)
            4 -> context.getString(R.string.er)
            5 -> context.getString(R.string.es)
            6 -> context.getString(R.string.et)
            else -> ""
        }
        binding.tvCoin.text = data.getAwardAmount()
        // Example: "12345" (5 characters) stays at 14sp, while "123456" drops to 12sp.
        if (data.getAwardAmount().length > 5) {
            binding.tvCoin.setTextSize(12f)
        } else {
            binding.tvCoin.setTextSize(14f)
        }
        // Type 1 shows oz; every other type shows f0.
        binding.image.setImageResource(if (data.getType() == 1) R.mipmap.oz else R.mipmap.f0)

        // Example: with signedDays = [1, 0], row 0 gets ad/r9 and the n3 check, row 1 gets ac/r8
        // and the my check, and rows 2 and later show no check on the wt background.
        if (!signedDays.isNullOrEmpty() && position < signedDays!!.size) {
            if (signedDays!![position] == 1) {
                binding.tvDay.setBackgroundResource(R.mipmap.ad)
                binding.content.setBackgroundResource(R.drawable.r9)
                binding.ivCheck.setImageResource(R.mipmap.n3)
            } else {
                binding.tvDay.setBackgroundResource(R.mipmap.ac)
                binding.content.setBackgroundResource(R.drawable.r8)
                binding.ivCheck.setImageResource(R.mipmap.my)
            }
            binding.ivCheck.visibility = View.VISIBLE
        } else {
            binding.tvDay.setBackgroundResource(R.mipmap.ac)
            binding.content.setBackgroundResource(R.drawable.wt)
            binding.ivCheck.visibility = View.GONE
        }
    }
}
