/*
 * Renders one text glyph for an FAQ item: a minus sign in getAccentDeep when expanded, and a plus
 * in getAccentSoft when not.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Signo +/− (signo menos "−") que indica si una pregunta del FAQ está abierta. */
class FaqToggleSignContent(
    private val expanded: Boolean
) {
    @Composable
    fun render() {
        Box(contentAlignment = Alignment.Center) {
            // The text and its colour both come from the same boolean fixed at construction, so a
            // new instance is needed whenever the item opens or closes.
            Text(
                text = if (expanded) "−" else "+",
                color = if (expanded) getAccentDeep() else getAccentSoft(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Light
            )
        }
    }
}
