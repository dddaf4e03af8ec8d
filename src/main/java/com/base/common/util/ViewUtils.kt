package com.base.common.util

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

object ViewUtils {
    /** Whether the touch falls outside [view] on screen. */
    @JvmStatic
    fun isTouchOutsideView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = event.rawX
        val y = event.rawY
        return x < location[0] || x > location[0] + view.width || y < location[1] || y > location[1] + view.height
    }

    /** Whether [view] is an input field and the touch falls outside it (so the keyboard may go). */
    @JvmStatic
    fun isShouldHideInput(view: View, event: MotionEvent): Boolean =
        view is android.widget.EditText && isTouchOutsideView(view, event)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
    }

    @JvmStatic
    fun showKeyboard(view: View) = KeyboardUtils.showSoftInput(view)

    @JvmStatic
    fun showKeyboard(activity: Activity?, view: View) = showKeyboard(view)
}
