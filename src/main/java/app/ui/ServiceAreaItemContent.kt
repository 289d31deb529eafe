/*
 * Delegates to ServiceArea, forwarding the messages and the selection callback unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.domain.ServicePackage

@Composable
internal fun ServiceAreaItemContent(messages: ErrorMessages, onSelect: (ServicePackage?) -> Unit) {
    ServiceArea(messages, onSelect)
}
