/*
 * Builds the row content of the send-link button, which swaps between a busy indicator and an
 * icon-label-arrow layout according to state.loading.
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
import androidx.compose.material.icons.automirrored.filled.Send

/** Send-link button content in `RecoverAuthContent`; shows a progress indicator while loading. */
internal class RecoverAuthSendLinkButton(private val state: AsyncUiState, private val errors: ErrorMessages) {
 @Composable
 fun RowScope.content() {
  // While loading, the whole row holds only ButtonActivityIndicator with the sending text, so the
  // icons and label disappear until loading ends.
  if (state.loading) {
    ButtonActivityIndicator(errors.select("Enviando…", "Sending…"))
  } else {
    // A null content description marks both icons as decorative for accessibility services.
    Icon(Icons.AutoMirrored.Filled.Send, null)
    Spacer(Modifier.width(10.dp))
    Text(errors.select("Enviar enlace seguro", "Send secure link"), fontWeight = FontWeight.Bold)
    // weight(1f) takes all leftover row width and pushes the arrow to the trailing edge; it
    // compiles only because content runs in RowScope.
    Spacer(Modifier.weight(1f))
    Icon(Icons.AutoMirrored.Filled.ArrowForward, null)
  }
 }
}
