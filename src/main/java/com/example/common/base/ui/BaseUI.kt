package com.example.common.base.ui

import base.BaseViewModel

/** A screen that shows a view model's loading state (the dialogs hand theirs to the screen under them). */
interface BaseUI {
    fun observeViewModel(viewModel: BaseViewModel)

    fun addViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)

    fun bindViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)
}
