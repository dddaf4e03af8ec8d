/*
 * Binds followed users to rows with avatar, nickname and ID text, the ID formatted through string
 * R.string.vh.
 */
package adapter

import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemFollowBinding
import com.syveza.app.mvp.bean.UserBean
import w7.BaseBindingAdapter
import image.ImageLoader

class FollowAdapter() :
    BaseBindingAdapter<AdapterItemFollowBinding, UserBean>() {

    override fun bindItem(binding: AdapterItemFollowBinding, data: UserBean, position: Int) {
        ImageLoader.loadImage(context, data.getAvatar(), binding.ivAvatar, R.mipmap.ct)
        binding.tvName.text = data.getNickname()
        binding.tvId.text = context.getString(R.string.vh, data.getCuteId().toString())
    }
}
