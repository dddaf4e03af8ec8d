package app.cylatix.syveza.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.alsavik.tr.R

/** Shown once a VIP purchase went through: what VIP gives. */
class VipBenefitsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.vip_benefits_message)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()

    // Allowing state loss, as the app's other dialogs do: the purchase push may come while the app is in the background.
    fun showDialog(fm: FragmentManager) = fm.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
}
