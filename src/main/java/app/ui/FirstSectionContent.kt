package app.ui

import androidx.compose.runtime.Composable

/**
 * Content for the first home list item: the process section.
 */
@Composable
internal fun FirstSectionContent(messages: ErrorMessages) {
    Process(messages)
}
