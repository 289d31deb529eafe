/*
 * Draws a centred trailing indicator for a stepped flow: a spinner while busy is true, otherwise
 * an icon whose shape depends on the current step.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.Alignment

/**
 * Shows a 17 dp spinner while busy, otherwise an 18 dp icon chosen by step.
 */
internal class BookingBarContent(
    private val busy: Boolean,
    private val step: Int
) {
    @Composable
    fun Content() {
        // Centring keeps the 17 dp spinner and the 18 dp icon on the same midpoint, so switching
        // busy does not shift the visual centre.
        Box(contentAlignment = Alignment.Center) {
            if (busy) {
                CircularProgressIndicator(
                    modifier = Modifier.size(17.dp),
                    color = accentDeep,
                    strokeWidth = 2.dp
                )
            } else {
                // Example: step 0 to 3 give the forward arrow, while step 4 and any higher value
                // give the send icon.
                Icon(
                    imageVector = if (step < 4) Icons.AutoMirrored.Filled.ArrowForward else Icons.AutoMirrored.Filled.Send,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = accentDeep
                )
            }
        }
    }
}
