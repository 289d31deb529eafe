/*
 * Delegates directly to EventTypes, passing the messages through unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
internal fun EventTypesItemContent(messages: ErrorMessages) {
    EventTypes(messages)
}
