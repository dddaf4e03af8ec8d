/*
 * Inflates a view binding by reflection from the subclass's type argument, then sizes and places
 * the dialog window. onCreate keeps a fixed order: inflate, apply fitsSystemWindows to the root,
 * set it as content, run setupWindow, then call onBindingReady. setupWindow reads the open
 * properties once, so subclasses change behaviour by overriding them.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.alsavik.tr.R
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

open class BaseDialog2<T : ViewBinding>(context: Context) : Dialog(context, R.style.hh) {
    lateinit var mViewBinding: T
    open var statusBarColor: Int = Color.TRANSPARENT
    open var fitsSystemWindows: Boolean = false

    open val windowHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open val gravity: Int
        get() = 0

    /**
     * When true, setupWindow sets dimAmount to 0, so the content behind the dialog is not dimmed.
     */
    open val isDimmed: Boolean = false

    open val isImmersive: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The reflection below needs the concrete class to extend BaseDialog2 directly with a
        // binding type argument; otherwise a cast fails. The binding's static
        // inflate(LayoutInflater) is invoked with a null receiver.
        super.onCreate(savedInstanceState)
        // Inflate the binding class given as the type argument
        mViewBinding =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let { cls ->
                (cls as Class<T>).getDeclaredMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater)
            } as T

        mViewBinding.root.fitsSystemWindows = fitsSystemWindows
        setContentView(mViewBinding.root)
        setupWindow()
        onBindingReady()
    }

    open fun onBindingReady() {}

    fun setupWindow() {
        val params = window?.attributes
        window?.setBackgroundDrawable(null)
        window?.decorView?.setPadding(0, 0, 0, 0)
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = windowHeight
        params?.horizontalMargin = 0f
        params?.verticalMargin = 0f
        params?.gravity = gravity

        if (isDimmed) {
            params?.dimAmount = 0f
        }

        window?.attributes = params

        // A bottom-gravity dialog skips the status-bar styling even when isImmersive is true.
        if (isImmersive) {
            if (gravity != Gravity.BOTTOM) {
                setupStatusBar()
            }
        }
    }

    fun setupStatusBar() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The new flags are ORed into the current visibility, so flags already set on the decor
        // view are kept.
        val uiVisibility = window?.decorView?.systemUiVisibility!!
        window?.decorView?.systemUiVisibility =
            uiVisibility.or(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
        window?.statusBarColor = statusBarColor
    }

    val binding: T
        get() = mViewBinding
}
