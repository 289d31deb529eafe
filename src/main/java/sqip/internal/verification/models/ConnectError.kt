/*
 * Models one error entry with a required code and category and an optional detail and field, plus
 * a lookup that maps the raw code string to a known Code.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectError(
        val code: String,
        val detail: String?,
        val field: String?,
        val category: Category
) {
    /**
     * Names must match exactly and case-sensitively. "NOT_AUTHORIZED" yields Code.NOT_AUTHORIZED,
     * while an unlisted or differently cased code yields null instead of letting valueOf throw.
     */
    fun codeAsEnum(): Code? = Code.entries.map { it.name }
        .takeIf { it.contains(code) }
        ?.let { Code.valueOf(code) }

    enum class Category {
        API_ERROR,
        AUTHENTICATION_ERROR,
        INVALID_REQUEST_ERROR,
        RATE_LIMIT_ERROR,
        PAYMENT_METHOD_ERROR,
        REFUND_ERROR
    }

    enum class Code {
        MISSING_REQUIRED_PARAMETER,
        NOT_AUTHORIZED,
        UNSUPPORTED_CLIENT_VERSION
    }
}
