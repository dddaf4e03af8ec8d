package com.syveza.app.mvp.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Underlines the cost tip's second line; taps reach the listener set on the tip's text view. */
class ClickSpan : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
