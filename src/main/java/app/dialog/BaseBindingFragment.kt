package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the view-binding fragments. onCreateView inflates VB (the type argument) through its
 * static inflate(LayoutInflater, ViewGroup, boolean); onViewCreated runs the hooks the subclasses
 * override under their own names (views, then observers, then data); the first onResume runs the
 * lazy-load hooks once. The binding is kept for the fragment's whole life: work posted on its views
 * (delayed guides, scrolls) may still run after the fragment is gone.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var mBinding: VB? = null
    private var lazyLoaded = false

    val binding: VB
        @JvmName("bindingValue") get() = mBinding!!
    val viewBinding: VB
        @JvmName("viewBindingValue") get() = mBinding!!

    fun binding(): VB = mBinding!!

    open fun initView(view: View) {}
    open fun initViews(view: View) {}
    open fun onInitView(view: View) {}
    open fun setupViews(view: View) {}
    open fun onBindView(view: View) {}
    open fun onViewCreated(view: View) {}
    open fun initObserver(view: View) {}
    open fun observeData(view: View) {}
    open fun observeViewModel(view: View) {}
    open fun onViewCreatedObserveData(view: View) {}
    open fun initData(view: View) {}
    open fun initData() {}
    open fun initListener(view: View) {}
    open fun initEvents(view: View) {}
    open fun onViewBound(view: View) {}
    open fun observeViewModels(view: View) {}
    open fun bindData(view: View) {}
    open fun onLazyLoad() {}
    open fun onLazyInit() {}
    open fun isLazyLoadEnabled(): Boolean = true
    open fun isSwipeEnabled(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                val argument = generic.actualTypeArguments[0]
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    mBinding = argument.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, container, false) as VB
                    return mBinding!!.root
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("No view binding type for " + javaClass.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyLoaded = false
        initView(view)
        initViews(view)
        onInitView(view)
        setupViews(view)
        onBindView(view)
        onViewCreated(view)
        initListener(view)
        initEvents(view)
        onViewBound(view)
        initObserver(view)
        observeData(view)
        observeViewModel(view)
        observeViewModels(view)
        onViewCreatedObserveData(view)
        initData(view)
        bindData(view)
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyInit()
            onLazyLoad()
        }
    }

    private var loadingView: android.app.Dialog? = null

    /** A progress dialog over the screen until hideLoading. */
    fun showLoading() {
        if (loadingView != null || activity == null) return
        loadingView = android.app.Dialog(requireContext()).apply {
            setContentView(android.widget.ProgressBar(requireContext()))
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingView?.dismiss()
        loadingView = null
    }

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

    fun requireBinding(): VB = mBinding!!

    open fun initObservers(view: View) {}
    open fun loadData() {}
    open fun lazyLoad() {}
    open fun onVisible() {}
    open fun isLazyLoad(): Boolean = false

    /** The screen under the fragment, when it shows loading for view models. */
    fun getBaseUi(): com.example.common.base.ui.BaseUI? = activity as? com.example.common.base.ui.BaseUI

    init {
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            private var observedView: View? = null
            private var loaded = false
            override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
                val view = view ?: return
                if (observedView !== view) {
                    observedView = view
                    initObservers(view)
                }
            }

            override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
                if (!loaded) {
                    loaded = true
                    loadData()
                    lazyLoad()
                }
                onVisible()
            }
        })
    }
}
