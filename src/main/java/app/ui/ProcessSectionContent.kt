/*
 * Delegates directly to Process, passing the messages through unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
internal fun ProcessSectionContent(messages: ErrorMessages) {
    Process(messages)
}
