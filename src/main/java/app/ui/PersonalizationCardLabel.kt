/*
 * Draws the personalization card's label as one Text, passing a Spanish then an English wording to
 * errors.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** Label text shown inside `PersonalizationCard`. */
internal class PersonalizationCardLabel(private val errors: ErrorMessages) {
 @Composable
  fun content() {
  // The text is drawn in borderColor at 62% opacity and held to one line, so longer text is cut
  // with an ellipsis.
  Text(
    text = errors.select("Bebidas favoritas, estilo o temática (opcional)", "Favorite drinks, style, or theme (optional)"),
    color = borderColor.copy(alpha = 0.62f),
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )
 }
}
