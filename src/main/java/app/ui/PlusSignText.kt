package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PlusSignText {
    @Composable
    operator fun invoke() {
        // The plus sign uses the same titleLarge style as the minus in MinusSignText, so the pair renders
        // consistently.
        Text(
            text = "+",
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
