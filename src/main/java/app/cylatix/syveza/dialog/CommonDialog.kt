package app.cylatix.syveza.dialog

/** A notice (title, message, one button): a ConfirmDialog that can't be cancelled by a tap outside. */
class CommonDialog : ConfirmDialog() {
    init {
        isCancelable = false
    }

    class Builder : ConfirmDialog.Builder() {
        override val dialog: ConfirmDialog = CommonDialog()
    }
}
