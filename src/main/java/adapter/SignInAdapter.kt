/*
 * Lists the daily sign-in rewards, one per position, with "DAY n" labels and an icon chosen by
 * reward type. A separate status list, set by the caller and read by index, marks each day. A
 * value of 1 gets one checked style, and any other value gets a second style. Days past the end of
 * that list, or all days when it is null or empty, get a plain purple style with no check mark.
 */
package adapter

import android.graphics.Color
import android.view.View
import app.alsavik.tr.R
import w7.BaseBindingAdapter
import com.syveza.app.databinding.AdapterItemSignInListBinding
import com.syveza.app.mvp.bean.SignInConfigBean

class SignInAdapter : BaseBindingAdapter<AdapterItemSignInListBinding, SignInConfigBean.ConfigBean>() {

    /**
     * Indexed by adapter position; setting it does not rebind, so callers must refresh rows
     * themselves.
     */
    private var signInStatus: MutableList<Int>? = null
    fun getSignInStatus() = signInStatus
    fun setSignInStatus(status: MutableList<Int>?) { signInStatus = status }

    override fun bindItem(
        binding: AdapterItemSignInListBinding,
        data: SignInConfigBean.ConfigBean,
        position: Int
    ) {
        binding.tvNum.text = "x${data.amount}"
        // Labels count from 1, so position 0 shows "DAY 1".
        binding.tvDay.text = "DAY ${position + 1}"
        // Type 1 rewards use mv; every other type value falls back to mw.
        binding.image.setImageResource(if (data.type == 1) {
            R.mipmap.mv
        } else {
            R.mipmap.mw
        })
        val status = signInStatus
        // With status [1, 1, 0] and seven days, days 1–2 take the z1 style, day 3 takes z2, and
        // days 4–7 take the default z0 style.
        if (!status.isNullOrEmpty() && position < status.size) {
            if (status[position] == 1) {
                binding.tvNum.setTextColor(Color.WHITE)
                binding.tvDay.setTextColor(Color.WHITE)
                binding.content.setBackgroundResource(R.drawable.z1)
                binding.ivCheck.setImageResource(R.mipmap.n3)
            } else {
                binding.tvNum.setTextColor(Color.WHITE)
                binding.tvDay.setTextColor(Color.WHITE)
                binding.content.setBackgroundResource(R.drawable.z2)
                binding.ivCheck.setImageResource(R.mipmap.my)
            }
            binding.ivCheck.visibility = (View.VISIBLE)
        } else {
            // Unmarked days use purple text and hide the check image, which a recycled marked row
            // would otherwise keep showing.
            binding.tvNum.setTextColor(Color.parseColor("#6F64B8"))
            binding.tvDay.setTextColor(Color.parseColor("#6F64B8"))
            binding.content.setBackgroundResource(R.drawable.z0)
            binding.ivCheck.visibility = (View.GONE)
        }
    }
}
