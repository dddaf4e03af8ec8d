package app.cylatix.syveza.dialog

import android.view.View

/** The account deletion's last question: confirm runs the listener given, cancel closes it. */
class ConfirmDialog2 : ConfirmDialog() {
    init {
        positiveText = "OK"
        negativeText = "Cancel"
    }

    fun setOnConfirmClickListener(listener: (View?) -> Unit) {
        onPositive = { listener(dialog?.window?.decorView) }
    }
}
