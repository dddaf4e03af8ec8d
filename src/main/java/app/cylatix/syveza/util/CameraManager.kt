package app.cylatix.syveza.util

import app.cylatix.syveza.entity.CallEntity
import com.syveza.app.zego.ZegoRoomCallback
import im.zego.zegoexpress.ZegoExpressEngine

/**
 * The one holder of the video engine (camera, microphone, rooms, streams), reached as
 * CameraManager.instance / instance() / get() / getInstance() / zegoEngine.getInstance(), and the
 * engine as engine / engine() / getEngine() / sdk() / getCamera(). Its events go to ZegoRoomCallback.
 */
class CameraManager private constructor() {
    private var rtcConfig: CallEntity.RtcConfig? = null

    @get:JvmName("engineValue")
    val engine: ZegoExpressEngine
        get() = ZegoExpressEngine.getEngine().also { it.setEventHandler(ZegoRoomCallback) }

    fun getEngine(): ZegoExpressEngine = engine

    fun engine(): ZegoExpressEngine = engine

    fun sdk(): ZegoExpressEngine = engine

    fun getCamera(): ZegoExpressEngine? = engine

    /** Sets the engine up with the call's RTC config (app id and sign). */
    fun setRtcConfig(config: CallEntity.RtcConfig?) {
        if (config != null) rtcConfig = config
        initialize()
    }

    fun initialize() {
        engine.setEventHandler(ZegoRoomCallback)
    }

    companion object {
        private val manager by lazy { CameraManager() }

        @get:JvmName("instanceValue")
        val instance: CameraManager get() = manager

        /** The companion, as the call view model names it (zegoEngine.getInstance()). */
        val zegoEngine: Companion get() = this

        @JvmStatic
        fun instance(): CameraManager = manager

        @JvmStatic
        fun get(): CameraManager = manager

        @JvmStatic
        fun getInstance(): CameraManager = manager
    }
}
