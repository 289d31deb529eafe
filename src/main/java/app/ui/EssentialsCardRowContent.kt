/*
 * Draws the essentials card's label-and-chevron row: the label text and the chevron's rotation
 * both follow the shared expanded state, which this class only reads through isExpandedState and
 * never writes.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Fila de la Essentials Card: toggle del "Ver todo lo incluido",
 * con chevron rotado según el estado expanded.
 */
class EssentialsCardRowContent(
    private val messages: ErrorMessages,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun render() {
        Row(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The label switches between hide-details and see-everything wording. Each pair hands
            // messages.select a Spanish string first and an English one second.
            Text(
                if (isExpandedState(expanded))
                    messages.select("Ocultar detalles", "Hide details")
                else
                    messages.select("Ver todo lo incluido", "See everything included"),
                fontWeight = FontWeight.SemiBold
            )
            // The weighted spacer takes all the width the text and icon leave over, which pins the
            // chevron to the row's end edge.
            Spacer(Modifier.weight(1f))
            // Rotating the down arrow by 180 degrees when expanded makes it point up, and 0
            // degrees leaves it pointing down.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(if (isExpandedState(expanded)) 180f else 0f)
            )
        }
    }
}
