package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Contenido (RowScope) del botón "Cotiza tu evento" del hero. */
class HeroQuoteButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    fun render(scope: RowScope) {
        // The English wording here differs from the final call-to-action button's English label.
        Text(messages.select("Cotiza tu evento", "Get an event quote"), fontWeight = FontWeight.Bold)
        // Modifier.weight needs the received RowScope; the spacer fills the spare width, pushing
        // the 41 dp badge to the end.
        Spacer(with(scope) { Modifier.weight(1f) })
        // Insignia circular con el color de acento; su contenido es un lambda compartido de la pantalla.
        Surface(
            modifier = Modifier.size(41.dp),
            shape = CircleShape,
            color = getAccentSoft(),
            content = heroQuoteBadgeContent
        )
    }
}

/** Forward arrow centred in the hero button's accent badge. */
internal val heroQuoteBadgeContent: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(20.dp), tint = getAccentDeep())
    }
}
