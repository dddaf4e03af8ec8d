/*
 * Draws the cumulative sign-in reward cards, comparing each card's day with currentDay to pick a
 * checked or unchecked style.
 */
package adapter

import android.graphics.Color
import android.view.View
import app.alsavik.tr.R
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.AdapterItemCumulativeSignInBinding
import com.syveza.app.mvp.bean.SignInConfigBean
import w7.BaseBindingAdapter

class CumulativeSignInAdapter() :
    BaseBindingAdapter<AdapterItemCumulativeSignInBinding, SignInConfigBean.ConfigBean>() {

    /**
     * Set by the caller before binding; with the default 0, only cards whose day is 0 or less
     * count as reached. Assigning it does not rebind rows by itself.
     */
    var currentDay = 0
    private val borderWidth = SizeUtils.dp2px(2f)

    override fun bindItem(binding: AdapterItemCumulativeSignInBinding, data: SignInConfigBean.ConfigBean, position: Int) {
        binding.tvNum.text = "x${data.getAmount()}"
        binding.tvDay.text = "Day ${data.getDay()}"
        // Example: with currentDay = 3, days 1 to 3 get white text, the z1 background and a
        // visible check, and day 4 gets the purple style. Each branch sets all four properties, so
        // a recycled view never keeps the other state's look.
        if (data.getDay() <= currentDay) {
            binding.tvNum.setTextColor(Color.WHITE)
            binding.tvDay.setTextColor(Color.WHITE)
            binding.content.setBackgroundResource(R.drawable.z1)
            binding.ivCheck.visibility = View.VISIBLE
        } else {
            binding.tvNum.setTextColor(Color.parseColor("#6F64B8"))
            binding.tvDay.setTextColor(Color.parseColor("#6F64B8"))
            binding.content.setBackgroundResource(R.drawable.z0)
            binding.ivCheck.visibility = View.GONE
        }
    }
}
