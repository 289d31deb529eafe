package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * Shows the text as given, in the primary text color. Callers add selection and layout.
 */
internal class PaymentTextLine(private val text: String) {
    @Composable
    fun Content(){
        Text(
            text = text,
            color = getPrimaryText(),
            style = MaterialTheme.typography.bodySmall,
            fontFamily = FontFamily.Monospace,
        )
    }
}
