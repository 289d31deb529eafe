/*
 * Draws a one-line header row: a bilingual prompt asking where the service is, followed by a round
 * accent badge holding a location pin at the far end.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ServiceAreaContent(private val strings: LocalizedStrings) {
    @Composable
    fun Render() {
        // Padding is 22 dp at the start and 8 dp at the end, so the badge sits nearer its edge
        // than the text does to its own.
        Row(
            modifier = Modifier.padding(start = 22.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = strings.pick("Cu\u00e9ntanos d\u00f3nde ser\u00e1", "Tell us where it is"),
                color = accentColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            // Weight takes all the width the text and badge leave free, pushing the badge to the
            // end.
            Spacer(Modifier.weight(1f))
            // Round badge at the end of the row
            Surface(
                modifier = Modifier.size(38.dp),
                shape = CircleShape,
                color = accentColor,
                content = { ServiceAreaBadgeIcon() }
            )
        }
    }
}

/** Location pin centred in the service-area badge. */
@Composable
internal fun ServiceAreaBadgeIcon() {
    // Surface passes its minimum size to its content, so this Box fills the 38 dp badge, and
    // centring leaves 9 dp on each side of the 20 dp pin.
    Box(contentAlignment = Alignment.Center) {
        // A null description marks the pin as decorative for accessibility services.
        Icon(Icons.Default.LocationOn, contentDescription = null, modifier = Modifier.size(20.dp), tint = accentDeep)
    }
}
