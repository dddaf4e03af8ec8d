package contract

/** The interaction notices page as InteractionMessagePresenter reports to it. */
interface InteractionMessageView {
    fun onRequestResult(success: Boolean, response: String)

    fun onCountResult(success: Boolean, count: Int, message: String)

    fun onTranslated(translateStatus: Boolean, response: String, position: Int)

    fun onToast(message: String?)
}
