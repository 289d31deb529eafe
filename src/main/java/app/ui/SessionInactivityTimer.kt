/*
 * Tracks user inactivity against a last-activity timestamp kept in shared preferences, and exposes
 * a countdown and an expiry counter as flows. start must run first, because it captures the
 * application context that every other method needs. Activity, resume and restart rewrite the
 * timestamp and schedule a one-second tick on the main looper, and each tick calls
 * updateRemaining. When SessionClock reports no time left, expire clears the timestamp, stops
 * ticking and bumps expiryCount for observers.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.data.ApiProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SessionInactivityTimer {
    private const val PREFS_NAME = "session_inactivity"
    private const val KEY_LAST_ACTIVITY = "last_activity_at"

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null means no countdown is shown. It holds whole seconds only during the last 20 seconds.
     */
    private val _remainingSeconds = MutableStateFlow<Int?>(null)
    /**
     * It goes up once per expiry, so collectors see each expiry as a new value.
     */
    private val _expiryCount = MutableStateFlow(0)
    val remainingSeconds: StateFlow<Int?> = _remainingSeconds.asStateFlow()
    val expiryCount: StateFlow<Int> = _expiryCount.asStateFlow()
    private lateinit var context: Context
    private var started = false
    private var expired = false
    private var paused = false
    private val tick = object : Runnable { override fun run() { updateRemaining() } }

    fun start(context: Context) {
        // Repeat calls are ignored, so the first context passed in is the one kept.
        if (started) return
        this.context = context.applicationContext
        started = true
        updateRemaining()
    }

    fun refresh() {
        if (started) {
            updateRemaining()
        }
    }

    fun recordActivity() {
        if (!started || expired || paused || !ApiProvider.isLoggedIn) return
        val now = System.currentTimeMillis()
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val recordedAt = prefs.getLong(KEY_LAST_ACTIVITY, 0L)
        // The stored stamp is checked before it is overwritten, so activity after the deadline
        // expires the session instead of extending it.
        if (recordedAt > 0L && SessionClock.timeLeftMillis(recordedAt, now) == 0L) {
            expire()
            return
        }
        prefs.edit().putLong(KEY_LAST_ACTIVITY, now).apply()
        _remainingSeconds.value = null
        scheduleTick()
    }

    fun pause() {
        if (!started) return
        paused = true
        _remainingSeconds.value = null
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (!started) return
        paused = false
        restart()
    }

    fun restart() {
        if (!started) return
        expired = false
        paused = false
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_ACTIVITY, System.currentTimeMillis()).apply()
        _remainingSeconds.value = null
        scheduleTick()
    }

    /**
     * Removing any pending tick before posting keeps at most one tick queued.
     */
    fun scheduleTick() { handler.removeCallbacks(tick); handler.postDelayed(tick, 1_000L) }
    fun updateRemaining(now: Long = System.currentTimeMillis()) {
        handler.removeCallbacks(tick)
        if (!started || expired || paused || !ApiProvider.isLoggedIn) { _remainingSeconds.value = null; return }
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        var recordedAt = prefs.getLong(KEY_LAST_ACTIVITY, 0L)
        // A missing stamp, or one later than now because the clock moved back, is reset to now and
        // starts a fresh window.
        if (recordedAt <= 0L || now < recordedAt) { recordedAt = now; prefs.edit().putLong(KEY_LAST_ACTIVITY, recordedAt).apply() }
        // Time left before the session expires; 0 means it already has
        val remainingMillis = SessionClock.timeLeftMillis(recordedAt, now)
        if (remainingMillis == 0L) { expire(); return }
        // Rounds up, so 19,001 ms shows 20 and 1 ms shows 1. Zero never appears, because zero
        // remaining time expires the session instead.
        _remainingSeconds.value = if (remainingMillis <= 20_000L) {
            ((remainingMillis + 999L) / 1_000L).toInt()
        } else {
            null
        }
        scheduleTick()
    }
    /**
     * The expired guard makes expiryCount rise only once until restart clears the flag.
     */
    fun expire() { if (expired) return; expired = true; handler.removeCallbacks(tick); context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(KEY_LAST_ACTIVITY).apply(); _remainingSeconds.value = null; _expiryCount.value = _expiryCount.value + 1 }
}
