package app.cylatix.syveza.mvvm.vm

import base.BaseViewModel

/** The main screen's view model, shared by its tabs (activityViewModels). */
class MainVM : BaseViewModel()
