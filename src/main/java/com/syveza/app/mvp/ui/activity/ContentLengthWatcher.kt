/*
 * Trims the watched text back to maxLength after each change; only afterTextChanged acts.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps [editText] at most [maxLength] characters: longer text is cut back. */
class ContentLengthWatcher(private val editText: EditText, private val maxLength: Int, private val context: Context) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > maxLength) {
            // Deleting from maxLength to the end keeps the first maxLength characters: with
            // maxLength 10, a paste that makes 14 drops the last 4, and the watcher fired again by
            // the delete finds the length in range.
            s.delete(maxLength, s.length)
        }
    }
}
