/*
 * Binds each blocked user to a row showing avatar, nickname and ID, and wires the row's delete
 * icon through the base adapter's setClick with the same item and position, so the shared click
 * handling knows which entry was tapped.
 */
package adapter

import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemBlackListBinding
import com.syveza.app.mvp.bean.UserBean
import w7.BaseBindingAdapter
import image.ImageLoader

class BlackListAdapter() :
    BaseBindingAdapter<AdapterItemBlackListBinding, UserBean>() {

    override fun bindItem(binding: AdapterItemBlackListBinding, data: UserBean, position: Int) {
        // R.mipmap.ct is passed with the avatar URL to ImageLoader.loadImage.
        ImageLoader.loadImage(context, data.getAvatar(), binding.ivAvatar, R.mipmap.ct)
        binding.tvName.text = data.getNickname()
        binding.tvId.text = context.getString(R.string.vh, data.getCuteId().toString())
    }

    override fun bindExtra(data: UserBean, position: Int, binding: AdapterItemBlackListBinding) {
        super.bindExtra(data, position, binding)
        // The base bindExtra runs first, then only ivDelete is registered for clicks.
        setClick(binding.ivDelete, data, position, binding)
    }
}
