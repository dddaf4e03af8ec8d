package com.alsavik.app.zego

import app.cylatix.syveza.util.CameraManager
import im.zego.zegoexpress.ZegoExpressEngine

/** The video engine as the second version's screens reach it (the match music's media player): the one CameraManager holds. */
object ZegoEffectsUtils {
    @JvmStatic
    fun getEngine(): ZegoExpressEngine = CameraManager.getInstance().getEngine()
}
