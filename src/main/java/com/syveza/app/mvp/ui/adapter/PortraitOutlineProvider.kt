package com.syveza.app.mvp.ui.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the call invite's portrait frame to the 24 dp corners its picture is loaded with. */
class PortraitOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 24 * view.resources.displayMetrics.density)
    }
}
