/*
 * A reusable chat input bar that inflates its layout into itself. Callers get the edit text, its
 * text and the send button through accessors, and attach their send handler. Keyboard show and
 * hide go through KeyboardUtils on the edit text. A tap on emptyView hides the keyboard, and reset
 * clears the text before hiding it.
 */
package app.cylatix.syveza.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.alsavik.tr.R
import click.ViewClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syveza.app.databinding.ViewLiveInputBinding

class LiveInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Passing this as the root attaches the inflated layout to the view, and the binding is made
     * from that result.
     */
    private val binding = View.inflate(context, R.layout.m9, this).let {
        ViewLiveInputBinding.bind(it)
    }

    init {
        ViewClickUtils.setClickListener(binding.emptyView) {
            hideKeyboard()
        }
    }

    fun getBtnSendView(): View = binding.btnSend

    fun getEditText() = binding.etContent

    fun getContent() = binding.etContent.text.toString()

    fun clearInput() {
        getEditText().text.clear()
    }

    fun setBottomMargin(margin: Int) {
        // Only inputView's bottom margin changes, in pixels; the outer view keeps its own layout
        // params.
        binding.inputView.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = margin
        }
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.etContent)
    }

    fun showKeyboard() {
        KeyboardUtils.showSoftInput(binding.etContent)
    }

    fun reset() {
        clearInput()
        hideKeyboard()
    }

    /**
     * The send button is wired through ViewClickUtils, the same helper used for emptyView.
     */
    fun setBtnSendOnClickListener(onClickListener: OnClickListener) {
        ViewClickUtils.setClickListener(binding.btnSend, onClickListener)
    }
}
