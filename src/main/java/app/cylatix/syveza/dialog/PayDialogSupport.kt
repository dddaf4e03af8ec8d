package app.cylatix.syveza.dialog

import androidx.viewbinding.ViewBinding
import app.cylatix.syveza.base.BaseActivity
import app.dialog.PermissionDialogFragment
import base.BaseViewModel
import com.example.common.base.ui.BaseUI

/*
 * The names the pay dialogs give PermissionDialogFragment's binding and their host's view model
 * binding (the host shows the view model's loading state).
 */

internal fun <T : ViewBinding> PermissionDialogFragment<T>.getViewBinding(): T = viewBinding

internal val <T : ViewBinding> PermissionDialogFragment<T>.vbinding: T
    get() = viewBinding

internal fun BaseUI.bindViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)

internal fun BaseUI.registerViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)

internal fun BaseActivity<*>.attachViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

internal fun BaseActivity<*>.attachVm(viewModel: BaseViewModel) = bindViewModel(viewModel)

internal fun BaseActivity<*>.observeViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

internal fun BaseActivity<*>.addViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)
