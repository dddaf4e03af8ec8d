package com.syveza.app.mvp.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import app.dialog.BaseDialog2
import com.syveza.app.databinding.DialogTipsBinding

/**
 * A question with cancel and confirm: [titleRes] is the title's string (-1 for none), [content]
 * the question; confirm runs the listener and closes.
 */
class ConfirmDialog(context: Context, private val titleRes: Int, private val content: String) :
    BaseDialog2<DialogTipsBinding>(context) {
    private var confirmListener: (() -> Unit)? = null

    override val gravity: Int
        get() = Gravity.CENTER

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onBindingReady() {
        if (titleRes == -1) mViewBinding.tvTitle.visibility = View.GONE else mViewBinding.tvTitle.setText(titleRes)
        mViewBinding.tvContent.text = content
        mViewBinding.btnLeft.setOnClickListener { dismiss() }
        mViewBinding.btnRight.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
    }
}
