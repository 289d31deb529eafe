package app.ui

import androidx.compose.material3.f2_2

/**
 * Suspend wrapper that delegates to target.q rather than target.f.
 */
private class AdminDashboardCloseJob(
    private val target: f2_2,
) {
    suspend operator fun invoke() {
        target.q()
    }
}
