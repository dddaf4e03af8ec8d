package chatroom.gameweb

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The game page's clients: links open inside the dialog's web view, and each page start is told. */
class WebChromeClientImpl : WebChromeClient()

class WebViewClientImpl(private val onStarted: (String?) -> Unit = {}) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = onStarted(url)
}
