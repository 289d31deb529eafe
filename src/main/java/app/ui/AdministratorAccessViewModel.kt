/*
 * Holds the state for a screen that lists administrator users and lets one invite, resend an
 * invitation to, or remove an administrator. Each action runs in viewModelScope, calls
 * DashboardRepository and writes a new copy of one AdministratorAccessState into a
 * MutableStateFlow that the UI reads through uiState. The list loads once at construction. Invite
 * reloads the list after sending, while resend and remove patch the held list in place. Resend and
 * remove share workingUserId, so only one per-user action runs at a time.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DashboardRepository
import app.domain.AdministratorUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AdministratorAccessViewModel(
    private val repository: DashboardRepository = DashboardRepository()
) : ViewModel() {
    private val mutableState = MutableStateFlow(AdministratorAccessState())
    val uiState: StateFlow<AdministratorAccessState> = mutableState.asStateFlow()

    init {
        // Loads the list as soon as the view model is built, so the screen starts in the loading
        // state.
        refresh()
    }

    fun invite(
        fullName: String,
        email: String,
        phone: String
    ) {
        val cleanName = fullName.trim()
        val cleanEmail = email.trim()
        // Keeps only digits, so "(555) 123-4567" becomes "5551234567" and passes the 10-digit
        // check below; input with no digits counts as no phone given.
        val cleanPhone = phone.filter { it in '0'..'9' }
        // The phone number is optional; when given it must have exactly 10 digits.
        if (
            cleanName.length < 2 ||
            !Regex("""^[^\s@]+@[^\s@]+\.[^\s@]{2,}$""").matches(cleanEmail) ||
            cleanPhone.isNotEmpty() && cleanPhone.length != 10
        ) {
            // Validation fails before any repository call; message is cleared so an earlier
            // success text does not show beside the error.
            mutableState.value = mutableState.value.copy(
                message = null,
                error = "invalid_invitation"
            )
            return
        }
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(
                saving = true,
                message = null,
                error = null
            )
            // Only the invite can fail it: a failed reload keeps the list shown, as the invitation
            // itself was sent.
            val result = runCatching {
                // An empty phone is passed as null rather than as an empty string.
                repository.inviteAdministrator(
                    fullName = cleanName,
                    email = cleanEmail,
                    phoneNumber = cleanPhone.takeIf(String::isNotEmpty)
                )
                runCatching { repository.administratorUsers() }.getOrDefault(mutableState.value.users)
            }
            result
                .onSuccess { users ->
                    mutableState.value = mutableState.value.copy(
                        users = users,
                        saving = false,
                        message = "invited"
                    )
                }
                .onFailure {
                    mutableState.value = mutableState.value.copy(
                        saving = false,
                        error = "invite_failed"
                    )
                }
        }
    }

    fun resend(user: AdministratorUser): Job = viewModelScope.launch {
        // workingUserId acts as a lock: a resend or remove started while another is in flight
        // returns without doing anything, as does resend for a user whose invitation is no longer
        // pending.
        if (mutableState.value.workingUserId != null || !user.invitationPending) return@launch
        mutableState.value = mutableState.value.copy(
            workingUserId = user.id,
            message = null,
            error = null
        )
        // Only the returned user replaces the entry with the same id; the rest of the held list
        // stays as it is, with no reload.
        runCatching { repository.resendAdministratorInvitation(user.id) }
            .onSuccess { updated ->
                mutableState.value = mutableState.value.copy(
                    users = mutableState.value.users.map { current ->
                        if (current.id == updated.id) updated else current
                    },
                    workingUserId = null,
                    message = "resent"
                )
            }
            .onFailure {
                mutableState.value = mutableState.value.copy(
                    workingUserId = null,
                    error = "resend_failed"
                )
            }
    }

    fun remove(user: AdministratorUser): Job = viewModelScope.launch {
        // The current user cannot remove themselves; the same workingUserId lock as in resend
        // applies.
        if (mutableState.value.workingUserId != null || user.isCurrentUser) return@launch
        mutableState.value = mutableState.value.copy(
            workingUserId = user.id,
            message = null,
            error = null
        )
        runCatching { repository.removeAdministrator(user.id) }
            .onSuccess {
                // Drops the user from the held list locally instead of reloading it from the
                // repository.
                mutableState.value = mutableState.value.copy(
                    users = mutableState.value.users.filterNot { it.id == user.id },
                    workingUserId = null,
                    message = "removed"
                )
            }
            .onFailure {
                mutableState.value = mutableState.value.copy(
                    workingUserId = null,
                    error = "remove_failed"
                )
            }
    }

    fun refresh(): Job = viewModelScope.launch {
        // Clears error but not message, so a success message from an earlier action stays visible
        // during the reload.
        mutableState.value = mutableState.value.copy(loading = true, error = null)
        runCatching { repository.administratorUsers() }
            .onSuccess { users ->
                mutableState.value = mutableState.value.copy(
                    loading = false,
                    users = users
                )
            }
            .onFailure {
                // On failure the previously loaded users stay in state and only the error is set.
                mutableState.value = mutableState.value.copy(
                    loading = false,
                    error = "load_failed"
                )
            }
    }
}
