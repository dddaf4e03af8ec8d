/*
 * Thin Compose wrappers: CommonComposable hands its loading flag and content straight to BaseUI,
 * and baseLoadingProgressIndicator draws Material 3's circular spinner in a given colour.
 */
package app.compose.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData

/** A screen on [BaseUI] that shows the loading dialog while [loadingVisible] is 1. */
@Composable
fun CommonComposable(loadingVisible: MutableLiveData<Int>? = null, content: @Composable (PaddingValues) -> Unit) {
    BaseUI(data = loadingVisible, content = content)
}

@Composable
fun baseLoadingProgressIndicator(modifier: Modifier = Modifier, indicatorColor: Color) {
    // Without a progress argument the indicator spins indefinitely.
    CircularProgressIndicator(modifier = modifier, color = indicatorColor)
}
