/*
 * Offers a text field filled with the current API host. On OK the trimmed text is stored through
 * ApiUrlBuilder, and cancel leaves the host unchanged.
 */
package app.cylatix.syveza.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import config.ApiUrlBuilder

/** The debug item of the settings screen: edits the API host that ApiUrlBuilder reads. */
class SelectHostDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        // Starts from the value ApiUrlBuilder.defaultUrl() gives at the moment the dialog is
        // created.
        input.setText(ApiUrlBuilder.defaultUrl())
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val host = input.text.toString().trim()
                // An entry that is empty after trimming changes nothing, and any other text is
                // saved as typed without a check of its form.
                if (host.isNotEmpty()) ApiUrlBuilder.saveHostname(host)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun showDialog(fm: FragmentManager) = show(fm, javaClass.simpleName)
}
