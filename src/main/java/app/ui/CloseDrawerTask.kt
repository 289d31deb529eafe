package app.ui

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends on state.close(); the scope argument is never used.
 */
internal class CloseDrawerTask(
    @JvmField val state: DrawerState
) {
    /**
     * Suspends until the drawer's close animation ends or is cancelled.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        this.state.close()
    }
}
