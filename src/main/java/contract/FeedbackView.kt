package contract

/**
 * What the feedback and post pages hear back: the upload tokens (the reply's json), one upload
 * done (its reply; "" when it failed), loading, the post published. Each page overrides the names
 * it uses; the presenter calls onUploadTokensReceived / onImageUploaded, which hand on to the
 * feedback page's names.
 */
interface FeedbackView {
    fun onUploadStart(tip: String?) {}

    fun onLoadingChanged(isLoading: Boolean?) {}

    fun onTokensReceived(dataJson: String?) {}

    fun onUploadTokensReceived(response: String) = onTokensReceived(response)

    fun onImageUploaded(imagePath: String) = onUploadStart(imagePath)

    fun onReleaseComplete(it: Boolean) {}
}
