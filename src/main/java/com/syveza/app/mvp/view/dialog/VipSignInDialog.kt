package com.syveza.app.mvp.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.alsavik.tr.R

/** The VIP's daily prompt: its button goes to the sign-in page. */
class VipSignInDialog : DialogFragment() {
    private var onSignIn: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.vip_sign_in_message)
            .setPositiveButton(R.string.vip_sign_in_button) { _, _ -> onSignIn?.invoke() }
            .create()

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager, onSignIn: () -> Unit) {
            // Allowing state loss, as the app's other dialogs do: MainActivity's delayed check may come while another screen covers it.
            fm.beginTransaction().add(VipSignInDialog().apply { this.onSignIn = onSignIn }, VipSignInDialog::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }
}
