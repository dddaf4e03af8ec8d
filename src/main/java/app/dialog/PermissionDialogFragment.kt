/*
 * Base dialog fragment that inflates its view binding by reflection, runs multi-permission
 * requests with a grant or deny callback, and takes over window layout and system-bar insets.
 * onCreate and setupDialog read width, height, gravity, dimming and back-key behaviour from open
 * methods. setupDialog makes the window draw edge to edge, shows or hides the status bar from an
 * application-wide flag, and installs an insets listener that keeps that flag and the decor
 * padding in step before forwarding each pass to insetsListeners. showDialog forces the fragment's
 * shown state by reflection before adding it.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.cylatix.syveza.log.NSLogUtils
import app.alsavik.tr.R
import androidx.activity.result.ActivityResultLauncher
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.BaseApplication
import java.lang.reflect.ParameterizedType
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

/**
 * 基类 Dialog
 */
open class PermissionDialogFragment<T : ViewBinding> : DialogFragment() {
    lateinit var mViewBinding: T

    val viewBinding: T
        get() = mViewBinding

    private var dimBehind = false
    /**
     * Guards lightStatusBar, which setupDialog and the insets listener both write.
     */
    private val lock = Any()
    private var lightStatusBar: Boolean = false
        get() = synchronized(lock) { field }
        set(value) {
            synchronized(lock) {
                field = value
            }
        }

    open fun getGravity(): Int {
        return 0
    }

    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getDialogHeight(): Int {
        // Delegates to getWindowHeight, so a subclass may override either one.
        return getWindowHeight()
    }

    /** The dialog's height; the subclasses override this one. */
    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /** False keeps the dialog's content clear of the system bars. */
    open fun isFullScreen(): Boolean = true

    /** Whether the back key closes the dialog. */
    open fun shouldDismissOnBack(): Boolean = shouldCloseOnBack()

    open fun shouldCloseOnBack(): Boolean = true

    open fun onPermissionsGranted(requestCode: Int, permissions: Array<String>?) {

    }

    open fun onPermissionsDenied(requestCode: Int, permissions: Array<String>?) {

    }

    /**
     * Setting mDismissed to false and mShownByMe to true lets the same instance be added again
     * after a dismiss. The fragment is added under its simple class name and committed allowing
     * state loss. If any step throws, the exception is dropped and nothing is shown.
     */
    open fun showDialog(fm: FragmentManager) {
        try {
            // Reset DialogFragment's internal state so it can be shown again
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)

            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.setAccessible(true)
            mShownByMeField.set(this, true)
            val ft: FragmentTransaction = fm.beginTransaction()
            ft.setReorderingAllowed(true)
            ft.add(this, this.javaClass.simpleName)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {

        }
    }

    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires. The
     * result counts as denied if any pending permission maps to false; a permission missing from
     * the result, or a null or empty pending array, leads to onPermissionsGranted. For example,
     * pending CAMERA and RECORD_AUDIO with RECORD_AUDIO false calls onPermissionsDenied once with
     * requestCode and the whole array.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            var hasDenied = false
            if (!pendingPermissions.isNullOrEmpty()) {
                for (key in pendingPermissions!!) {
                    if (result[key] == false) {
                        hasDenied = true
                        break
                    }
                }
            }

            if (hasDenied) {
                onPermissionsDenied(requestCode, pendingPermissions)
            } else {
                onPermissionsGranted(requestCode, pendingPermissions)
            }

        }

    lateinit var windowInsetsController: WindowInsetsControllerCompat
    private var requestCode = -1
    var pendingPermissions: Array<String>? = null

    /**
     * The code and permissions are stored before launch because the callback reads them from these
     * fields. A second call before the result arrives overwrites them.
     */
    fun requestPermissions(requestCode: Int, permissions: Array<String>) {
        this.pendingPermissions = permissions
        this.requestCode = requestCode
        permissionLauncher.launch(permissions)
    }

    open fun isDimBehind(): Boolean {
        return dimBehind
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.hh)
        // A dialog that the back key may not close is never cancelable; otherwise the caller's
        // setting stays.
        if (!shouldDismissOnBack()) isCancelable = false
    }

    /**
     * Uses the fragment's own layoutInflater rather than the inflater argument, with no parent.
     * The same reflection rule holds: the subclass must extend this class directly with a binding
     * type argument.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the binding class given as the type argument
        mViewBinding =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let { cls ->
                (cls as Class<T>).getDeclaredMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater)
            } as T

        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        NSLogUtils.log(this.javaClass.simpleName, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NSLogUtils.log("onDestroyView")
        insetsListeners.clear()
        // After this, the launcher no longer delivers results to this fragment. Listeners tied to
        // the old view are dropped.
        permissionLauncher.unregister()
    }

    override fun onStart() {
        super.onStart()
        NSLogUtils.log(this.javaClass.simpleName, "onStart")
    }

    override fun onStop() {
        super.onStop()
        NSLogUtils.log(this.javaClass.simpleName, "onStop")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before onInitViews, so subclass setup in onInitViews can rely on it.
        initView()
        onInitViews()
    }

    open fun onInitViews() {}

    open fun initView() {
        NSLogUtils.log(this.javaClass.simpleName, "initView")
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val window = dialog.window
        val params = window?.attributes

        window?.setBackgroundDrawable(null)
        window?.decorView?.setPadding(0, 0, 0, 0)

        // ✅ 设置宽高
        params?.width = getDialogWidth()
        params?.height = getDialogHeight()

        params?.horizontalMargin = 0f
        params?.verticalMargin = 0f

        // 设置 window gravity（控制 Dialog 的位置）
        params?.gravity = getGravity()

        // 设置背景透明度 半透明
        if (isDimBehind()) {
            // 去掉黑色背景
            params?.dimAmount = 0f
        } else {
            // When isDimBehind is false, the background is dimmed at 0.8.
            params?.dimAmount = 0.8f
        }

        window!!.attributes = params


        // Content draws behind the system bars, and the insets listener below applies the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 创建WindowInsetsControllerCompat
        windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.setSystemBarsBehavior(1)
        windowInsetsController.setAppearanceLightStatusBars(false)

        // The status bar starts shown or hidden from the application-wide flag. The flag is cached
        // here for the listener to compare against.
        lightStatusBar = BaseApplication.instance.isLightStatusBar()
        if (lightStatusBar) {
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        } else {
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        }


        // 给window.decorView设置inset 监听器
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets_ ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // The bars and the flag are only adjusted while the fragment is resumed. In other
                // states the insets go only to insetsListeners.
                val lightStatusBar_ = MyApplication.instance.isLightStatusBar()
                // When the cached flag matches the application's, the real status-bar visibility
                // is written back to both. Bottom padding is then 0 if both bars show, and
                // otherwise the navigation bar's bottom inset. When the flags differ, the flag
                // changed elsewhere, so the cached value follows it and the status bar is shown
                // with its bottom inset as padding, or hidden.
                if (this.lightStatusBar == lightStatusBar_) {
                    val statusBars =
                        insets_.isVisible(WindowInsetsCompat.Type.statusBars())
                    val navigationBars = insets_.isVisible(WindowInsetsCompat.Type.navigationBars())
                    val statusBarInsets =
                        insets_.getInsets(WindowInsetsCompat.Type.statusBars())

                    MyApplication.instance.setLightStatusBar(statusBars)
                    this.lightStatusBar = statusBars
                    if (statusBars && navigationBars) {
                        v.setPadding(0, 0, 0, 0)
                    } else {
                        v.setPadding(
                            0, 0, 0,
                            insets_.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                        )
                    }
                } else {
                    this.lightStatusBar = lightStatusBar_
                    if (lightStatusBar_) {
                        val statusBarInsets =
                            insets_.getInsets(WindowInsetsCompat.Type.statusBars())
                        windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
                        v.setPadding(0, 0, 0, statusBarInsets.bottom)
                    } else {
                        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
                    }
                }
            }
            // Forwarded on every pass, resumed or not, after the built-in handling.
            for (listener in insetsListeners) {
                listener.onApplyWindowInsets(v, insets_)
            }
            // CONSUMED keeps the insets from reaching the decor view's children, so subclasses
            // receive them only through insetsListeners.
            WindowInsetsCompat.CONSUMED
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turns off the system's contrast scrim behind the navigation bar on Android 10 and
            // later.
            window.setNavigationBarContrastEnforced(false)
        }
    }

    /**
     * Subclasses add listeners here; onDestroyView clears them.
     */
    val insetsListeners = ArrayList<OnApplyWindowInsetsListener>()
}
