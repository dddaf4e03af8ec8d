package app.cylatix.syveza.fm

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.lang.ref.WeakReference

/** A locked private picture, downloaded: shown as the cover under the locked overlay while the page lives. */
class PrivatePictureCallback(
    private val activity: WeakReference<FragmentActivity?>,
    private val fragment: PrivatePictureFm,
) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val host = activity.get() ?: return
        if (host.isFinishing || fragment.view == null) return
        Glide.with(fragment).load(resource).into(fragment.binding.ivCover)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
