/*
 * Delegates directly to Faqs, passing the messages through unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
internal fun FaqSectionContent(messages: ErrorMessages) {
    Faqs(messages)
}
