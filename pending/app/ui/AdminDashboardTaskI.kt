package app.ui

import androidx.compose.material3.f2_2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends on state.f(); the scope argument is never used.
 */
internal class AdminDashboardTaskI(
    @JvmField val state: f2_2
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        this.state.f()
    }
}
