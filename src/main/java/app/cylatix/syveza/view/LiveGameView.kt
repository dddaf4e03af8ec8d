package app.cylatix.syveza.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import web.isSameSite

/**
 * The live room's side game: an H5 page (JS bridge "SyvezaBridge": getToken, recharge), kept by the
 * live screen's model and moved between room pages.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class LiveGameView(context: Context) : WebView(context) {
    private var token: String? = null
    private var onPageStarted: (() -> Unit)? = null
    private var onPageFinished: (() -> Unit)? = null
    private var showRecharge: (() -> Unit)? = null

    @Volatile
    private var pageUrl: String? = null

    /** The game's address last loaded. */
    var gameUrl: String? = null
        private set

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setBackgroundColor(0)
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                pageUrl = url
                onPageStarted?.invoke()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                pageUrl = url
                onPageFinished?.invoke()
            }
        }
        addJavascriptInterface(this, "SyvezaBridge")
    }

    /** Loads the game at [url] (a blank url loads nothing) with the room's [token]. */
    fun loadGame(token: String?, url: String?) {
        if (url.isNullOrEmpty()) return
        this.token = token
        gameUrl = url
        loadUrl(url)
    }

    fun setOnPageStarted(action: () -> Unit) {
        onPageStarted = action
    }

    fun setOnPageFinished(action: () -> Unit) {
        onPageFinished = action
    }

    fun setShowRechargeCallback(action: () -> Unit) {
        showRecharge = action
    }

    fun pause() = onPause()

    fun resume() = onResume()

    @JavascriptInterface
    fun getToken(): String? = if (isGamePage()) token else null

    private fun isGamePage(): Boolean = isSameSite(gameUrl, pageUrl)

    /** The game asks for coins: the room opens the recharge dialog. */
    @JavascriptInterface
    fun recharge() {
        if (!isGamePage()) return
        post { showRecharge?.invoke() }
    }
}
