package app.cylatix.syveza.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import base.BaseViewModel
import com.base.common.util.event.Event
import io.reactivex.disposables.CompositeDisposable
import util.ActivityHolder

/**
 * Base of the MVP screens: makes the presenter, sets the content view, then runs the hooks in
 * this order: views, data, the code sent on entry, listeners. The subclasses override them under
 * the names they use, so each name is one open member here.
 */
abstract class BaseActivity<P> : AppCompatActivity() {
    private var presenterValue: P? = null
    private var insetsListener: OnApplyWindowInsetsListener? = null
    private var loadingDialog: Dialog? = null
    private val disposables = CompositeDisposable()

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        @JvmName("presenterValue") get() = presenterValue as P
    val mPresenter: P
        get() = presenter

    fun getPresenter(): P = presenter

    /** False keeps the content clear of the system bars. */
    open val isFullScreen: Boolean
        get() = true

    protected abstract fun createPresenter(): P?

    open fun createContentView(): View? = null
    open fun createView(): View? = null
    open fun createLayout(): View? = null
    open fun inflateView(): View? = null
    open fun getLayoutView(): View? = null

    open fun initExtras(intent: Bundle?) {}
    open fun onRestoreState(savedInstanceState: Bundle?) {}
    open fun initImmersionBar() {}
    open fun initView(bundle: Bundle?) {}
    open fun initView() {}
    protected open fun initViews(bundle: Bundle?) {}
    open fun onInitViews() {}
    open fun initData(bundle: Bundle?) {}
    open fun autoSendCode(bundle: Bundle?) {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun bindObservers() {}
    open fun getPageName(): String = javaClass.simpleName
    open fun getPageId(): String = javaClass.name
    open fun getPageTag(): String = javaClass.simpleName
    open fun isSwipeEnabled(): Boolean = true

    /** Events of the app's event bus, delivered while the page is shown. */
    open fun receiverEvent(event: Event<*>) {}

    val context: Context
        @JvmName("contextValue") get() = this

    fun getContext(): Context = this
    fun getActivity(): Activity = this
    fun getHostActivity(): Activity = this
    fun getDisposables(): CompositeDisposable = disposables

    /** Receives the window insets of the content view; set before onCreate. */
    fun setInsetsListener(listener: OnApplyWindowInsetsListener) {
        insetsListener = listener
    }

    fun setWindowInsetsListener(listener: OnApplyWindowInsetsListener) = setInsetsListener(listener)

    /** This page, to close once it has opened the next. */
    fun currentActivity(): Activity? = this

    /** Adds the activity to ActivityHolder ahead of the lifecycle callback. */
    fun attachActivity(activity: Activity) = ActivityHolder.add(activity)

    /** Applies the status bar style before the window is made. */
    fun initStatusBar(activity: Activity) {
        activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    /** Shows the loading dialog while the view model's loading status is 1. */
    fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.getLoadingStatus().observe(this) { if (it == 1) showLoading() else hideLoading() }
    }

    fun showLoading() = showLoading(null as CharSequence?)

    fun showLoading(resId: Int) = showLoading(getString(resId))

    fun showLoading(text: CharSequence?) {
        if (loadingDialog?.isShowing == true || isFinishing) return
        val content = LinearLayout(this)
        content.setPadding(48, 48, 48, 48)
        content.addView(ProgressBar(this))
        if (text != null) content.addView(TextView(this).apply { this.text = text })
        loadingDialog = Dialog(this).apply {
            setContentView(content)
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun launchActivity(cls: Class<*>) = launchActivity(cls, null)

    fun launchActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    fun navigate(cls: Class<*>) = launchActivity(cls, null)
    fun navigate(cls: Class<*>, bundle: Bundle?) = launchActivity(cls, bundle)
    fun jumpTo(cls: Class<*>) = launchActivity(cls, null)
    fun startPage(cls: Class<*>, bundle: Bundle?) = launchActivity(cls, bundle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterValue = createPresenter()
        initExtras(intent.extras)
        onRestoreState(savedInstanceState)
        val view = createContentView() ?: createView() ?: createLayout() ?: inflateView() ?: getLayoutView()
        view?.let {
            setContentView(it)
            insetsListener?.let { listener -> ViewCompat.setOnApplyWindowInsetsListener(it, listener) }
        }
        initImmersionBar()
        initView(savedInstanceState)
        initView()
        initViews(savedInstanceState)
        onInitViews()
        initData(savedInstanceState)
        autoSendCode(savedInstanceState)
        initListener()
        initListeners()
        bindListeners()
        bindObservers()
    }

    override fun onDestroy() {
        hideLoading()
        disposables.clear()
        super.onDestroy()
    }

    fun registerViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

    val activity: Activity
        @JvmName("activityValue") get() = this

    /** Dark status bar icons over a light page. */
    fun setLightStatusBar(activity: Activity) {
        androidx.core.view.WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    fun getActivityContext(): Context = this

    /** Presenters here get their view in their constructor; nothing more to attach. */
    fun attachView(view: Any) {}

    /** bus.EventBus delivers to every shown BaseActivity already; nothing to switch. */
    fun setEventBusEnabled(enabled: Boolean) {}

    private var loadingOnRequest = false

    /** Whether the page's requests show the loading dialog while they run (the old call host turns it on). */
    fun setLoading(enabled: Boolean) {
        loadingOnRequest = enabled
    }

    fun isLoading(): Boolean = loadingOnRequest

    /** Drops the loading dialog and the page's subscriptions (the old call host, as it finishes). */
    fun releaseResources() {
        hideLoading()
        disposables.clear()
    }
}
