package contract

import android.content.Context

/** What ProfilePresenter reports to its screen; each result in the order ProfilePresenter's calls are written. */
interface ProfileView {
    fun getContext(): Context

    fun showLoading(text: CharSequence?)

    fun hideLoading()

    /** The profile form (fillInfo) was saved or not; [flag] as submitted. */
    fun onSubmitFormResult(success: Boolean, flag: Boolean) {}

    /** A file reached storage (or not): its upload [id], the [type] and form as handed in. */
    fun onLoadPageResult(success: Boolean, id: Int, type: Int, form: String) {}

    /** The album (api/v1/user/album). */
    fun onRefreshDataResult(success: Boolean, s: String) {}

    fun onInitialListResult(success: Boolean, s: String) {}

    /** The review state of avatar, nickname and intro (api/v1/user/info/status). */
    fun onSummaryResult(success: Boolean, s: String) {}

    /** An album file reached storage: its upload id, -1 when it failed. */
    fun onRecordsResult(path: String, id: Int) {}

    /** An uploaded file was added to the album. */
    fun onItemDeleted(s: String) {}

    /** The user (api/v1/user). */
    fun onDetailsLoaded(s: String) {}

    /** An album picture was deleted. */
    fun onRecordDeleted(s: String) {}

    /** Upload tokens for an avatar: the reply, then what was handed in. */
    fun onFilteredLoaded(success: Boolean, s: String, image: String, type: Int, form: String) {}

    /** Upload tokens for album pictures. */
    fun onReportSubmitted(s: String) {}
}
