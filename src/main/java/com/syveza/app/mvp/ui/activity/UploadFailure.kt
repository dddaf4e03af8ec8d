package com.syveza.app.mvp.ui.activity

import app.alsavik.tr.R
import app.cylatix.syveza.base.BaseActivity
import com.base.common.util.ToastUtil

/** Closes the loading and says the upload failed. */
fun BaseActivity<*>.showUploadFailure() {
    hideLoading()
    ToastUtil.show(this, R.string.upload_failed)
}
