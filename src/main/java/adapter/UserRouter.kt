package adapter

import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemFollowDynamicUserBinding
import com.syveza.app.mvp.bean.UserBean
import w7.BaseBindingAdapter
import image.ImageLoader

/**
 * The strip of followed users on the posts tab (HomeDynamicFragment): each one's avatar and
 * nickname; a tap goes to the item click listener.
 */
class UserRouter() :
    BaseBindingAdapter<AdapterItemFollowDynamicUserBinding, UserBean>() {

    override fun bindItem(binding: AdapterItemFollowDynamicUserBinding, data: UserBean, position: Int) {
        ImageLoader.loadImage(context, data.getAvatar(), binding.ivAvatar, R.mipmap.ct)
        binding.tvNickName.text = data.getNickname()
    }
}
