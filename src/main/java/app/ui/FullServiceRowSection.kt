/*
 * Lays out the full-service part of the services section inside a column: a bold, letter-spaced
 * label, then a horizontally scrolling row with one PackageCard for each entry of packages, then
 * an 8 dp gap, then BartenderEssentialsCard. The same onSelect callback goes to every card, so any
 * selection reaches the caller.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.domain.ServicePackage
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.FullServiceRowSection(messages: ErrorMessages, onSelect: (ServicePackage?) -> Unit) {
    // The label text comes from messages.select, given a Spanish and an English variant.
    Text(
        text = messages.select("EXPERIENCIAS DE SERVICIO COMPLETO", "FULL-SERVICE EXPERIENCES"),
        color = accentSoft,
        style = MaterialTheme.typography.labelLarge.copy(
            letterSpacing = 1.15.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
    // Lazy-list keys must be unique within the row, so two packages whose ids share a name would
    // make Compose throw. Keys also keep each card attached to its own package when the list
    // changes.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are keyed by their package id's name.
        items(packages, key = { it.id.name }) { servicePackage ->
            PackageCard(messages, servicePackage, onSelect)
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    BartenderEssentialsCard(messages, onSelect)
}
