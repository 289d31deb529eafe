/*
 * Shows a padded message looked up by code: the key goes to strings.messageForCode, and the
 * returned text is drawn in textColor.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LocalizedTextContent(
    val strings: ErrorMessages,
    val key: String,
) {
    @Composable
    fun invoke() {
        Text(
            text = strings.messageForCode(key),
            modifier = Modifier.padding(14.dp),
            color = textColor,
        )
    }
}
