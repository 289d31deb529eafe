package app.ui

import androidx.compose.material3.DrawerState

/**
 * Suspend wrapper that closes the drawer; it can only be invoked from a coroutine or another
 * suspend function.
 */
internal class CloseDrawerForRefresh(
    private val target: DrawerState,
) {
    /**
     * Returns only after the close animation ends or is cancelled.
     */
    suspend operator fun invoke() {
        target.close()
    }
}
