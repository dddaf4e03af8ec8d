package modifiers

import androidx.compose.ui.Modifier
import ext.clickableWithInterval

/** A click without ripple, ignoring repeats within the interval. */
fun Modifier.appClickable(interval: Long = 500L, onClick: () -> Unit): Modifier =
    clickableWithInterval(interval, onClick)
