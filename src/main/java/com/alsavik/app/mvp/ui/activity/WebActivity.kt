/*
 * Shows a web page given by the intent's "url" extra in a WebView and exposes this activity to
 * that page's JavaScript as "SyvezaBridge". initData reads the extras, sets up the WebView and
 * installs the clients. The page client records each navigation's start URL in pageUrl, and
 * isOwnPage compares it with the starting URL so that token and user data reach only pages on that
 * site. A file chooser request checks storage permission before opening the gallery. finish sets
 * the application's webActivityFinished flag, and initData clears it again.
 */
package com.alsavik.app.mvp.ui.activity

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import app.alsavik.tr.R
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.AppUtils
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.presenter.EmptyPresenter
import com.alsavik.app.mvp.view.dialog.ConfirmDialog
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import e5.AppWebChromeClient
import e5.AppWebViewClient
import e5.IWebView
import i4.ActivityWebBinding
import n5.ImagePreviewUtils
import o7.PermissionCallback
import o7.PermissionUtils
import x1.ContextUtils
import x1.StringUtils
import x1.ToastUtils
import x1.WebUtils
import web.isSameSite
import com.alsavik.app.util.WalletUtils

/**
 * 自定义浏览器
 */
class WebActivity : BaseActivity<EmptyPresenter>(), IWebView {

    private lateinit var viewBinding: ActivityWebBinding

    /**
     * Taken from the "title" extra; once non-empty it stops page titles from replacing the bar
     * text in setTitle.
     */
    private var title: String? = null
    /**
     * Taken from the "token" extra and may be null; pages read it only through getToken, and only
     * while isOwnPage holds.
     */
    private var token: String? = null

    /**
     * Volatile because onPageStarted writes it on the UI thread, while bridge methods read it on
     * the WebView's JavaScript thread.
     */
    @Volatile
    private var pageUrl: String? = null

    override fun finish() {
        super.finish()
        // The flag is set after the activity finishes; initData resets it to false on the next
        // launch.
        MyApplication.getInstance().webActivityFinished = true
    }

    /**
     * Lets page script close the activity; it runs on the JavaScript bridge thread, not the UI
     * thread.
     */
    @JavascriptInterface
    fun finishForJs() {
        finish()
    }

    override fun createContentView(): View {
        viewBinding = ActivityWebBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    // 页面标题为链接或已传入标题时不覆盖
    override fun setTitle(title: String?) {
        if (StringUtils.isUrl(title)) {
            return
        }
        if (StringUtils.isNotEmpty(this.title)) {
            return
        }
        viewBinding.viewTitleBar.tvTitle.text = title
    }


    @JavascriptInterface
    fun getAppPackageName(): String {
        return AppUtils.getAppPackageName()
    }

    @JavascriptInterface
    fun getToken(): String? {
        // After navigating to another site, for example through a redirect, this returns null even
        // though a token was passed.
        return if (isOwnPage()) token else null
    }

    /** Whether the page showing is on the site this page was opened with. */
    private fun isOwnPage(): Boolean = isSameSite(intent.getStringExtra("url"), pageUrl)

    @JavascriptInterface
    fun getUser_2(): String {
        // Gson writes a null user as the text "null", so other sites get that string rather than
        // the user's JSON.
        return Gson().toJson(if (isOwnPage()) MyApplication.getCurrentUser() else null)
    }

    override fun onProgressChanged(progress: Int) {
        // At 100 the bar hides; any lower value shows it again if hidden and sets its position.
        if (progress == 100) {
            viewBinding.mProgress.visibility = View.GONE
        } else {
            if (viewBinding.mProgress.visibility == View.GONE) {
                viewBinding.mProgress.visibility = View.VISIBLE
            }
            viewBinding.mProgress.progress = progress
        }
    }

    override fun initImmersion(savedInstanceState: Bundle?) {

    }

    override fun initImmersionBar() {
        val bar = ImmersionBar.with(getActivity())
            .bfthjtyjty(true)
        // With this extra true, the navigation bar and the web title bar are both hidden; the
        // default false keeps both.
        val hideNavigationBar = intent.getBooleanExtra("hideNavigationBar", false)
        if (hideNavigationBar) {
            bar.jfdgjfj(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            viewBinding.icWebTitle.visibility = View.GONE
        } else {
            bar.grthrth(true)
                .dasdw(R.color.status_bar)
                .pfiqjewf(true)
                .vdrhtrjtyj(true)
            viewBinding.icWebTitle.visibility = View.VISIBLE
        }
        bar.htyjyuiu()
    }

    override fun initClickListeners() {
        viewBinding.viewTitleBar.flTitleBack.setOnClickListener(this::onBackClick)
    }

    override fun initTitleBar() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Cleared here so that finish can mark this instance's end.
        MyApplication.getInstance().webActivityFinished = false
        WebUtils.setup(getContext())
        var url: String? = null
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url")
        }
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title")
        }
        token = intent.getStringExtra("token")
        // The cache and back history are emptied before loading, so each launch starts without the
        // previous state.
        viewBinding.mWebView.clearCache(true)
        viewBinding.mWebView.clearHistory()
        val settings = viewBinding.mWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.databaseEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        viewBinding.mWebView.isHorizontalScrollBarEnabled = false
        viewBinding.mWebView.isVerticalScrollbarOverlay = true
        viewBinding.mWebView.scrollBarStyle = 33554432
        viewBinding.mWebView.webChromeClient = AppWebChromeClient(this)
        // Records the URL at the start of each navigation, before delegating, so isOwnPage always
        // checks the newest page, even while it is still loading.
        viewBinding.mWebView.webViewClient = object : AppWebViewClient(this) {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                pageUrl = url
                super.onPageStarted(view, url, favicon)
            }
        }
        // Every method marked @JavascriptInterface here becomes callable from any loaded page;
        // only getToken and getUser_2 check the site.
        viewBinding.mWebView.addJavascriptInterface(this, "SyvezaBridge")
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A missing, empty or non-URL extra loads nothing, leaving the WebView blank.
        if (StringUtils.isNotEmpty(url)) {
            if (StringUtils.isUrl(url)) {
                viewBinding.mWebView.loadUrl(url!!)
            }
        }
        // A passed title is shown at once; setTitle then keeps it.
        if (StringUtils.isNotEmpty(this.title)) {
            viewBinding.viewTitleBar.tvTitle.text = this.title
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }


    @JavascriptInterface
    fun startWallet() {
        WalletUtils.showWallet(this, supportFragmentManager, "WebActivity")
    }

    /**
     * Each branch hands the callback exactly one value: the picked URIs, or null when permission
     * is denied or picking is cancelled.
     */
    override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        if (!PermissionUtils.isGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.with(getContext())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .unchecked()
                .request(object : PermissionCallback {
                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {
                        filePathCallback?.onReceiveValue(null)
                        // When the user has asked not to be asked again, a dialog offers the
                        // permission settings screen; otherwise a toast is enough.
                        if (doNotAskAgain) {
                            val dialog = ConfirmDialog(getContext(), -1, ContextUtils.getString(getContext(), R.string.storage_permission_denied))
                            dialog.setOnConfirmListener {
                                PermissionUtils.startPermissionActivity(getActivity(), permissions)
                            }
                            dialog.show()
                        } else {
                            ToastUtils.show(getContext(), R.string.storage_permission_denied)
                        }
                    }

                    override fun onGranted(
                        grantedPermissions: List<String>,
                        allGranted: Boolean
                    ) {
                        openFilePicker(filePathCallback)
                    }
                })
        } else {
            openFilePicker(filePathCallback)
        }
    }


    private fun openFilePicker(filePathCallback: ValueCallback<Array<Uri>>?) {
        // The picker reports back through forResult, and each outcome passes a value to the
        // WebView's callback.
        ImagePreviewUtils.openGallery(this, 1, false, 2)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    // Each chosen item's path becomes a Uri; a null result passes null, as a
                    // cancel does.
                    val uris = result?.map { Uri.parse(it.path) }?.toTypedArray()
                    filePathCallback?.onReceiveValue(uris)
                }

                override fun onCancel() {
                    filePathCallback?.onReceiveValue(null)
                }
            })
    }

    @JavascriptInterface
    fun recharge() {
        WalletUtils.showRecharge(this, supportFragmentManager, 1, "WebActivity")
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }
}
