/*
 * Delegates directly to Footer, passing the messages through unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
internal fun FooterItemContent(messages: ErrorMessages) {
    Footer(messages)
}
