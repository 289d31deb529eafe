package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The structured error payload returned by the backend API.
 *
 * Every field is optional: the server fills in whichever fields apply to the
 * failure, and validation failures additionally supply an [errors] map keyed
 * by field name.
 */
@Serializable
@SerialName("com.zenbelia.app.data.ApiProblem")
data class ApiProblem(
    val message: String? = null,
    val title: String? = null,
    val detail: String? = null,
    val errors: Map<String, List<String>>? = null
) {

    /**
     * Flattens the payload into a single readable string: the first present
     * of [message], [detail] and [title], followed by each "field: problems"
     * entry from [errors].
     * Returns "Request failed" when nothing usable was supplied.
     */
    fun describe(): String {
        val summary = message ?: detail ?: title
        val fields = errors.orEmpty().entries.joinToString(separator = "; ") { (field, problems) ->
            "$field: ${problems.joinToString(", ")}"
        }
        // The blank-check drops an empty errors string, so no trailing " — " appears when only a
        // summary exists.
        val pieces = listOfNotNull(summary, fields.takeIf { it.isNotBlank() })
        // For example, message "Invalid" with errors {name: [empty, too long]} gives "Invalid —
        // name: empty, too long".
        return pieces.joinToString(" — ").ifBlank { "Request failed" }
    }
}
