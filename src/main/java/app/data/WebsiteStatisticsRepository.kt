package app.data

import app.domain.WebsiteEventCount
import app.domain.WebsiteStatistics
import kotlinx.serialization.json.Json

/**
 * Loads the stored website statistics and lets an administrator store a new
 * count of website events delivered.
 *
 * Every successful operation parses a structured [WebsiteStatistics]
 * snapshot rather than a bare count.
 *
 * @param isAdmin Administrator test, defaulting to a check of the current
 * [ApiProvider] session role.
 * @param request Request transport taking path, method and body and returning
 * the response text.
 */
class WebsiteStatisticsRepository(
    private val isAdmin: () -> Boolean = {
        ApiProvider.getRole()?.equals("admin", ignoreCase = true) == true
    },
    private val request: suspend (String, String, String?) -> String = { path, method, body ->
        ApiProvider.send(path = path, method = method, body = body, authenticated = true)
    }
) {
    private val json = Json {
        // Extra response fields are tolerated instead of failing decoding.
        ignoreUnknownKeys = true
    }

    private fun parseStatistics(text: String): WebsiteStatistics {
        val stats = json.decodeFromString<WebsiteStatistics>(text)
        // Server replies outside the event-count limit are rejected with IllegalArgumentException
        // rather than returned.
        require(WebsiteEventCount.isWithinLimit(stats.eventsDelivered))
        return stats
    }

    suspend fun load(): WebsiteStatistics {
        // The admin check runs before any request, so non-admins never reach the network.
        requireAdmin()
        val text = request(STATISTICS_PATH, "GET", null)
        return parseStatistics(text)
    }

    private fun requireAdmin() {
        if (!isAdmin()) {
            throw ApiException(403, "Administrator access required")
        }
    }

    suspend fun save(eventsDelivered: Int): WebsiteStatistics {
        requireAdmin()
        // Checked after the admin test, so non-admins get 403 rather than an argument error.
        require(WebsiteEventCount.isWithinLimit(eventsDelivered))
        val body = json.encodeToString(
            WebsiteStatistics.serializer(),
            WebsiteStatistics(eventsDelivered)
        )
        val text = request(STATISTICS_PATH, "PUT", body)
        // Returns the server's stored snapshot, not the value sent.
        return parseStatistics(text)
    }

    private companion object {
        const val STATISTICS_PATH = "api/v1/website/statistics"
    }
}
