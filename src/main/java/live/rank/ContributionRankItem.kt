/*
 * Binds one row of the contribution ranking: a rank badge, an avatar with an optional frame, a
 * level tag chosen by gender, the nickname and a shortened score. Rows are recycled, so every
 * branch sets the visibility of both alternative views rather than just showing one.
 */
package live.rank

import android.view.View
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemLiveContributionRankBinding
import image.ImageLoader
import java.text.DecimalFormat
import w7.BaseBindingAdapter

class ContributionRankItem : BaseBindingAdapter<AdapterItemLiveContributionRankBinding, LiveRankListEntity.Data>() {

    override fun bindItem(binding: AdapterItemLiveContributionRankBinding, data: LiveRankListEntity.Data, position: Int) {

        //排名
        if (position > 2) {
            // Positions are zero-based, so index 3 shows "4". Only the first three rows use image
            // badges.
            binding.tvRank.text = "${position + 1}"
            binding.tvRank.visibility = View.VISIBLE
            binding.ivRank.visibility = View.GONE
        }else{
            // Only 0, 1 and 2 reach here, so every case sets an image.
            when (position) {
                0 -> {
                    binding.ivRank.setImageResource(R.mipmap.ic)
                }
                1 -> {
                    binding.ivRank.setImageResource(R.mipmap.id)
                }
                2 -> {
                    binding.ivRank.setImageResource(R.mipmap.ie)
                }
            }
            binding.tvRank.visibility = View.GONE
            binding.ivRank.visibility = View.VISIBLE
        }

        //头像
        ImageLoader.loadImage(getContext(), data.userCard?.user?.icon, binding.ivAvatar)

        //头像框
        if (!data.userCard?.activateCard?.headwear.isNullOrEmpty()) {
            binding.ivAvatarFrame.visibility = View.VISIBLE
            // The suffix test is case-sensitive, so a name ending in ".WEBP" goes through
            // loadImage instead.
            if (data.userCard?.activateCard?.headwear!!.endsWith(".webp")) {
                //webp动图
                ImageLoader.loadWebp(getContext(), data.userCard?.activateCard?.headwear!!, binding.ivAvatarFrame)
            } else {
                //其他格式图片
                ImageLoader.loadImage(getContext(), data.userCard?.activateCard?.headwear!!, binding.ivAvatarFrame)
            }
        } else {
            // INVISIBLE rather than GONE keeps the frame's space, so avatars stay aligned across
            // rows.
            binding.ivAvatarFrame.visibility = View.INVISIBLE
        }


        //魅力 财富
        if (data.userCard?.user?.gender == "F") {
            // Only the exact string "F" shows the charm tag. Any other gender, including null,
            // shows wealth. A missing level is shown as 0.
            binding.charmTagView.setData(data.userCard?.charmLevel ?: 0)
            binding.charmTagView.visibility = View.VISIBLE
            binding.wealthTagView.visibility = View.GONE
        } else {
            binding.wealthTagView.setData(data.userCard?.wealthLevel ?: 0)
            binding.charmTagView.visibility = View.GONE
            binding.wealthTagView.visibility = View.VISIBLE
        }

        //昵称
        binding.tvNickName.text = data.userCard?.user?.nickname

        //score 大于1000时以K为单位显示，保留一位小数
        val df1 = DecimalFormat("0.#")
        // A score of exactly 1000 is not above the threshold, so it prints as "1000" rather than
        // "1K". The pattern "0.#" keeps at most one fractional digit, rounding half-even.
        if(data.score > 1000){
            binding.tvScore.text = df1.format(data.score / 1000) + "K"
        }else{
            binding.tvScore.text = df1.format(data.score)
        }

    }


}
