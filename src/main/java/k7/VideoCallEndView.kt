package k7

/** The old call end page as its presenter sees it (it asks nothing of the page yet). */
interface VideoCallEndView
