/*
 * Binds live-room cards: rounded portrait, one level tag chosen by gender, a shortened nickname
 * with age, and the region icon and name.
 */
package adapter

import android.view.View
import app.cylatix.syveza.entity.LiveConfigEntity
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemLiveListBinding
import w7.BaseBindingAdapter
import image.ImageLoader

class LiveListAdapter : BaseBindingAdapter<AdapterItemLiveListBinding, LiveConfigEntity>() {
    override fun bindItem(binding: AdapterItemLiveListBinding, data: LiveConfigEntity, position: Int) {
        ImageLoader.loadRounded(context, data.getPortrait(), binding.rivHomeVideoRecommendAvatar, R.mipmap.i0, 5)

        // Only the exact value "F" shows the charm tag. Any other value, including null, shows the
        // wealth tag, and the unused tag is always hidden.
        if (data.getGender() == "F") {
            binding.charmTagView.setData(data.getCharmLevel())
            binding.charmTagView.visibility = View.VISIBLE
            binding.wealthTagView.visibility = View.GONE
        } else {
            binding.wealthTagView.setData(data.getWealthLevel())
            binding.wealthTagView.visibility = View.VISIBLE
            binding.charmTagView.visibility = View.GONE
        }

        // The elvis operator binds tighter than ">", so a null nickname counts as length 0.
        // Example: a 15-character nickname becomes its first 12 characters plus "...", while a
        // 12-character one is shown whole.
        val nickname = if (data.getNickname()?.length ?: 0 > 12) {
            data.getNickname()?.subSequence(0, 12).toString() + "..."
        } else {
            data.getNickname()
        }
        binding.tvNickname.text = "${nickname} ${data.getAge()}"

        // The region icon resource is resolved from the entity with the adapter's context, then
        // handed to loadResourceImage with 0 and false.
        val rectRegionIv = data.getRectRegionIv(context)
        ImageLoader.loadResourceImage(context, rectRegionIv, binding.ivRegion, 0, false)
        binding.tvRegion.text = "${data.getRegion()}"
    }
}
