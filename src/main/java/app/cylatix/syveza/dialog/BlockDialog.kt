package app.cylatix.syveza.dialog

import android.content.Context
import android.view.Gravity
import app.dialog.BaseDialog2
import com.syveza.app.databinding.DialogChatRulesBinding

/** The chat rules (what gets a user blocked), closed by its button. */
class BlockDialog(context: Context) : BaseDialog2<DialogChatRulesBinding>(context) {
    override val gravity: Int
        get() = Gravity.CENTER

    override fun onBindingReady() {
        mViewBinding.btnConfirm.setOnClickListener { dismiss() }
    }
}
