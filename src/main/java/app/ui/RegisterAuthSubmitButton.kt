/*
 * Builds the create-account button's row content, which switches on state.loading between a
 * progress indicator and a person icon, bold label and arrow.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.PersonAdd

/** Create-account button content in `RegisterAuthContent`; shows a progress indicator while loading. */
internal class RegisterAuthSubmitButton(private val state: AsyncUiState, private val errors: ErrorMessages) {
 @Composable
 fun RowScope.content() {
  // While loading, only ButtonActivityIndicator with the processing text is shown, replacing every
  // icon and the label.
  if (state.loading) {
    ButtonActivityIndicator(errors.select("Procesando…", "Processing…"))
  } else {
    // Both icons pass a null content description, so accessibility services treat them as
    // decorative.
    Icon(Icons.Default.PersonAdd, null)
    Spacer(Modifier.width(8.dp))
    Text(errors.select("Crear cuenta", "Create account"), fontWeight = FontWeight.Bold)
    // This weight(1f) spacer absorbs the remaining width and pins the arrow to the row's end;
    // weight needs the RowScope receiver.
    Spacer(Modifier.weight(1f))
    Icon(Icons.AutoMirrored.Filled.ArrowForward, null)
  }
 }
}
