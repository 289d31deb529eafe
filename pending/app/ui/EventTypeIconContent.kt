package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2

/** Ícono de la tarjeta de tipo de evento, centrado en una Box. */
class EventTypeIconContent(
    private val icon: ImageVector
) : Function2<Composer, Int, Unit> {
    @Composable
    fun render() {
        // The Box keeps the fixed 23 dp icon centred inside whatever size the card gives it.
        Box(contentAlignment = Alignment.Center) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(23.dp),
                tint = getAccentSoft()
            )
        }
    }

    /**
     * Delegates to render, so the icon can be passed wherever a composable Function2 is expected.
     */
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = render()
}
