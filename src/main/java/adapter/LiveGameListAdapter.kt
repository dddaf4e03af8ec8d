/*
 * Shows each game's icon, falling back to a local image when the entity has no icon URL.
 */
package adapter

import app.cylatix.syveza.entity.GameEntity
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemLiveGameListBinding
import w7.BaseBindingAdapter
import image.ImageLoader

class LiveGameListAdapter() : BaseBindingAdapter<AdapterItemLiveGameListBinding, GameEntity>() {

    override fun bindItem(binding: AdapterItemLiveGameListBinding, data: GameEntity, position: Int) {
        // A null or empty icon goes to the local R.mipmap.i9; any other value is loaded through
        // ImageLoader without a placeholder.
        if (data.icon.isNullOrEmpty()) {
            binding.image.setImageResource(R.mipmap.i9)
        } else {
            ImageLoader.loadImageNoPlaceholder(context, data.icon, binding.image)
        }
    }
}
