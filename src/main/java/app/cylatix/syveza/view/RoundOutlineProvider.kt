package app.cylatix.syveza.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view (the small video window) to a rectangle with corners of [radius] px. */
class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
