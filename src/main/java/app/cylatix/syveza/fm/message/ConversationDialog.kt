/*
 * A dialog fragment anchored to the bottom of the screen, with its height from getWindowHeight. It
 * sends the back key to the child fragment held in the n4 container. The dialog stays open only
 * when that child is a LiveConversationFm that reports the press as handled.
 */
package app.cylatix.syveza.fm.message

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import app.dialog.PermissionDialogFragment
import app.alsavik.tr.R

import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.FmConversationDialogBinding

class ConversationDialog : PermissionDialogFragment<FmConversationDialogBinding>() {

    /**
     * Returns true only when a LiveConversationFm in the n4 container handles the press through
     * its onBackPressed. Any other fragment, or none, returns false, so the dialog's normal back
     * handling dismisses it.
     */
    fun handleBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentById(R.id.n4)
        return when (fragment) {
            is LiveConversationFm -> fragment.onBackPressed()
            else -> false
        }
    }

    /**
     * 70% of the screen height (ScreenUtils.getScreenHeight()), truncated toward zero; 2000 gives 1400.
     */
    override fun getWindowHeight(): Int = (ScreenUtils.getScreenHeight() * 0.70).toInt()
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ACTION_UP of the back key is routed, so each press is handled once. Returning true
        // consumes the key and keeps the dialog open, while false lets it close as usual.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                handleBackPressed()
            } else {
                false
            }
        }
    }
}
