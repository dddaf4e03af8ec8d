package chatroom.gameweb

import android.webkit.WebChromeClient
import android.webkit.WebViewClient

/** The game sheet's page clients: pages load inside the sheet. */
class WebChromeClientImpl : WebChromeClient()

class WebViewClientImpl : WebViewClient()
