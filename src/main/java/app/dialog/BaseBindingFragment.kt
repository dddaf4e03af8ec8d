package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view is its binding VB (found by reflection from the type argument), with the
 * hooks the screens override, called in this order once the view exists: onViewCreated(view),
 * initView(s), initListener, initEvents, onViewBound, observeData/ViewModel(s), initData,
 * bindData; onLazyLoad on the first resume.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!
    private var loaded = false

    open fun onViewCreated(view: View) {}
    open fun initView(view: View) {}
    open fun initViews(view: View) {}
    open fun initListener(view: View) {}
    open fun initEvents(view: View) {}
    open fun onViewBound(view: View) {}
    open fun observeData(view: View) {}
    open fun observeViewModel(view: View) {}
    open fun observeViewModels(view: View) {}
    open fun initData(view: View) {}
    open fun bindData(view: View) {}
    open fun onLazyLoad() {}
    open fun isSwipeEnabled(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType || (type.genericSuperclass as ParameterizedType).rawType != BaseBindingFragment::class.java) {
            type = type.superclass
        }
        val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        _binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
        initView(view)
        initViews(view)
        initListener(view)
        initEvents(view)
        onViewBound(view)
        observeData(view)
        observeViewModel(view)
        observeViewModels(view)
        initData(view)
        bindData(view)
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }
}
