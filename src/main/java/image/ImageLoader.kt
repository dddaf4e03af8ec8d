package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Glide image loading, one call per way the screens load a picture. */
object ImageLoader {
    /** The picture at [url] into [imageView]; a null or blank url clears it. */
    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context ?: imageView.context).load(url).into(imageView)
    }

    /** The same, arguments in the order the list adapters give them. */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?) = load(context, url, imageView)

    /** The same with rounded corners of [radiusDp] dp; [crop] centre-crops first. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int, radiusDp: Int, crop: Boolean) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).apply(rounded(context, radiusDp, crop)).into(imageView)
    }

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView, placeholder: Int) = loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView, placeholder: Int, radiusDp: Int) =
        loadImage(context, url, imageView, placeholder, radiusDp, true)

    /** The picture at [url], argument order (context, view, url) as the album cells give it. */
    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?) = load(context, url, imageView)

    @JvmStatic
    fun loadRoundImage(context: Context, url: String?, imageView: ImageView, placeholder: Int, radiusDp: Int) =
        loadImage(context, url, imageView, placeholder, radiusDp, true)

    @JvmStatic
    fun loadRounded(context: Context, url: String?, imageView: ImageView, placeholder: Int, radiusDp: Int) =
        loadImage(context, url, imageView, placeholder, radiusDp, true)

    /** An unlocked private picture. */
    @JvmStatic
    fun loadLockedImage(context: Context, url: String?, imageView: ImageView, placeholder: Int, radiusDp: Int, crop: Boolean) =
        loadImage(context, url, imageView, placeholder, radiusDp, crop)

    /** A local picture at [path] with rounded corners. */
    @JvmStatic
    fun loadImage(context: Context, path: String?, imageView: ImageView, placeholder: Int, radiusDp: Int) =
        loadImage(context, path, imageView, placeholder, radiusDp, true)

    /** A drawable resource with rounded corners. */
    @JvmStatic
    fun loadResImage(context: Context, resId: Int, imageView: ImageView, placeholder: Int, radiusDp: Int) {
        Glide.with(context).load(resId).apply(rounded(context, radiusDp, true)).into(imageView)
    }

    private fun rounded(context: Context, radiusDp: Int, crop: Boolean): RequestOptions {
        val radius = (radiusDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        return if (crop) RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
        else RequestOptions().transform(RoundedCorners(radius))
    }

    /** A drawable resource, argument order (context, view, resource). */
    @JvmStatic
    fun loadRes(context: Context, imageView: ImageView, resId: Int) {
        Glide.with(context).load(resId).into(imageView)
    }

    /** A local file at [path], with corners of [radiusDp] dp when above 0. */
    @JvmStatic
    fun loadPath(context: Context, imageView: ImageView, path: String?, radiusDp: Int) {
        if (radiusDp > 0) loadRoundImage(context, path, imageView, 0, radiusDp) else load(context, path, imageView)
    }

    /** The picture at [url] as a wide cover (the Me tab's background). */
    @JvmStatic
    fun loadCover(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView)
    }

    /** A drawable resource (a region flag, an avatar frame). */
    @JvmStatic
    fun loadResource(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }

    @JvmStatic
    fun loadAvatarFrame(context: Context, resId: Int, imageView: ImageView) = loadResource(context, resId, imageView)

    /** The picture at [url] with [placeholder]; the view's own context is used. */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** A cover picture (the call screens' album, the anchor's portrait) with [placeholder]. */
    @JvmStatic
    fun loadCover(context: Context, url: String?, imageView: ImageView, placeholder: Int = 0) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView)
    }

    /** A round avatar. */
    @JvmStatic
    fun loadAvatar(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).circleCrop().into(imageView)
    }

    @JvmStatic
    fun loadWithPlaceholder(context: Context?, url: String?, imageView: ImageView, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, url: String?, imageView: ImageView, placeholder: Int) =
        loadImage(context, url, imageView, placeholder)

    /** A gift's icon. */
    @JvmStatic
    fun loadIcon(context: Context, url: String?, imageView: ImageView) = load(context, url, imageView)

    /** An avatar, round, with [placeholder] while loading or on failure. */
    @JvmStatic
    fun loadAvatar(context: Context, url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView)
    }

    /** A user's avatar, round, with no placeholder. */
    @JvmStatic
    fun loadUserAvatar(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).circleCrop().into(imageView)
    }

    /** A gift's icon, whole (fit inside); [width]/[height] above 0 fix its size, [crop] centre-crops instead. */
    @JvmStatic
    fun loadGiftIcon(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, crop: Boolean) {
        var request = Glide.with(context).load(url)
        if (width > 0 && height > 0) request = request.override(width, height)
        (if (crop) request.centerCrop() else request.fitCenter()).into(imageView)
    }

    /** The picture at [url] into [imageView], with the view's own context (the chat's cover). */
    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun loadImageNoPlaceholder(context: Context, url: String?, imageView: ImageView) = load(context, url, imageView)

    /** A drawable resource (0: none, the view shows [placeholder] as a recycled row must); [crop] centre-crops. */
    @JvmStatic
    fun loadResourceImage(context: Context, resId: Int, imageView: ImageView, placeholder: Int, crop: Boolean) {
        if (resId == 0) {
            clear(context, imageView)
            imageView.setImageResource(placeholder)
            return
        }
        val request = Glide.with(context).load(resId).placeholder(placeholder)
        (if (crop) request.centerCrop() else request).into(imageView)
    }

    @JvmStatic
    fun loadDrawable(context: Context, resId: Int, imageView: ImageView, placeholder: Int, crop: Boolean) =
        loadResourceImage(context, resId, imageView, placeholder, crop)

    /** An animated webp (an avatar frame). */
    @JvmStatic
    fun loadWebp(context: Context, url: String?, imageView: ImageView) = load(context, url, imageView)

    @JvmStatic
    fun loadUrl(context: Context, url: String?, imageView: ImageView, placeholder: Int) = loadImage(context, url, imageView, placeholder)

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) = load(context, url, imageView)

    /** An avatar into [imageView] (the notice rows' argument order). */
    @JvmStatic
    fun loadAvatar(context: Context?, imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** A region's flag (a drawable id; 0 shows the placeholder). */
    @JvmStatic
    fun loadRegion(context: Context, resId: Int, imageView: ImageView, placeholder: Int, crop: Boolean) {
        if (resId == 0) {
            clear(context, imageView)
            imageView.setImageResource(placeholder)
        } else loadResource(context, resId, imageView)
    }

    /** Stops a load into the view and clears it (a recycled row). */
    @JvmStatic
    fun clear(context: Context, imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }

    /** A drawable resource (the match start screen's cover). */
    @JvmStatic
    fun loadImage(context: Context, resId: Int, imageView: ImageView) = loadResource(context, resId, imageView)
}
