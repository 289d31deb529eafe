/*
 * Turns a thrown error into a short string code for the UI by walking its cause chain. The nearest
 * ApiException decides the code from its status, so an ApiException wrapped in another exception
 * still counts. Without one, any IOException in the chain gives "api_unreachable", and anything
 * else gives "request_failed". errorCode and bookingErrorCode read the same statuses through
 * different tables.
 */
package app.ui

import app.data.ApiException
import java.io.IOException

internal object UiErrorMapper {
    /**
     * Follows cause links outward from error and returns the first ApiException, or null; an
     * IOException wrapping an ApiException yields that inner ApiException.
     */
    fun findApiError(error: Throwable): ApiException? {
        val apiErrors = generateSequence(error) { it.cause }
            .filterIsInstance<ApiException>()
        return apiErrors.firstOrNull()
    }

    fun apiErrorMessage(error: Throwable): String? = findApiError(error)?.message

    fun errorCode(error: Throwable): String {
        val apiError = findApiError(error)
        if (apiError != null) {
            return when (apiError.code) {
                401 -> "invalid_credentials"
                403 -> "account_not_confirmed"
                429 -> "too_many_attempts"
                else -> "request_failed"
            }
        }

        // The check covers every link, not just the top exception, so a wrapped IOException still
        // maps to unreachable.
        val ioFailure = generateSequence(error) { it.cause }.any { it is IOException }
        if (ioFailure) {
            return "api_unreachable"
        }

        return "request_failed"
    }

    fun bookingErrorCode(error: Throwable): String {
        val apiError = findApiError(error)
        if (apiError != null) {
            return when (apiError.code) {
                400 -> "booking_invalid"
                // Here 401 and 403 share one code, while errorCode keeps them apart; for example
                // 503 gives "server_unavailable" and 404 gives "request_failed".
                401, 403 -> "booking_not_authorized"
                409 -> "booking_conflict"
                in 500..599 -> "server_unavailable"
                else -> "request_failed"
            }
        }
        if (hasCauseOf<IOException>(error)) {
            return "api_unreachable"
        }
        return "request_failed"
    }

    /**
     * Same cause walk as in errorCode, stopping at the first link that is a T; reified T lets the
     * is-check run at runtime.
     */
    private inline fun <reified T : Throwable> hasCauseOf(error: Throwable): Boolean {
        var cursor: Throwable? = error
        while (cursor != null) {
            if (cursor is T) {
                return true
            }
            cursor = cursor.cause
        }
        return false
    }
}
