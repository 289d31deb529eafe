package app.ui

/** The inactivity limit of a signed-in session, as SessionInactivityTimer counts it. */
object SessionClock {
    const val TIMEOUT_MILLIS = 15 * 60 * 1_000L

    /** The time left (not the time passed) since the activity recorded at [recordedAt]; 0 once it has run out. */
    fun timeLeftMillis(recordedAt: Long, now: Long): Long = (TIMEOUT_MILLIS - (now - recordedAt)).coerceAtLeast(0L)
}
