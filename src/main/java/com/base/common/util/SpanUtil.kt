package com.base.common.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Builds a styled text: builder().text(...), then colours over parts of it, then into(view). */
class SpanUtil private constructor() {
    private var text: SpannableString = SpannableString("")

    fun text(text: CharSequence): SpanUtil = apply { this.text = SpannableString(text) }

    /** Colours the first occurrence of [part] in the text. */
    fun setForegroundColor(part: String, color: Int): SpanUtil = apply {
        val start = text.indexOf(part)
        if (start >= 0) text.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun into(view: TextView) {
        view.text = text
    }

    companion object {
        @JvmStatic
        fun builder(): SpanUtil = SpanUtil()
    }

    /** Parts appended one after another: Builder().append(a).append(b).into(view). */
    class Builder {
        private val parts = android.text.SpannableStringBuilder()

        fun append(text: CharSequence?): Builder = apply { if (text != null) parts.append(text) }

        fun into(view: TextView) {
            view.text = parts
        }
    }
}
