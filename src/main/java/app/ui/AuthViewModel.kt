/*
 * Drives the authentication screens by checking form input locally, then running each account
 * action from AuthUseCases through one shared launcher that writes loading, success or error codes
 * into a single StateFlow. A failed check sets an error code at once and skips the call. A second
 * StateFlow holds a seconds cooldown started after recovery or confirmation emails. Callbacks run
 * only after the use case returns without throwing.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AuthRepository
import app.di.ServiceLocator
import app.domain.AuthUseCases
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(private val useCases: AuthUseCases = ServiceLocator.authUseCases()) : ViewModel() {
    /**
     * Lets a caller supply a repository directly; it is wrapped in a new AuthUseCases.
     */
    constructor(repository: AuthRepository) : this(AuthUseCases(repository))
    /**
     * Each update replaces the whole state. A success set inside a launched block survives because
     * the launcher resets to idle only while the state is still loading.
     */
    private val mutableUiState = MutableStateFlow(AsyncUiState())
    val uiState: StateFlow<AsyncUiState> = mutableUiState.asStateFlow()
    private val mutableCooldown = MutableStateFlow(0)
    val cooldown: StateFlow<Int> = mutableCooldown.asStateFlow()
    // The running cooldown; a new send cancels it, so only one loop counts the shared value down
    private var countdown: Job? = null
    fun clearError() { mutableUiState.value = AsyncUiState() }; fun setError(value: String) { mutableUiState.value = AsyncUiState(error = value) }
    /**
     * The email is trimmed only for the pattern check and is passed on untrimmed. The role is
     * lowercased, or "customer" when currentRole returns null.
     */
    fun login(email: String,password: String,onSuccess:(String)->Unit){ if(!EMAIL_PATTERN.matches(email.trim()))return setError("invalid_email"); if(password.isBlank())return setError("required"); launch { useCases.login(email,password); onSuccess(useCases.currentRole()?.lowercase()?:"customer") } }
    /**
     * Checks run in order and the first failure wins. The phone check counts digits only, so
     * "(555) 123-4567" passes with ten.
     */
    fun register(fullName: String,email: String,phone: String,password: String,confirmPassword: String,onSuccess:()->Unit){ if(fullName.trim().length<2)return setError("invalid_name"); if(!EMAIL_PATTERN.matches(email.trim()))return setError("invalid_email"); if(phone.filter{it.isDigit()}.length!=10)return setError("invalid_phone"); if(!isValidPassword(password))return setError("password_requirements"); if(password!=confirmPassword)return setError("password_mismatch"); launch { useCases.register(fullName,email,phone,password); mutableUiState.value=AsyncUiState(success="confirm_email"); onSuccess() } }
    // After sending, counts the cooldown down once per second
    fun recover(email: String){ if(!EMAIL_PATTERN.matches(email.trim()))return setError("invalid_email"); launch { useCases.recover(email); mutableUiState.value=AsyncUiState(success="recovery_sent"); countdown?.cancel(); countdown=viewModelScope.launch { mutableCooldown.value=30; while(mutableCooldown.value>0){delay(1_000); mutableCooldown.value=mutableCooldown.value-1} } } }
    /**
     * Has no local checks; any rejection arrives as an error from the use case.
     */
    fun prepareRecovery(code: String){ launch { useCases.prepareRecovery(code); mutableUiState.value=AsyncUiState(success="recovery_ready") } }
    fun updatePassword(password: String,confirmation: String,done:()->Unit){ if(!isValidPassword(password))return setError("password_requirements"); if(password!=confirmation)return setError("password_mismatch"); launch { useCases.updatePassword(password); mutableUiState.value=AsyncUiState(success="password_updated"); done() } }
    /**
     * Sets no success code, so the launcher returns the state to idle before done runs.
     */
    fun deleteAccount(password: String,done:()->Unit)=launch { useCases.deleteAccount(password); done() }
    fun deactivate(done:()->Unit)=launch { useCases.deactivate(); done() }
    /**
     * Returns silently, with no error, while a cooldown is running or the email fails the pattern.
     * It starts a 60-second cooldown, against 30 after recovery.
     */
    fun resendConfirmation(email: String){ if(mutableCooldown.value>0||!EMAIL_PATTERN.matches(email.trim()))return; launch { useCases.resendConfirmation(email); mutableUiState.value=AsyncUiState(success="confirmation_resent"); countdown?.cancel(); countdown=viewModelScope.launch { mutableCooldown.value=60; while(mutableCooldown.value>0){delay(1_000); mutableCooldown.value=mutableCooldown.value-1} } } }
    fun signOut(done:()->Unit)=launch { useCases.signOut(); done() }
    // Runs the block with a loading state; a failure becomes an error code in the UI state
    private fun launch(block: suspend () -> Unit){ viewModelScope.launch { mutableUiState.value=AsyncUiState(loading=true); runCatching{block()}.onSuccess{ if(mutableUiState.value.loading) mutableUiState.value=AsyncUiState() }.onFailure{mutableUiState.value=AsyncUiState(error=errorMessage(it))} }}
    /**
     * "abcdefgh1!" passes with ten characters, a digit and a symbol. Whitespace is not a letter or
     * digit, so a space also meets the symbol rule.
     */
    fun isValidPassword(password: String)=password.length>=10&&password.any{it.isDigit()}&&password.any{!it.isLetterOrDigit()}
    private fun errorMessage(t: Throwable): String = UiErrorMapper.errorCode(t)
    companion object{val EMAIL_PATTERN=Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$")}
}
