package contract

/** What the feedback page hears back: one upload done (its reply; "" when it failed), loading, the upload tokens (the reply's json). */
interface FeedbackView {
    fun onUploadStart(tip: String?)

    fun onLoadingChanged(isLoading: Boolean?)

    fun onTokensReceived(dataJson: String?)
}
