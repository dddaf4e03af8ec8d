/*
 * Wraps click actions so that, on each view, a click too soon after the last accepted one is
 * dropped. debounced keeps the time of the last accepted click in the view's own tag, so the limit
 * is per view and carries over when a new debounced listener replaces the old one. Every other
 * function here forwards, directly or through another, to clickWithDebounce, or to debounced when
 * it takes its own interval. They differ only in name and in taking a lambda or a
 * View.OnClickListener.
 */
package click

import android.view.View

/** Clicks that fire once per half second at most, so a double tap does not act twice. */
private const val INTERVAL_MS = 500L

/**
 * Reads the last accepted time, or 0 when unset, so the first click always passes. The new time is
 * stored before the action runs, so a click triggered from inside the action is dropped. Example:
 * last 1000, now 1400, interval 500 gives 400, which is dropped; at 1500 the click runs.
 */
private fun debounced(action: (View) -> Unit, interval: Long = INTERVAL_MS) = View.OnClickListener { view ->
    val last = view.getTag(R_TAG) as? Long ?: 0L
    val now = System.currentTimeMillis()
    if (now - last >= interval) {
        view.setTag(R_TAG, now)
        action(view)
    }
}

/** A key for View.setTag(int, Object) that no resource uses (ids have the 0x7f package byte). */
private const val R_TAG = 0x7e000001

/**
 * Replaces any listener already on the view, but the tag's time stays, so a recent click still
 * blocks the next one.
 */
fun View.clickWithDebounce(action: (View) -> Unit) = setOnClickListener(debounced(action))
fun View.setDebouncedClick(action: (View) -> Unit) = clickWithDebounce(action)
fun View.setDebounceClick(action: (View) -> Unit) = clickWithDebounce(action)
fun View.setDebounceClickListener(action: (View) -> Unit) = clickWithDebounce(action)
fun View.setDebouncedClickListener(onClickListener: (View) -> Unit) = clickWithDebounce(onClickListener)
fun View.setOnDebounceClickListener(listener: (View) -> Unit) = clickWithDebounce(listener)
fun View.onSingleClick(listener: (View) -> Unit) = clickWithDebounce(listener)
fun View.singleClick(listener: (View) -> Unit) = clickWithDebounce(listener)
fun View.throttleClick(click: (View) -> Unit) = clickWithDebounce(click)

/**
 * For Java callers with a View.OnClickListener, whose bound onClick becomes the debounced action.
 */
fun setDebouncedClick(view: View, listener: View.OnClickListener) = view.clickWithDebounce(listener::onClick)

/**
 * Static forms of the same debounced click, for Java callers.
 */
object ViewClickUtils {
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) = view.clickWithDebounce(listener::onClick)

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener) = setClickListener(view, listener)

    @JvmStatic
    fun click(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)

    @JvmStatic
    fun clicks(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)

    @JvmStatic
    fun singleClick(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)

    // The interval has a default, but with no @JvmOverloads a Java caller must still pass it.
    @JvmStatic
    fun setOnSingleClickListener(view: View, action: (View) -> Unit, interval: Long = INTERVAL_MS) =
        view.setOnClickListener(debounced(action, interval))

    @JvmStatic
    fun setDebouncedClick(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)

    // The caller's interval is compared against the same tag as the 500 ms forms, so it counts a
    // click accepted by either.
    @JvmStatic
    fun setDebouncedClick(view: View, action: (View) -> Unit, intervalMs: Long) =
        view.setOnClickListener(debounced(action, intervalMs))
}

fun View.bindClick(listener: View.OnClickListener) = clickWithDebounce(listener::onClick)
fun View.setOnSingleClick(listener: (View) -> Unit) = clickWithDebounce(listener)
fun View.onClick(listener: (View) -> Unit) = clickWithDebounce(listener)

/** The debounced click, with a View.OnClickListener. */
fun View.setOnSingleClickListener(listener: View.OnClickListener) = clickWithDebounce(listener::onClick)

fun View.setDebounceClickListener(listener: View.OnClickListener) = clickWithDebounce(listener::onClick)

fun View.click(action: (View) -> Unit) = clickWithDebounce(action)
fun View.setOnSingleClick(listener: View.OnClickListener) = clickWithDebounce(listener::onClick)

fun View.setOnSafeClickListener(action: (View) -> Unit) = clickWithDebounce(action)

fun View.setOnSafeClickListener(listener: View.OnClickListener) = clickWithDebounce(listener::onClick)

fun View.setOnThrottledClick(action: (View) -> Unit) = clickWithDebounce(action)

fun View.setOnViewClickListener(action: (View) -> Unit) = clickWithDebounce(action)
fun View.clickWithTrigger(action: (View) -> Unit) = clickWithDebounce(action)
fun View.clickThrottled(action: (View) -> Unit) = clickWithDebounce(action)
/**
 * The JVM name keeps this apart from the View extension clickWithTrigger, which compiles to the
 * same (View, Function1) signature.
 */
@JvmName("clickWithTriggerOn")
fun clickWithTrigger(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)
fun clickWithTrigger(view: View, listener: View.OnClickListener) = view.clickWithDebounce(listener::onClick)
