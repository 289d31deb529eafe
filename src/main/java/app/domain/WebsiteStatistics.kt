/*
 * Serializable website statistics holding only a count of delivered events.
 */
package app.domain

import kotlinx.serialization.Serializable

@Serializable
data class WebsiteStatistics(
    val eventsDelivered: Int,
)
