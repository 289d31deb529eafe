/*
 * Wraps the loading row, admin icon and invitation arrow as composable lambda values that can be
 * passed as slot parameters.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AdministratorAccessComposables {
    /**
     * The with block supplies LoadingRowItem as receiver for its invoke inside the item scope.
     */
    val loadingRowItem: @Composable (LazyItemScope.() -> Unit) = { with(LoadingRowItem) { invoke() } }

    val adminPanelIcon: @Composable (() -> Unit) = { AdminPanelSettingsIcon() }

    val invitationArrowIcon: @Composable (() -> Unit) = { InvitationArrowIcon() }
}
