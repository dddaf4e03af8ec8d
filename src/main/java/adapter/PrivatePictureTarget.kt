/*
 * Glide target that shows the loaded bitmap in the row's image view and swaps in the placeholder
 * once the load is cleared.
 */
package adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syveza.app.databinding.AdapterItemPrivatePictureBinding

/** A locked private picture: the loaded bitmap goes under the row's locked overlay. */
class PrivatePictureTarget(private val binding: AdapterItemPrivatePictureBinding) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.imageView.setImageBitmap(resource)
    }

    /**
     * Replacing the bitmap here stops the view drawing one Glide may recycle.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        binding.imageView.setImageDrawable(placeholder)
    }
}
