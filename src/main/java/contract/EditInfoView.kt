/*
 * Renames ProfileView's callbacks for the profile edit page. ProfilePresenter calls the
 * ProfileView names, and each override here hands the same arguments, in the same order, to one of
 * this interface's own methods. The overrides replace all eleven of ProfileView's empty defaults,
 * so every result reaches an edit-page method.
 */
package contract

/** The profile edit page's results, under its own names, fed by ProfilePresenter's (ProfileView). */
interface EditInfoView : ProfileView {
    /**
     * Every method from here to onSaveResult is abstract, so an implementer supplies all eleven,
     * plus ProfileView's getContext, showLoading and hideLoading.
     */
    fun onSubmitResult(success: Boolean, isRetry: Boolean)
    fun onAlbumLoaded(success: Boolean, result: String)
    fun onAvatarUploaded(success: Boolean, result: String, image: String, type: Int, str: String)
    fun onImageUploaded(image: String, id: Int)
    fun onFileUploaded(result: String?)
    fun onImagesUploaded(result: String)
    fun onUserInfoLoaded(result: String)
    fun onInfoSubmitted(result: String)
    fun onUploadFinished(success: Boolean, id: Int, type: Int, str: String)
    fun onReviewStatusLoaded(success: Boolean, result: String?)
    fun onSaveResult(success: Boolean, result: String)

    override fun onSubmitFormResult(success: Boolean, flag: Boolean) = onSubmitResult(success, flag)
    /**
     * Order is kept: (success, id, type, form) arrives as (success, id, type, str).
     */
    override fun onLoadPageResult(success: Boolean, id: Int, type: Int, form: String) = onUploadFinished(success, id, type, form)
    override fun onRefreshDataResult(success: Boolean, s: String) = onAlbumLoaded(success, s)
    override fun onInitialListResult(success: Boolean, s: String) = onSaveResult(success, s)
    override fun onSummaryResult(success: Boolean, s: String) = onReviewStatusLoaded(success, s)
    override fun onRecordsResult(path: String, id: Int) = onImageUploaded(path, id)
    /**
     * ProfileView's "file added to the album" result arrives as onFileUploaded; its non-null
     * String fits the nullable parameter.
     */
    override fun onItemDeleted(s: String) = onFileUploaded(s)
    override fun onDetailsLoaded(s: String) = onUserInfoLoaded(s)
    override fun onRecordDeleted(s: String) = onInfoSubmitted(s)
    /**
     * The avatar's upload tokens reply arrives as onAvatarUploaded, with the image, type and form
     * handed in.
     */
    override fun onFilteredLoaded(success: Boolean, s: String, image: String, type: Int, form: String) =
        onAvatarUploaded(success, s, image, type, form)
    override fun onReportSubmitted(s: String) = onImagesUploaded(s)
}
