package com.syveza.app.mvp.ui.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the chat's profile card (the -2 row) to rounded corners. */
class ChatCardOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12 * view.resources.displayMetrics.density)
    }
}
