package app.cylatix.syveza.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.alsavik.tr.R
import java.lang.reflect.ParameterizedType
import android.app.Dialog
import android.widget.ProgressBar
import base.BaseViewModel
import com.example.common.base.ui.BaseUI

/**
 * Base of the view-binding screens. onCreate inflates VB (the type argument) through its static
 * inflate(LayoutInflater), sets its root as content, then runs the hooks: intent and view model,
 * views, listeners, observers, data. The subclasses override the hooks under the names they use,
 * so each name is one open member here, all called in that order.
 */
abstract class SyveZaBaseUI<VB : ViewBinding> : AppCompatActivity(), BaseUI {
    private var insetsListener: OnApplyWindowInsetsListener? = null
    lateinit var mBinding: VB

    val binding: VB
        @JvmName("bindingValue") get() = mBinding
    val viewBinding: VB
        @JvmName("viewBindingValue") get() = mBinding

    fun binding(): VB = mBinding
    fun getBinding(): VB = mBinding
    fun getViewBinding(): VB = mBinding
    fun requireBinding(): VB = mBinding

    /** Receives the window insets of the content view, from onCreate on or at once if set later. */
    fun setWindowInsetsListener(listener: OnApplyWindowInsetsListener) {
        insetsListener = listener
        if (::mBinding.isInitialized) ViewCompat.setOnApplyWindowInsetsListener(mBinding.root, listener)
    }

    fun setInsetsListener(listener: OnApplyWindowInsetsListener) = setWindowInsetsListener(listener)

    open fun getLayoutId(): Int = 0
    open fun isLightStatusBar(): Boolean = true
    open fun isFullscreen(): Boolean = true
    open fun isFullScreen(): Boolean = isFullscreen()
    open fun isStatusBarHidden(): Boolean = false
    open fun canSwipeBack(): Boolean = true
    open fun isCallBarVisible(): Boolean = true

    open fun initFromIntent() {}
    open fun initViewModel() {}
    open fun initView() {}
    open fun initViews() {}
    open fun onInitView() {}
    open fun initUi() {}
    open fun initListeners() {}
    open fun bindViewModel() {}
    open fun unbindViewModel() {}
    open fun initObserver() {}
    open fun initObservers() {}
    open fun observeData() {}
    open fun onObserveData() {}
    open fun observeViewModel() {}
    open fun observeViewModels() {}
    open fun observeLiveData() {}
    open fun bindObservers() {}
    open fun initData() {}
    open fun loadData() {}
    open fun onLoadData() {}
    open fun refreshData() {}
    open fun onPostCreate() {}
    open fun onPageShown() {}

    /** The title bar that the content view includes (ViewTitleBarBinding's views). */
    fun titleBar(): TitleBar = TitleBar(this)

    class TitleBar(private val activity: AppCompatActivity) {
        fun setBackVisible(visible: Boolean) {
            activity.findViewById<View>(R.id.ft)?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type: Class<*> = javaClass
        while (type.superclass != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                val argument = generic.actualTypeArguments[0]
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    return argument.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("No view binding type for " + javaClass.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen())
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBar()
        mBinding = inflateBinding()
        setContentView(mBinding.root)
        insetsListener?.let { ViewCompat.setOnApplyWindowInsetsListener(mBinding.root, it) }
        initFromIntent()
        initViewModel()
        initView()
        initViews()
        onInitView()
        initUi()
        initListeners()
        bindViewModel()
        initObserver()
        initObservers()
        observeData()
        onObserveData()
        observeViewModel()
        observeViewModels()
        observeLiveData()
        bindObservers()
        initData()
        loadData()
        onLoadData()
        refreshData()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onPostCreate()
    }

    override fun onResume() {
        super.onResume()
        onPageShown()
    }

    override fun onDestroy() {
        unbindViewModel()
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    private var loadingDialog: Dialog? = null

    /** Shows a loading dialog while the view model's loading status is 1. */
    override fun observeViewModel(viewModel: BaseViewModel) {
        viewModel.getLoadingStatus().observe(this) { status ->
            if (status == 1 && loadingDialog == null && !isFinishing) {
                loadingDialog = Dialog(this).apply {
                    setContentView(ProgressBar(this@SyveZaBaseUI))
                    setCancelable(false)
                    show()
                }
            } else if (status != 1) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
    }

    override fun bindViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)
    fun registerViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)
    fun observeLoading(viewModel: BaseViewModel) = observeViewModel(viewModel)

    /** The status bar's look (light or dark icons). */
    fun getStatusBar(): StatusBar = StatusBar(this)

    class StatusBar(private val activity: AppCompatActivity) {
        fun setLightStatusBar(light: Boolean) {
            WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
        }
    }

    /** Draws behind the system bars; the page applies the insets itself (OnApplyWindowInsetsListener). */
    fun applyEdgeToEdge(listener: OnApplyWindowInsetsListener) = setWindowInsetsListener(listener)

    /** Toasts the errors the view model reports. */
    fun observeError(viewModel: BaseViewModel) {
        viewModel.getErrorMessage().observe(this) { if (!it.isNullOrEmpty()) com.blankj.utilcode.util.ToastUtils.showShort(it) }
    }

    /** Shows the view model's error messages as toasts. */
    fun bindErrors(viewModel: base.BaseViewModel) {
        viewModel.getErrorMessage().observe(this) { msg -> if (!msg.isNullOrEmpty()) com.base.common.util.ToastUtil.show(msg) }
    }

    /** The window's system bars and keyboard (show/hide), as the call screens name it. */
    val statusBarController: WindowInsetsControllerCompat
        get() = WindowInsetsControllerCompat(window, window.decorView)

    /** Shows fragment as the page, over the binding's views (the screens that host pages). */
    fun replaceFragment(fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    /** The screen's insets go to it once the view exists (it listens for the keyboard's height). */
    fun registerBase(screen: Any) {
        if (screen is OnApplyWindowInsetsListener) setWindowInsetsListener(screen)
    }

    /** Edge to edge: the screen lays out under the system bars and takes their insets itself (the live room). */
    fun initSystemBars(activity: android.app.Activity) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        registerBase(activity)
    }

    /** The live list's edge-to-edge switch: getScreenConfig().setEdgeToEdge(true). */
    fun getScreenConfig(): SyveZaBaseUI<VB> = this
    fun setEdgeToEdge(enabled: Boolean) = androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, !enabled)

    /** The fake call's name for replaceFragment. */
    fun showFragment(fragment: androidx.fragment.app.Fragment) = replaceFragment(fragment)

    /** false: the back key does not close the screen (the free trial call). */
    open fun isDismissible(): Boolean = true

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isDismissible()) super.onBackPressed()
    }

    /** The app's page switches that a screen turns on (the main screen: the message banner). */
    fun getPageConfig() = app.cylatix.syveza.util.WindowStateUtils.PageConfig
}
