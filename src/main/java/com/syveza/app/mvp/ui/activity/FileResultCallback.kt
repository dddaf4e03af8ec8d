package com.syveza.app.mvp.ui.activity

import android.net.Uri
import android.webkit.ValueCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/** Hands the picked files to a web page's file chooser; a cancel answers null, as WebView expects. */
class FileResultCallback(private val callback: ValueCallback<Array<Uri>>) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        callback.onReceiveValue(result.map { media ->
            media.realPath?.let { Uri.fromFile(File(it)) } ?: Uri.parse(media.path)
        }.toTypedArray())
    }

    override fun onCancel() {
        callback.onReceiveValue(null)
    }
}
