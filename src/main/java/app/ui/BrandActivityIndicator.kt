/*
 * Draws two loading indicators that each pair a circular spinner with a text label.
 * BrandActivityIndicator stacks a larger spinner above a centered label across the full width,
 * while ButtonActivityIndicator places a small spinner before its label in a row, sized to sit
 * inside a button.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Fills the width of whatever modifier the caller passes, spacing spinner and label 10 dp apart.
 */
@Composable
internal fun BrandActivityIndicator(label: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Drawn at 28 dp with a 3 dp stroke, using the outline color as its track.
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = accentSoft,
            strokeWidth = 3.dp,
            trackColor = outlineColor,
        )
        // The label uses borderColor rather than the spinner's color, in semibold body text.
        Text(
            text = label,
            color = borderColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
internal fun ButtonActivityIndicator(label: String, color: Color = accentDeep) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The track is the same color at a quarter opacity, so one color argument tints both.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = color,
            strokeWidth = 2.dp,
            trackColor = color.copy(alpha = 0.25f),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(label, fontWeight = FontWeight.Medium)
    }
}
