package app.ui

import androidx.compose.material3.f2_2

/**
 * Suspend wrapper that delegates to target.f; it can only be invoked from a coroutine or another
 * suspend function.
 */
private class AdminDashboardLaunchJob(
    private val target: f2_2,
) {
    suspend operator fun invoke() {
        target.f()
    }
}
