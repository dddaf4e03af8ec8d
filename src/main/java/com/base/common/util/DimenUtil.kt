/*
 * Resource and display helpers that read from the given context, so values follow that context's
 * configuration.
 */
package com.base.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DimenUtil {
    /**
     * A null context throws, because of the !! assertion.
     */
    @JvmStatic
    fun getString(context: Context?, id: Int): String = context!!.getString(id)

    /** A dimension in whole pixels. */
    @JvmStatic
    fun getDimen(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** dp in whole pixels. */
    @JvmStatic
    fun toPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
