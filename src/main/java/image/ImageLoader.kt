package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Glide image loading, one call per way the screens load a picture. */
object ImageLoader {
    /** The picture at [url] into [imageView]; a null or blank url clears it. */
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** The same, arguments in the order the list adapters give them. */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?) = load(context, url, imageView)
}
