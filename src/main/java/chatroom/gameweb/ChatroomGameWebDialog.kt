/*
 * Shows a bottom-anchored web page dialog whose URL and token are passed in through the arguments
 * Bundle before it is shown. initView reads both values, sets up the WebView and registers the
 * dialog itself as the JavaScript object "SyvezaBridge". The callback given to WebViewClientImpl
 * stores each URL it receives in pageUrl. Bridge methods that hand out user data or open recharge
 * first call isGamePage, which compares that stored URL with the configured one. Bridge calls
 * arrive on a WebView background thread, which is why pageUrl is volatile.
 */
package chatroom.gameweb

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import app.dialog.PermissionDialogFragment
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.DialogChatroomGameWebBinding
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson
import web.isSameSite

class ChatroomGameWebDialog : PermissionDialogFragment<DialogChatroomGameWebBinding>() {
    private var token: String? = null

    @Volatile
    private var pageUrl: String? = null

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowHeight(): Int {
        // The dialog is 70% of screen height, truncated to an int; for example, a 2340 px screen
        // gives 1638 px.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    public fun withToken(token: String): ChatroomGameWebDialog {
        // Reuses any existing Bundle, so calling withUrl and withToken in either order keeps both
        // keys. A new Bundle is made only when none exists. This must run before initView reads
        // the value.
        if (arguments != null) {
            requireArguments().putString("key_token", token)
        } else {
            val bundle = Bundle()
            bundle.putString("key_token", token)
            arguments = bundle
        }
        return this
    }

    public fun withUrl(url: String): ChatroomGameWebDialog {
        if (arguments != null) {
            requireArguments().putString("key_url", url)
        } else {
            val bundle = Bundle()
            bundle.putString("key_url", url)
            arguments = bundle
        }
        return this
    }

    @SuppressLint("JavascriptInterface")
    override fun initView() {
        super.initView()
        val url = arguments?.getString("key_url")
        // The token is cached in a field so getToken can return it without reading the Bundle on
        // the bridge thread.
        token = arguments?.getString("key_token")

        viewBinding.webView.let {
            // Clearing the cache and history means each opening starts fresh, with no stale page
            // state from an earlier session.
            it.clearCache(true)
            it.clearHistory()
            val settings = it.settings
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.domStorageEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.loadWithOverviewMode = true
            it.isHorizontalScrollBarEnabled = false
            it.setVerticalScrollbarOverlay(true)
            it.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            it.webChromeClient = WebChromeClientImpl()
            // Every page start overwrites pageUrl, so later bridge checks see the latest
            // navigation.
            it.webViewClient = WebViewClientImpl { started -> pageUrl = started }
            // Registering this exposes every @JavascriptInterface method below to scripts on
            // whatever page is loaded.
            it.addJavascriptInterface(this, "SyvezaBridge")
            // Throws if withUrl was never called, because the URL is force-unwrapped.
            it.loadUrl(url!!)
            // Colour 0 is fully transparent, so the dialog background shows through.
            it.setBackgroundColor(0)
        }
    }

    @JavascriptInterface
    fun getUser(): String {
        // When the check fails, Gson serializes null and the page receives the text "null".
        return Gson().toJson(if (isGamePage()) MyApplication.getCurrentUser() else null)
    }

    @JavascriptInterface
    fun finishForJs() {
        dismiss()
    }

    @JavascriptInterface
    fun getAppPackageName(): String {
        return AppUtils.getAppPackageName()
    }

    @JavascriptInterface
    fun getToken(): String? {
        return if (isGamePage()) token else null
    }

    /**
     * Compares the configured URL with the last recorded page URL. Before any page start is
     * recorded, pageUrl is still null.
     */
    private fun isGamePage(): Boolean = isSameSite(arguments?.getString("key_url"), pageUrl)

    @JavascriptInterface
    fun recharge() {
        // Returns silently, so a page that fails the check gets no feedback.
        if (!isGamePage()) return
        RechargeDialogHelper.showRechargeDialog(requireContext(), childFragmentManager, 1, "ChatroomGameWebDialog", title = getString(R.string.c2), listener = null)
    }

    @JavascriptInterface
    fun startWallet(){
        if (!isGamePage()) return
        // Opens the same recharge dialog with the same arguments as recharge().
        RechargeDialogHelper.showRechargeDialog(requireContext(), childFragmentManager, 1, "ChatroomGameWebDialog", title = getString(R.string.c2), listener = null)
    }
}
