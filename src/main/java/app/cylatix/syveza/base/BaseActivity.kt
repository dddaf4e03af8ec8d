package app.cylatix.syveza.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/**
 * Base of the MVP screens: makes the presenter, sets the content view, then calls initViews,
 * initData and initListeners in that order.
 */
abstract class BaseActivity<P : Any> : AppCompatActivity() {
    protected lateinit var presenter: P
    private var insetsListener: OnApplyWindowInsetsListener? = null

    /** False keeps the content clear of the system bars. */
    open val isFullScreen: Boolean
        get() = true

    protected abstract fun createPresenter(): P

    protected open fun createContentView(): View? = null

    protected open fun initViews(bundle: Bundle?) {}

    open fun initData(bundle: Bundle?) {}

    open fun initListeners() {}

    fun getContext(): Context = this

    /** Receives the window insets of the content view; set before onCreate. */
    fun setInsetsListener(listener: OnApplyWindowInsetsListener) {
        insetsListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        createContentView()?.let { view ->
            setContentView(view)
            insetsListener?.let { ViewCompat.setOnApplyWindowInsetsListener(view, it) }
        }
        initViews(savedInstanceState)
        initData(savedInstanceState)
        initListeners()
    }
}
