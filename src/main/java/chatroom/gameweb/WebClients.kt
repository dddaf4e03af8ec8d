package chatroom.gameweb

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The game page's clients: links open inside the dialog's web view. */
class WebChromeClientImpl : WebChromeClient()

class WebViewClientImpl : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}
