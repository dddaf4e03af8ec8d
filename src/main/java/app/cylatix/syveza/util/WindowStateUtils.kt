package app.cylatix.syveza.util

/** Which windows (pages and dialogs) are open, by type: recharge, call or other. */
object WindowStateUtils {
    enum class WindowType { Recharge, Call, Other }

    interface WindowStateListener {
        fun getWindowType(): WindowType?

        val windowTag: String?
            get() = javaClass.name

        val windowName: String?
            get() = javaClass.simpleName
    }

    class WindowStateManager private constructor() {
        private val open = LinkedHashSet<WindowStateListener>()

        fun register(listener: WindowStateListener) {
            open += listener
        }

        fun unregister(listener: WindowStateListener) {
            open -= listener
        }

        fun isOpen(type: WindowType): Boolean = open.any { it.getWindowType() == type }

        companion object {
            private val instance = WindowStateManager()

            @JvmStatic
            fun getInstance(): WindowStateManager = instance
        }
    }

    /** The registry as the call screens reach it: WindowStateUtils.get().addListener(this). */
    @JvmStatic
    fun get(): Listeners = Listeners

    object Listeners {
        fun addListener(listener: WindowStateListener) = WindowStateManager.getInstance().register(listener)

        fun removeListener(listener: WindowStateListener) = WindowStateManager.getInstance().unregister(listener)
    }
}
