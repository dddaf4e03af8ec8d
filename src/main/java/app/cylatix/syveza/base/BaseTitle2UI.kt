/*
 * Activity base that wraps every content view in a vertical LinearLayout with a 44 dp title bar on
 * top. onCreate registers the class as its own insets listener before the parent setup runs. The
 * layout-ID overload of setContentView inflates the layout and passes it to the view overload,
 * which builds the root and creates mTitleBarBinding. Because that binding is lateinit, the title,
 * menu, style and insets methods work only after setContentView has run.
 */
package app.cylatix.syveza.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.alsavik.tr.R

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.ViewTitleBarBinding

import androidx.core.content.ContextCompat as ContextDrawables
import androidx.viewbinding.ViewBinding

open class BaseTitle2UI<T : ViewBinding> : SyveZaBaseUI<T>(), OnApplyWindowInsetsListener {

    /**
     * Zero means no colour, in which case setContentView copies the content view's own background
     * instead.
     */
    open fun getBackgroundColor(): Int {
        return backgroundColor
    }

    @JvmField
    var backgroundColor: Int = 0
    lateinit var mTitleBarBinding: ViewTitleBarBinding

    fun addTopMenuView(view: View) {
        // Assumes the title bar root's first child is a ViewGroup; the cast throws if it is not.
        val container = mTitleBarBinding.root.getChildAt(0) as ViewGroup
        container.addView(view)
    }

    fun setTitle(title: String?) {
        mTitleBarBinding.tvTitle.text = title
        mTitleBarBinding.tvTitle.visibility = View.VISIBLE
    }

    fun applyTitleStyle() {
        // If getDrawable returns null, the back button's start drawable is cleared.
        val drawable  = ContextDrawables.getDrawable(this, R.mipmap.kw)
        mTitleBarBinding.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        mTitleBarBinding.tvTitle.setTextColor(Color.WHITE)
    }

    // Pushes the title bar down by the top inset and consumes the insets
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val titleBar = mTitleBarBinding.root
        val params = titleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin changes; returning CONSUMED keeps the insets from being dispatched
        // further down the view tree.
        params.topMargin = systemBarInsets.top
        titleBar.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent drops the layout's root layout params, which the view
        // overload replaces with MATCH_PARENT on both axes.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    // Wraps the content in a vertical layout with the title bar on top
    override fun setContentView(view: View?) {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val titleBindingLocal = ViewTitleBarBinding.inflate(layoutInflater)
        mTitleBarBinding = titleBindingLocal
        if (getBackgroundColor() != 0) {
            root.setBackgroundColor(getBackgroundColor())
        } else root.background = view?.background

        ClickUtils.expandClickArea(mTitleBarBinding.btnTitleBack, 20)
        // The back button runs the same path as the system back action.
        mTitleBarBinding.btnTitleBack.setOnClickListener { v -> onBackPressed() }

        root.addView(
            mTitleBarBinding.root,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(44f)
            )
        )

        // -1 is MATCH_PARENT; the content is added after the title bar, so it sits below it.
        root.addView(view, LinearLayout.LayoutParams(-1, -1))

        super.setContentView(root)
    }


    fun setTitleText(title: String?) = setTitle(title)

    /**
     * Exposes the superclass's mBinding under another name.
     */
    val mViewBinding: T
        get() = mBinding

    fun setTitleStyle() = applyTitleStyle()

    /** The title bar (the post list shows its back button through it). */
    val titleBinding: ViewTitleBarBinding
        get() = mTitleBarBinding

    /**
     * Defined as a member extension, so it can be called only inside this class or its subclasses;
     * GONE also frees the button's space.
     */
    fun ViewTitleBarBinding.setShowBack(show: Boolean) {
        btnTitleBack.visibility = if (show) View.VISIBLE else View.GONE
    }
}
