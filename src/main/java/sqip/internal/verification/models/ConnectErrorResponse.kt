/*
 * Wraps a required, possibly empty list of ConnectError entries.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConnectErrorResponse(
        val errors: List<ConnectError>
)
