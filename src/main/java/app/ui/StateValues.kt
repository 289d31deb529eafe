package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The screens read and write their remembered states through these names.
fun fullNameValue(state: State<String>): String = state.value
fun emailValue(state: State<String>): String = state.value
fun phoneValue(state: State<String>): String = state.value
fun passwordValue(state: State<String>): String = state.value
fun confirmPasswordValue(state: State<String>): String = state.value
fun setFullName(state: MutableState<String>, value: String) { state.value = value }
fun setEmail(state: MutableState<String>, value: String) { state.value = value }
fun setPhone(state: MutableState<String>, value: String) { state.value = value }
fun setPassword(state: MutableState<String>, value: String) { state.value = value }
fun setConfirmPassword(state: MutableState<String>, value: String) { state.value = value }
fun currentState(state: State<AsyncUiState>): AsyncUiState = state.value
fun authUiState(state: State<AsyncUiState>): AsyncUiState = state.value
fun cooldownValue(state: State<Int>): Int = state.value
fun resendSeconds(state: State<Int>): Int = state.value
fun selectedTabValue(state: State<String>): String = state.value
fun referenceCopied(state: State<Boolean>): Boolean = state.value
fun isExpandedState(state: State<Boolean>): Boolean = state.value
fun setMenuExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
fun <T> itemsOf(state: State<List<T>>): List<T> = state.value
fun setPickerBusy(state: MutableState<Boolean>, value: Boolean) { state.value = value }
fun setInfoMessage(state: MutableState<String>, value: String) { state.value = value }
fun setErrorMessage(state: MutableState<String>, value: String) { state.value = value }

/** The sign-in forms read the state under these names. */
val AsyncUiState.errorText: String? get() = error
val AsyncUiState.successText: String? get() = success
val AsyncUiState.isLoading: Boolean get() = loading
