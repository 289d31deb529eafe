package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import app.domain.AdministratorUser

/**
 * Renders one lazy-list row per administrator, wiring cached select and toggle handlers.
 */
class AccessItemsRenderer(
    private val users: List<AdministratorUser>,
    private val errorMessages: ErrorMessages,
    private val isSaving: Boolean,
    private val viewModel: AdministratorAccessViewModel,
    private val stateHolder: State<AdministratorAccessState>,
    private val selectedState: MutableState<AdministratorUser?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val user = users[index]
        // A row is flagged as current access when the state's working user id equals this user's
        // id.
        val isCurrentAccess = stateHolder.value.workingUserId == user.id
        // Click handlers are cached and only recreated when their inputs change
        val resendAction = remember(viewModel, user) { ResendInvitationAction(viewModel, user) }
        val removeAction = remember(user) { SelectForRemovalAction(user, selectedState) }
        AdministratorUserCard(
            errorMessages,
            user,
            isSaving,
            isCurrentAccess,
            resendAction,
            removeAction
        )
    }
}
