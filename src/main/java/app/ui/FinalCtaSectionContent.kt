/*
 * Delegates to FinalCta, forwarding the messages and the selection callback unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.domain.ServicePackage

@Composable
internal fun FinalCtaSectionContent(messages: ErrorMessages, onSelect: (ServicePackage?) -> Unit) {
    FinalCta(messages, onSelect)
}
