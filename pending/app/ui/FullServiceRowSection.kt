package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.domain.ServicePackage
import o3.a0_2

/**
 * Renders the full-service heading, a horizontal row of package cards, then the bartender card,
 * all inside the caller's column.
 */
@Composable
internal fun ColumnScope.FullServiceRowSection(messages: ErrorMessages, onSelect: (ServicePackage) -> Unit) {
    Text(
        text = messages.select("EXPERIENCIAS DE SERVICIO COMPLETO", "FULL-SERVICE EXPERIENCES"),
        color = accentSoft,
        style = MaterialTheme.typography.n().copy(
            letterSpacing = a0_2.k(1.15),
            fontWeight = FontWeight.c(),
        ),
    )
    // Keys must stay unique across packages; two packages sharing a category name would collide
    // and break the lazy row.
    LazyRow(
        modifier = Modifier.h(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are keyed by their category name.
        items(packages, key = { it.category.name }) { servicePackage ->
            PackageCard(servicePackage, messages, onSelect)
        }
    }
    // Gap separating the package row from the bartender card below it.
    Spacer(modifier = Modifier.i(8.dp))
    BartenderExperienceCard(messages, onSelect)
}
