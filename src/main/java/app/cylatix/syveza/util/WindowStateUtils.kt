package app.cylatix.syveza.util

/**
 * Which windows (pages and dialogs) are open, by type: recharge, call, match or other. The pages
 * add themselves when shown and remove themselves when closed; the callers reach the one store
 * under several names (WindowStateUtils itself, getInstance(), instance, instance(), and
 * WindowStateManager.getInstance()), and add/remove under several spellings.
 */
object WindowStateUtils {
    enum class WindowType {
        Recharge, Call, Match, Other, Live, Normal;

        /** The name the server is told (the busy report of a call). */
        val tag: String
            get() = name
    }

    interface WindowStateListener {
        fun getWindowType(): WindowType?

        val windowTag: String?
            get() = javaClass.name

        val windowName: String?
            get() = javaClass.simpleName

        fun getWindowTraceId(): String? = null

        fun getWindowKey(): String = windowTag ?: javaClass.name

        fun getPageName(): String = javaClass.simpleName

        fun getPageId(): String = javaClass.name

        /** Asked when a payment may have finished (a recharge window checks its order). */
        fun queryPayStatus() {}

        /** Whether a floating (minimised) window may show over this one; the match guide says no. */
        fun isFloatingWindowEnabled(): Boolean = true
    }

    /** A window that names its type as getUITag. */
    interface WindowProvider : WindowStateListener {
        fun getUITag(): WindowType? = null

        override fun getWindowType(): WindowType? = getUITag()
    }

    private val open = LinkedHashSet<WindowStateListener>()

    @JvmStatic
    fun getInstance(): WindowStateUtils = this

    @get:JvmName("instanceValue")
    val instance: WindowStateUtils
        get() = this

    fun instance(): WindowStateUtils = this

    /** A window opening is asked for its payment state at once (a recharge window loads its prices). */
    fun addWindow(listener: WindowStateListener) {
        val added = synchronized(this) { open.add(listener) }
        if (added) listener.queryPayStatus()
    }

    @Synchronized
    fun removeWindow(listener: WindowStateListener) {
        open -= listener
    }

    fun attach(listener: WindowStateListener) = addWindow(listener)
    fun detach(listener: WindowStateListener) = removeWindow(listener)
    fun add(listener: WindowStateListener) = addWindow(listener)
    fun remove(listener: WindowStateListener) = removeWindow(listener)
    fun addListener(listener: WindowStateListener) = addWindow(listener)
    fun removeListener(listener: WindowStateListener) = removeWindow(listener)
    fun register(listener: WindowStateListener) = addWindow(listener)
    fun unregister(listener: WindowStateListener) = removeWindow(listener)

    @Synchronized
    fun isOpen(type: WindowType): Boolean = open.any { it.getWindowType() == type }

    /** Whether a recharge window (the coins page or a pay dialog) is open: the call screens and the gift panel offer one at a time. */
    fun isShowingDialog(): Boolean = isOpen(WindowType.Recharge)

    /**
     * The same question under the names the chat's gift sheet, the match guide and the call's end page
     * ask it: whether a recharge window covers the screen (the screen asking is itself registered).
     */
    fun isShowing(): Boolean = isShowingDialog()

    val isVisible: Boolean
        get() = isShowingDialog()

    val isFullScreen: Boolean
        get() = isShowingDialog()

    /** The open windows, oldest first. */
    @Synchronized
    fun windows(): List<WindowStateListener> = open.toList()

    /** Asks every open window to check its payment (after a payment push). */
    fun queryPayStatus() = windows().forEach { it.queryPayStatus() }

    object WindowStateManager {
        @JvmStatic
        fun getInstance(): WindowStateUtils = WindowStateUtils
    }

    /** The registry as the call screens reach it: WindowStateUtils.get().addListener(this). */
    @JvmStatic
    fun get(): Listeners = Listeners

    object Listeners {
        fun addListener(listener: WindowStateListener) = WindowStateManager.getInstance().register(listener)

        fun removeListener(listener: WindowStateListener) = WindowStateManager.getInstance().unregister(listener)
    }

    /** The newest open window, as the main screen logs and reports it; null when none is open. */
    class CurrentWindow(private val window: WindowStateListener) {
        fun getPage(): String = window.getPageName()

        fun getType(): WindowType? = window.getWindowType()
    }

    @Synchronized
    fun currentWindow(): CurrentWindow? = open.lastOrNull()?.let { CurrentWindow(it) }

    /** A call may ring unless a call or a match is on screen. */
    fun canReceiveCall(): Boolean = !isOpen(WindowType.Call) && !isOpen(WindowType.Match)

    /** The banner of a new message shows once the main screen has enabled it, and not over a call or a match. */
    fun canShowMessageTip(): Boolean = PageConfig.enabled && canReceiveCall()

    /** Forgets the windows (the main screen starts afresh). */
    @Synchronized
    fun reset() = open.clear()

    /** Whether the in-app message banner is on (the main screen turns it on). */
    object PageConfig {
        private var on = false

        val enabled: Boolean
            get() = on

        fun setEnabled(enabled: Boolean) {
            on = enabled
        }
    }
}
