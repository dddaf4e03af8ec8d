package com.base.common.util

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

/** Short toasts of a string resource or a text; an empty text shows nothing. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context?, resId: Int) = show(resId)

    @JvmStatic
    fun show(context: Context?, text: String?) = show(text)

    @JvmStatic
    fun show(resId: Int) = show(StringUtils.getString(resId))

    @JvmStatic
    fun show(text: String?) {
        if (!text.isNullOrEmpty()) ToastUtils.showShort(text)
    }

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = show(resId)

    @JvmStatic
    fun showToast(resId: Int) = show(resId)

    @JvmStatic
    fun showRes(resId: Int) = show(resId)

    @JvmStatic
    fun showResource(resId: Int) = show(resId)

    @JvmStatic
    fun showText(text: String?) = show(text)

    @JvmStatic
    fun showMessage(text: String?) = show(text)

    private var lastText: String? = null
    private var lastTime = 0L

    /** Shows the toast unless the same one was shown in the last two seconds. */
    @JvmStatic
    fun doRepetitionTest(context: Context?, resId: Int) {
        val text = StringUtils.getString(resId)
        val now = System.currentTimeMillis()
        if (text == lastText && now - lastTime < 2000) return
        lastText = text
        lastTime = now
        show(text)
    }

    /** The chat screen's forms: a text (long or short alike) and a resource. */
    fun showMessage(text: String?, long: Boolean) = show(text)
    fun showResource(context: Context?, resId: Int) = show(resId)

    @JvmStatic
    fun showRes(context: Context?, resId: Int) = show(resId)
}
