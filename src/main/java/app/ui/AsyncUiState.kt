/*
 * Snapshot of one request's loading flag and its optional result texts.
 */
package app.ui

data class AsyncUiState(
    val loading: Boolean = false,
    val success: String? = null,
    val error: String? = null,
    val detail: String? = null,
)
