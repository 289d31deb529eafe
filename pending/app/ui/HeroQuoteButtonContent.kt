package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

/** Contenido (RowScope) del botón "Cotiza tu evento" del hero. */
class HeroQuoteButtonContent(
    private val messages: ErrorMessages
) : Function3<RowScope, Composer, Int, Unit> {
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

    /**
     * Passes the RowScope through to render, which needs it for the weighted spacer.
     */
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) = render(scope)
}
