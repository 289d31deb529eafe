package app.ui

import androidx.compose.material3.DrawerState

/**
 * Suspend wrapper that closes the drawer, the same call CloseDrawerForRefresh makes.
 */
internal class CloseDrawerForSignOut(
    private val target: DrawerState,
) {
    /**
     * Returns only after the close animation ends or is cancelled.
     */
    suspend operator fun invoke() {
        target.close()
    }
}
