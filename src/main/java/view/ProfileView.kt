/*
 * Maps the shared profile contract onto the avatar page's own callback names. Each contract
 * callback gets a default body that passes its arguments, in order, to one of the page's methods,
 * so an implementer writes only those. Several pairings do not match by name, so trace a callback
 * through its default before changing either side.
 */
package view

/** The avatar page's results, under its own names, fed by ProfilePresenter's (contract.ProfileView). */
interface ProfileView : contract.ProfileView {
    fun onRequestResult(load: Boolean, Message: String?)
    fun onTokenResult(b: Boolean, fileId: Int, selectPos: Int, json: String?)
    fun onUploadResult(b: Boolean, data: String?, path: String?, selectPos: Int, json: String?)
    fun onWarning(data: String?)
    fun onLoadError(data: String?)
    fun onUploadError(data: String?, selectPos: Int)
    fun onTokenError(data: String?)
    fun onSubmitResult(b: Boolean?, load: Boolean)
    fun onMessage(data: String?)
    fun onCheckResult(b: Boolean, data: String?)
    fun onRefreshState(b: Boolean, data: String?)

    override fun onSubmitFormResult(success: Boolean, flag: Boolean) = onSubmitResult(success, flag)
    /**
     * The contract's id becomes fileId, type becomes selectPos and form becomes json.
     */
    override fun onLoadPageResult(success: Boolean, id: Int, type: Int, form: String) = onTokenResult(success, id, type, form)
    override fun onFilteredLoaded(success: Boolean, s: String, image: String, type: Int, form: String) =
        onUploadResult(success, s, image, type, form)
    override fun onRefreshDataResult(success: Boolean, s: String) = onRefreshState(success, s)
    override fun onInitialListResult(success: Boolean, s: String) = onCheckResult(success, s)
    override fun onSummaryResult(success: Boolean, s: String) = onRequestResult(success, s)
    /**
     * path arrives as onUploadError's data and id as its selectPos.
     */
    override fun onRecordsResult(path: String, id: Int) = onUploadError(path, id)
    override fun onItemDeleted(s: String) = onWarning(s)
    override fun onDetailsLoaded(s: String) = onMessage(s)
    override fun onRecordDeleted(s: String) = onLoadError(s)
    override fun onReportSubmitted(s: String) = onTokenError(s)
}
