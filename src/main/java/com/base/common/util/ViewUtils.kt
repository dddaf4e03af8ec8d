package com.base.common.util

import android.view.MotionEvent
import android.view.View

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
}
