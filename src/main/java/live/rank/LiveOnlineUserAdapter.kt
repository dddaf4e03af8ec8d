/*
 * Binds each viewer row's avatar and nickname and keeps the score hidden.
 */
package live.rank

import android.view.View
import app.alsavik.tr.R
import app.cylatix.syveza.live.entity.LiveOnlineUserEntity
import com.syveza.app.databinding.AdapterItemLiveOnlineUserBinding
import image.ImageLoader
import w7.BaseBindingAdapter

/** A viewer of the room: avatar and nickname. */
class LiveOnlineUserAdapter : BaseBindingAdapter<AdapterItemLiveOnlineUserBinding, LiveOnlineUserEntity>() {
    override fun bindItem(binding: AdapterItemLiveOnlineUserBinding, data: LiveOnlineUserEntity, position: Int) {
        // The mipmap is the fallback image for a missing or failed avatar.
        ImageLoader.loadImage(context, data.user.icon, binding.ivAvatar, R.mipmap.ct)
        binding.tvNickName.text = data.user.nickname
        // Set on every bind, so a reused row never shows a score.
        binding.tvScore.visibility = View.GONE
    }
}
