package app.ui

import androidx.compose.material3.DrawerState

/**
 * Suspend wrapper that opens the drawer, where the other jobs and tasks close it.
 */
internal class OpenDrawerTask(
    private val target: DrawerState,
) {
    suspend operator fun invoke() {
        target.open()
    }
}
