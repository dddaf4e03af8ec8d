package app.cylatix.syveza.dialog

/** A tip with a confirm and a cancel button: the ConfirmDialog under the names the SVIP offer uses. */
class CommonTipDialog {
    class Builder {
        private val builder = ConfirmDialog.Builder()

        fun setTitle(title: String?) = apply { builder.setTitle(title) }
        fun setCancelButton(text: String?, action: (ConfirmDialog) -> Unit) = apply { builder.setNegativeButton(text, action) }
        fun setConfirmButton(text: String?, action: (ConfirmDialog) -> Unit) = apply { builder.setPositiveButton(text, action) }
        fun build(): ConfirmDialog = builder.build()
    }
}
