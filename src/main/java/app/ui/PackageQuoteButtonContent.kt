package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PackageQuoteButtonContent(private val strings: ErrorMessages) {
    @Composable
    fun RowScope.RenderQuoteButton() {
        // The label is picked from the Spanish and English pair by the strings object, so both
        // texts must stay in step.
        Text(
            text = strings.select("COTIZAR ESTE PAQUETE", "QUOTE THIS PACKAGE"),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.45.sp,
        )
        // Keeps an 8 dp gap between the label and the arrow, since the row adds no spacing of its
        // own.
        Spacer(Modifier.width(8.dp))
        // The auto-mirrored arrow flips in right-to-left layouts, so it always points toward
        // reading direction.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(17.dp),
        )
    }
}
