package app.ui

import androidx.compose.material3.f2_2

/**
 * Suspend wrapper that delegates to target.f, the same call the launch job makes.
 */
private class AdminDashboardResetJob(
    private val target: f2_2,
) {
    suspend operator fun invoke() {
        target.f()
    }
}
