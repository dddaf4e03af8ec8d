/*
 * Shows a web page named by the launching intent inside a WebView, with a title bar, a progress
 * bar and a script bridge. initData reads the url, title and token extras, configures the WebView,
 * and connects its chrome and page clients back to this activity through the WebViewCallback
 * methods for file choosing, titles and progress. Each page start records its URL in pageUrl. The
 * bridge methods that hand out the device header, token or current user compare that URL with the
 * intent's url and return null when the comparison fails. Window-state registration happens in
 * onStart, and removal happens in onStop when finishing and again in onDestroy.
 */
package com.syveza.app.mvp.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.ImagePreviewer
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.ContextProvider
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.AppUtils
import com.syveza.app.databinding.ActivityWebBinding
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson
import presenter.LanguagePresenter
import web.CustomWebChromeClient
import web.CustomWebViewClient
import web.WebViewCallback
import web.isSameSite

class WebActivity : BaseActivity<LanguagePresenter>(), WebViewCallback,
    WindowStateUtils.WindowStateListener,
    OnApplyWindowInsetsListener {
    /**
     * Holds the title extra; while it is non-empty, updateTitle leaves the bar text alone.
     */
    private var title: String? = null
    private lateinit var mViewBinding: ActivityWebBinding
    /**
     * Holds the token extra, which getToken hands to the page.
     */
    private var token: String? = null

    /**
     * onPageStarted writes this on the UI thread, and bridge methods read it on the WebView's
     * background thread, so volatile keeps those reads current.
     */
    @Volatile
    private var pageUrl: String? = null

    override fun initData(bundle: Bundle?) {
        ContextProvider.init(getContext())
        val stringExtra: String? = if (getIntent().getStringExtra("url") != null) {
            getIntent().getStringExtra("url")
        } else {
            null
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title")
        }
        token = getIntent().getStringExtra("token")
        // Cache and history are cleared before any settings or loads, so the page starts without
        // entries from an earlier session.
        mViewBinding.mWebView.clearCache(true)
        mViewBinding.mWebView.clearHistory()
        val settings = mViewBinding.mWebView.getSettings()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.cacheMode = -1
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.textZoom = 100
        settings.databaseEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        mViewBinding.mWebView.setHorizontalScrollBarEnabled(false)
        mViewBinding.mWebView.setVerticalScrollbarOverlay(true)
        mViewBinding.mWebView.setScrollBarStyle(33554432)
        mViewBinding.mWebView.setWebChromeClient(CustomWebChromeClient(this))
        // Both clients take this activity as their WebViewCallback. The override stores the new
        // URL before delegating, so isOwnPage sees it as soon as navigation starts.
        mViewBinding.mWebView.setWebViewClient(object : CustomWebViewClient(this) {
            override fun onPageStarted(webView: WebView, str: String?, bitmap: Bitmap?) {
                pageUrl = str
                super.onPageStarted(webView, str, bitmap)
            }
        })
        // Every @JavascriptInterface method of this activity becomes callable as SyvezaBridge by
        // any page loaded here, which is why the data-returning methods check isOwnPage.
        mViewBinding.mWebView.addJavascriptInterface(this, "SyvezaBridge")
        // 设置使用缓存
        settings.cacheMode = -1
        // 允许https和http混合使用（仅图片、音视频等被动内容）
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A url extra that is missing, empty or rejected by isUrl leaves the WebView blank, since
        // nothing else loads a page.
        if (StringUtil.isNotEmpty(stringExtra) && StringUtil.isUrl(
                stringExtra
            )
        ) {
            mViewBinding.mWebView.loadUrl(stringExtra!!)
        }

        if (StringUtil.isNotEmpty(title)) {
            mViewBinding.viewTitleBar.tvTitle.setText(title)
        }
    }

    override fun createPresenter(): LanguagePresenter {
        return LanguagePresenter()
    }

    /**
     * Opens the ImagePreviewer picker and routes its result to the WebView's file-chooser callback
     * through FileResultCallback.
     */
    fun selectFile(valueCallback: ValueCallback<Array<Uri>>) {
        ImagePreviewer.livelive(
            this,
            1,
            false,
            2
        ).forResult(FileResultCallback(valueCallback))
    }

    override fun getWindowType(): WindowStateUtils.WindowType? {
        return WindowStateUtils.WindowType.Other
    }

    override fun showFileChooser(valueCallback: ValueCallback<Array<Uri>>) {
        selectFile(valueCallback)
    }

    /**
     * Sets the bar text only when the value is not accepted by isUrl and no title extra was given.
     * With no title extra, a page title such as "Help" is shown, while a URL-looking value is
     * ignored.
     */
    override fun updateTitle(wameSite: String) {
        if (!StringUtil.isUrl(wameSite) && !StringUtil.isNotEmpty(title)) {
            mViewBinding.viewTitleBar.tvTitle.setText(wameSite)
        }
    }

    @JavascriptInterface
    fun finishForJs() {
        finish()
    }

    @JavascriptInterface
    fun getAppPackageName(): String {
        return AppUtils.getAppPackageName()
    }

    @JavascriptInterface
    fun getPayload(): String? {
        // Returns the device header from HeaderInterceptor only while isOwnPage holds; a page on
        // another site gets null.
        return if (isOwnPage()) HeaderInterceptor.getDeviceHeader() else null
    }

    @JavascriptInterface
    fun getToken(): String? {
        // The token follows the same rule: null whenever the current page fails isOwnPage.
        return if (isOwnPage()) token else null
    }

    /** Whether the page showing is on the site this page was opened with. */
    private fun isOwnPage(): Boolean = isSameSite(getIntent().getStringExtra("url"), pageUrl)

    // Named getUser for the page's script; android-all's hidden Context.getUser() takes the Kotlin name.
    @JavascriptInterface
    @JvmName("getUser")
    fun getUserJson(): String {
        // Gson serializes a null argument as the text "null", so a page that fails the check
        // receives that string.
        return Gson().toJson(if (isOwnPage()) MyApplication.getCurrentUser() else null)
    }

    override val isFullScreen: Boolean
        get() = false

    /**
     * Moves the title bar below the system bars by copying the top inset into its top margin; a
     * top inset of 72 px gives topMargin 72.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取系统窗口的inset（状态栏高度）
        val sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // 获取 ic_web_title 的 ViewGroup.MarginLayoutParams 类型的 layoutParams
        val params = mViewBinding.icWebTitle.layoutParams as ViewGroup.MarginLayoutParams
        // 将 topMargin 设为状态栏高度，来使 ic_web_title 紧贴在状态栏下方
        params.topMargin = sysInsets.top
        // 将修改后的 layoutParams 设置回 ic_web_title
        mViewBinding.icWebTitle.layoutParams = params
        // Returns CONSUMED, so insets passed on from here are empty.
        return WindowInsetsCompat.CONSUMED
    }

    protected override fun onCreate(bundle: Bundle?) {
        setInsetsListener(this)
        super.onCreate(bundle)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy. Unregistering here as well covers
        // destruction that was not preceded by a finishing onStop.
        mViewBinding.mWebView.destroy()
        WindowStateUtils.WindowStateManager.getInstance().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Registers each time the activity becomes visible. onStop unregisters only when
        // finishing, so a backgrounded activity stays registered.
        WindowStateUtils.WindowStateManager.getInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            WindowStateUtils.WindowStateManager.getInstance().unregister(this)
        }
    }

    override fun onPageFinished() {
    }

    /**
     * A value of 40 makes the bar visible if it was hidden and sets progress 40; 100 hides it
     * until the next value below 100.
     */
    override fun onProgressChanged(i: Int) {
        if (i == 100) {
            mViewBinding.mProgress.visibility = View.GONE //加载完网页进度条消失
        } else {
            if (mViewBinding.mProgress.visibility == View.GONE) {
                mViewBinding.mProgress.visibility = View.VISIBLE //开始加载网页时显示进度条
            }
            mViewBinding.mProgress.progress = i //设置进度值
        }
    }

    /**
     * windowTag and windowName reuse the listener interface's default getters; the qualified super
     * picks that interface's implementation.
     */
    override val windowTag: String?
        get() = super<WindowStateUtils.WindowStateListener>.windowTag

    override val windowName: String?
        get() = super<WindowStateUtils.WindowStateListener>.windowName

    /**
     * Shows the recharge dialog with source tag "WebActivity" and a null callback, so the page
     * gets no result; startWallet shows the same dialog with the same arguments.
     */
    @JavascriptInterface
    fun recharge() {
        val supportFragmentManager: FragmentManager = getSupportFragmentManager()
        RechargeDialogHelper.showRechargeDialog(
            this, supportFragmentManager,
            1,
            "WebActivity",
            title = getString(R.string.c2),
            callback = null
        )
    }

    @JavascriptInterface
    fun startPersonalInfo(userId: String) {
        // Opens the personal-info screen for whatever user id the page passes.
        AppNavigator.openPersonalInfo(getContext(), userId)
    }

    @JavascriptInterface
    fun startWallet() {
        val supportFragmentManager: FragmentManager = getSupportFragmentManager()
        RechargeDialogHelper.showRechargeDialog(
            this, supportFragmentManager,
            1,
            "WebActivity",
            title = getString(R.string.c2),
            callback = null
        )
    }

    override fun createContentView(): View {
        val inflate: ActivityWebBinding = ActivityWebBinding.inflate(getLayoutInflater())
        this.mViewBinding = inflate
        return inflate.getRoot()
    }

    protected override fun initViews(bundle: Bundle?) {
    }

    override fun initListeners() {
        // The title bar's back button closes the activity.
        mViewBinding.viewTitleBar.flTitleBack.setOnClickListener { finish() }
    }

    /**
     * The qualified super selects BaseActivity's implementation for the page name and id.
     */
    override fun getPageName(): String = super<BaseActivity>.getPageName()

    override fun getPageId(): String = super<BaseActivity>.getPageId()
}
