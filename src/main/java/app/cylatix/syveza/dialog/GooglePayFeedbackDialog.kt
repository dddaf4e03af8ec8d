/*
 * Collects a feedback reason for a pay event and reports that event whenever the dialog closes.
 * The caller supplies the event through setPayEvent, radio buttons pick a reason, and a text box
 * takes free text for one choice. onDismiss turns the checked button into a code from 1 to 7,
 * writes a JSON string into the event's data and passes the event to
 * NotificationMergeUtils.report. The event, the typed text and the code are kept across recreation
 * under three bundle keys.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.cylatix.syveza.entity.PayEventEntity
import app.cylatix.syveza.util.NotificationMergeUtils
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment as BaseVDialog
import com.syveza.app.databinding.DialogGooglePayFeedbackBinding
import click.setDebouncedClick
import org.json.JSONObject

class GooglePayFeedbackDialog : BaseVDialog<DialogGooglePayFeedbackBinding>() {

    /**
     * Stays null until setPayEvent or a restored bundle fills it, and while it is null onDismiss
     * reports nothing.
     */
    private var payEvent: PayEventEntity? = null
    var message: String? = null
    /**
     * Holds a reason code from 1 to 7, or -1 when none is known; the restore step and onDismiss
     * both write it.
     */
    var selectedReason: Int = -1

    fun setPayEvent(event: PayEventEntity?) {
        payEvent = event
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        payEvent?.run {
            // The else branch gives 7, the same code the restore step maps to tvReason7. With
            // nothing checked, a code restored from the bundle is used instead.
            var type = 0
            if (viewBinding.radioGroup.checkedRadioButtonId != View.NO_ID) {
                type = when (viewBinding.radioGroup.checkedRadioButtonId) {
                    viewBinding.tvReason1.id -> {
                        1
                    }
                    viewBinding.tvReason2.id -> {
                        2
                    }
                    viewBinding.tvReason3.id -> {
                        3
                    }
                    viewBinding.tvReason4.id -> {
                        4
                    }
                    viewBinding.tvReason5.id -> {
                        5
                    }
                    viewBinding.tvReason6.id -> {
                        6
                    }
                    else -> {
                        7
                    }
                }
                selectedReason = type
            }
            // Example: with tvReason3 checked, data becomes type 3 with option Completed, and code
            // 7 also adds the typed text as message. With no code, data is left as it was but the
            // event is still reported.
            if (selectedReason != -1) {
                type = selectedReason
                val json = JSONObject()
                json.put("type", type)
                val option = when (type) {
                    1 -> {
                        "Region not supported"
                    }
                    2 -> {
                        "Not what I want"
                    }
                    3 -> {
                        "Completed"
                    }
                    4 -> {
                        "Mistouch"
                    }
                    5 -> {
                        "Don't trust apps"
                    }
                    6 -> {
                        "Network issue"
                    }
                    else -> {
                        "Other"
                    }
                }
                json.put("option", option)
                if (type == 7) {
                    message = viewBinding.editContent.text.toString()
                    json.put("message", message)
                }
                data = json.toString()
            }
            NotificationMergeUtils.report(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        payEvent?.run {
            outState.putParcelable("key_data", this)
        }
        // The text is saved only when it is non-empty and the code only when it is not -1, so
        // missing keys restore as null and -1.
        message = viewBinding.editContent.text.toString()
        if (message?.isNotEmpty() == true) {
            outState.putString("key_param", message)
        }
        if (selectedReason != -1) {
            outState.putInt("key_param1", selectedReason)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            // API 33 and later use the typed getParcelable, while older releases use a safe cast
            // that leaves payEvent null for any other type.
            payEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("key_data", PayEventEntity::class.java)
            } else {
                getParcelable<Parcelable>("key_data") as? PayEventEntity
            }
            message = getString("key_param")
            viewBinding.editContent.setText(message)
            // -1 means no reason was saved
            selectedReason = getInt("key_param1", -1)
            // Rechecking the saved button lets onDismiss read the same code back from the radio
            // group, and any value outside 1 to 7 checks nothing.
            when(selectedReason) {
                1 -> {
                    viewBinding.tvReason1.isChecked = true
                }
                2 -> {
                    viewBinding.tvReason2.isChecked = true
                }
                3 -> {
                    viewBinding.tvReason3.isChecked = true
                }
                4 -> {
                    viewBinding.tvReason4.isChecked = true
                }
                5 -> {
                    viewBinding.tvReason5.isChecked = true
                }
                6 -> {
                    viewBinding.tvReason6.isChecked = true
                }
                7 -> {
                    viewBinding.tvReason7.isChecked = true
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Back presses and outside taps cannot close the dialog, and both buttons only dismiss it,
        // so reporting always happens in onDismiss.
        isCancelable = false
        viewBinding.btnCancel.setDebouncedClick({
            dismiss()
        })
        viewBinding.btnConfirm.setDebouncedClick({
            dismiss()
        })

        // The text box is visible only while the button with id R.id.acw is checked.
        viewBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewBinding.editContent.visibility = if (checkedId == R.id.acw) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
