package app.domain

import kotlinx.serialization.Serializable

/** The kinds of event the public home offers; eventName is asked for only with other. */
@Serializable
enum class EventType { wedding, corporate, privateParty, other }
