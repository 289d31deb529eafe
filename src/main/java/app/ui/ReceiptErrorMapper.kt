package app.ui

import app.data.ApiException

/**
 * Maps receipt loading failures to message keys.
 */
fun toErrorKey(error: Throwable): String {
    // Anything that is not an ApiException has no code and falls through to the generic
    // load-failure key.
    val code = (error as? ApiException)?.code
    return when (code) {
        401 -> "receipts_session_expired"
        403 -> "receipts_access_denied"
        else -> "receipts_load_failed"
    }
}
