/*
 * A Glide target that puts a loaded bitmap, or the placeholder when the load is cleared, into the
 * fragment's view R.id.tq; nothing is set once the activity is gone, finishing or destroyed, or
 * while the fragment has no view.
 */
package com.syveza.app.mvp.ui.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.alsavik.tr.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

/** The old call end page's cover: the peer's avatar as the page's background, while the page's activity is alive. */
class AvatarTarget(private val activity: WeakReference<Activity?>, private val fragment: Fragment) : CustomTarget<Bitmap>() {
    private fun cover(): ImageView? {
        val host = activity.get()
        // The activity is held weakly so a pending load doesn't keep it in memory, and these
        // checks stop writes to a screen that is closing.
        if (host == null || host.isFinishing || host.isDestroyed) return null
        return fragment.view?.findViewById(R.id.tq)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        cover()?.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        cover()?.setImageDrawable(placeholder)
    }
}
