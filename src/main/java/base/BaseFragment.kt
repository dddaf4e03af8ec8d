package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the MVP fragments: makes the presenter, takes the content view, then runs the hooks in
 * this order: arguments, views, empty view.
 */
abstract class BaseFragment<P> : Fragment() {
    private var presenterValue: P? = null

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = presenterValue as P

    protected abstract fun createPresenter(): P

    open fun createContentView(): View? = null
    open fun readArguments(view: View?) {}
    open fun initView(view: View?) {}
    open fun initEmptyView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenterValue = createPresenter()
        return createContentView() ?: createView() ?: getViewBinding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments(view)
        initView(view)
        initEmptyView()
        initData()
        initData(view)
        initListener(view)
        setupListeners(view)
        onViewReady(view)
    }

    /* The content view and the later hooks under the names the old call pages give them (after initView, in this order). */
    open fun createView(): View? = null
    open fun getViewBinding(): View? = null
    open fun initData() {}
    open fun initData(view: View) {}
    open fun initListener(view: View) {}
    open fun setupListeners(view: View?) {}
    open fun onViewReady(view: View) {}
}
