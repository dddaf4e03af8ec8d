package contract

/** What the report page hears back: the upload tokens (the reply's json), one upload done, the report sent. */
interface AnonReportView {
    fun onUploadTokenSuccess(data: String)

    fun onUploadSuccess(s: String)

    fun onSubmitSuccess(s: String)
}
