/*
 * Holds the account settings screen state in one flow. It loads the profile on creation, then
 * checks name and phone edits and saves them through the auth use cases, turning failures into
 * error keys.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AuthRepository
import app.di.ServiceLocator
import app.domain.AuthUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountSettingsViewModel(private val useCases: AuthUseCases = ServiceLocator.authUseCases()) : ViewModel() {
    private val state = MutableStateFlow(AccountSettingsState())
    val uiState: StateFlow<AccountSettingsState> = state.asStateFlow()

    /**
     * Lets callers pass a bare repository, which gets wrapped in new use cases.
     */
    constructor(repository: AuthRepository) : this(AuthUseCases(repository))

    init { load() }
    /**
     * Success or failure replaces the whole state, so a failed reload drops any profile on screen
     * and clears the saved flag.
     */
    fun load() = viewModelScope.launch { state.value = state.value.copy(loading = true, error = null); runCatching { useCases.fetchProfile() }.onSuccess { state.value = AccountSettingsState(loading = false, profile = it) }.onFailure { state.value = AccountSettingsState(loading = false, error = "profile_load_failed") } }
    fun save(fullName: String, phone: String) {
        // The trimmed name needs two characters and the phone exactly ten ASCII digits, so a
        // number with spaces or dashes fails here and no request is sent.
        if (fullName.trim().length < 2 || phone.length != 10 || phone.any { it !in '0'..'9' }) {
            state.value = state.value.copy(error = "invalid_profile")
            return
        }
        viewModelScope.launch {
            state.value = state.value.copy(saving = true, saved = false, error = null)
            runCatching { useCases.updateProfile(fullName, phone) }
                .onSuccess { state.value = AccountSettingsState(loading = false, profile = it, saved = true) }
                .onFailure { state.value = state.value.copy(saving = false, error = "profile_save_failed") }
        }
    }
}
