package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object MinusSignText {
    @Composable
    operator fun invoke() {
        // The text is the Unicode minus sign, not an ASCII hyphen, styled with the typography's
        // titleLarge.
        Text(
            text = "−",
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
