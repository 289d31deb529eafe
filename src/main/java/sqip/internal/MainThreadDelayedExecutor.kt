package sqip.internal

import android.os.Handler
import javax.inject.Inject
import kotlin.math.max

internal class MainThreadDelayedExecutor @Inject internal constructor(
  private val handler: Handler,
  private val now: () -> Long
) : DelayedExecutor {

  // The first argument is a point in time on the [now] clock; a past time runs the action at once.
  override fun execute(runAtMillis: Long, action: () -> Unit) {
    // Clamped to zero so a time already passed never yields a negative post delay.
    val remaining = max(runAtMillis - now(), 0L)
    handler.postDelayed({ action() }, remaining)
  }
}
