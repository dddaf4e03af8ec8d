package presenter

import k7.VideoCallEndView

/** The old call end page's presenter: the page runs its follow, report and feedback through the call view models. */
class VideoCallEndPresenter(private val view: VideoCallEndView)
