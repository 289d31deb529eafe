/*
 * Holds the state of a text editor for website statistics, with flags for loading, saving and bad
 * input and an optional kind of failure.
 */
package app.ui

import app.domain.WebsiteEventCount

internal data class WebsiteStatisticsEditorState(
    val text: String = "",
    val loaded: Boolean = false,
    val loading: Boolean = false,
    val saving: Boolean = false,
    val saved: Boolean = false,
    val invalidInput: Boolean = false,
    val error: WebsiteStatisticsErrorKind? = null,
) {
    /**
     * For example, loaded text that WebsiteEventCount.parseNumber returns null for cannot be
     * saved.
     */
    val isSaveable: Boolean
        get() = loaded && !loading && !saving && !invalidInput && WebsiteEventCount.parseNumber(text) != null
}

internal enum class WebsiteStatisticsErrorKind { LOAD, SAVE, SESSION, PERMISSION }
