package com.syveza.app.mvp.bean

/** A gift of the old call screen's list (the screen keeps the list; nothing is read from it yet). */
class CallGiftBean
