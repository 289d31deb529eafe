package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object LoadingRowItem {
    // Loading row: a centered spinner spanning the list width.
    @Composable
    operator fun LazyItemScope.invoke() {
        // The 36dp padding on every side gives the spinner room, so the row stays visibly tall
        // while loading.
        Box(
            modifier = Modifier.fillMaxWidth().padding(36.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Default spinner size; only the color follows the accent.
            CircularProgressIndicator(
                modifier = Modifier,
                color = accentSoft(),
            )
        }
    }
}
