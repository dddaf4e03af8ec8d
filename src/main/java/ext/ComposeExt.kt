/*
 * Compose modifiers: a click that ignores repeats within an interval, and a horizontal flip in
 * right-to-left layouts.
 */
package ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/** Clicks closer together than [interval] ms count once. */
fun Modifier.clickableWithInterval(interval: Long = 500L, onClick: () -> Unit): Modifier = composed {
    // The last accepted click time survives recomposition; starting at 0 lets the first click
    // through.
    val last = remember { mutableLongStateOf(0L) }
    // A null indication draws no ripple or press effect.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
        val now = System.currentTimeMillis()
        // With interval 500, clicks at 1000 and 1400 ms run once; one at 1500 runs again, as the
        // gap is counted from the last accepted click.
        if (now - last.longValue >= interval) {
            last.longValue = now
            onClick()
        }
    }
}

/** Mirrors the content in right-to-left layouts (e.g. a back arrow). */
fun Modifier.autoMirror(): Modifier = composed {
    // scaleX -1 flips the drawing around its centre; the layout size is unchanged.
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
}
