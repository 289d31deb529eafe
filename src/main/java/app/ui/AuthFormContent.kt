/*
 * Renders the sign-in, registration, password-recovery and password-update forms from one
 * composable, choosing which fields and buttons appear by mode. Field edits go through the
 * companion's update helpers into the MutableState holders passed in. The submit button reads
 * those holders back and dispatches to the matching AuthViewModel call. Results return through
 * authState, whose loading flag and error and success codes drive the button label, the message
 * boxes and the confirmation-resend section, while cooldownState gates resending. Navigation goes
 * through navController after a successful login or password update, and from the link buttons.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import session.onLoginSucceeded

/**
 * Holds no state of its own: every field value lives in the caller's state holders, so the caller
 * owns the form data and keeps it across recompositions, and the auth results arrive read-only
 * through authState and cooldownState.
 */
internal class AuthFormContent(
    private val mode: AuthMode,
    private val strings: LocalizedStrings,
    private val viewModel: AuthViewModel,
    private val navController: NavHostController,
    private val fullNameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val confirmPasswordState: MutableState<String>,
    private val authState: State<AuthFormState>,
    private val cooldownState: State<Int>
) {
    @Composable
    fun Content(columnScope: ColumnScope) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The full-name field appears only when registering.
            if (mode == AuthMode.Register) {
                AuthTextField(
                    label = strings.select("Nombre completo", "Full name"),
                    value = fullNameValue(fullNameState),
                    password = false
                ) {
                    updateFullName(fullNameState, it)
                }
            }
            // The email field is hidden only in Update mode, where the password is changed without
            // asking for an address.
            if (mode != AuthMode.Update) {
                OutlinedTextField(
                    value = emailValue(emailState),
                    onValueChange = { updateEmail(emailState, it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(strings.select("Correo electrónico", "Email")) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    shape = RoundedCornerShape(12.dp)
                )
            }
            // The phone field appears only in Register mode, and its input is filtered by
            // updatePhone before it is stored.
            if (mode == AuthMode.Register) {
                OutlinedTextField(
                    value = phoneValue(phoneState),
                    onValueChange = { updatePhone(phoneState, it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(strings.select("Teléfono", "Phone")) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    shape = RoundedCornerShape(12.dp)
                )
            }
            // The password field is shown for Login, Register and Update, so Recover asks for the
            // email alone.
            if (mode == AuthMode.Login || mode == AuthMode.Register || mode == AuthMode.Update) {
                AuthTextField(
                    label = strings.select("Contraseña", "Password"),
                    value = passwordValue(passwordState),
                    password = true,
                    onValueChange = { updatePassword(passwordState, it) }
                )
            }
            if (mode == AuthMode.Register) {
                Text(
                    text = strings.select(
                        "Mínimo 10 caracteres, un número y un símbolo.",
                        "At least 10 characters, one number, and one symbol."
                    ),
                    color = borderColor,
                    style = MaterialTheme.typography.bodySmall
                )
                AuthTextField(
                    label = strings.select("Confirmar contraseña", "Confirm password"),
                    value = confirmPasswordValue(confirmPasswordState),
                    password = true
                ) {
                    updateConfirmPassword(confirmPasswordState, it)
                }
                // These checks are recomputed from the current password on each recomposition, so
                // they update as the user types. For example, "abc123!xyz" has length 10, contains
                // the digit 1 and the non-alphanumeric '!', so all three rules pass.
                PasswordRule(
                    label = strings.select("10 o más caracteres", "10 or more characters"),
                    ok = passwordValue(passwordState).length >= 10
                )
                PasswordRule(
                    label = strings.select("Al menos un número", "At least one number"),
                    ok = passwordValue(passwordState).any { it.isDigit() }
                )
                // Anything that is not a letter or digit counts as a symbol here, including a
                // space.
                PasswordRule(
                    label = strings.select("Al menos un símbolo", "At least one symbol"),
                    ok = passwordValue(passwordState).any { !it.isLetterOrDigit() }
                )
                // The match rule also requires a non-empty confirmation, so two empty fields do
                // not show as matching.
                PasswordRule(
                    label = strings.select("Las contraseñas coinciden", "Passwords match"),
                    ok = confirmPasswordValue(confirmPasswordState).isNotEmpty() &&
                        passwordValue(passwordState) == confirmPasswordValue(confirmPasswordState)
                )
            }
            // Update mode asks for confirmation without the rule checklist that Register mode
            // shows.
            if (mode == AuthMode.Update) {
                AuthTextField(
                    label = strings.select("Confirmar contraseña", "Confirm password"),
                    value = confirmPasswordValue(confirmPasswordState),
                    password = true
                ) {
                    updateConfirmPasswordForUpdate(confirmPasswordState, it)
                }
            }
            // errorText and successText hold codes rather than display text, and messageForCode
            // turns them into the message that is shown.
            currentState(authState).errorText?.let { ErrorText(strings.messageForCode(it)) }
            currentState(authState).successText?.let {
                Surface(
                    shape = MaterialTheme.shapes.medium,
                    color = successColor.copy(alpha = 0.1f)
                ) {
                    Text(strings.messageForCode(it))
                }
            }
            // Submitting stays disabled while a request runs or an e-mail confirmation is pending
            val canSubmit = !currentState(authState).isLoading && currentState(authState).successText !in listOf("confirm_email", "confirmation_resent")
            // The click hands all state holders to submitAuthAction, which picks the view-model
            // call for the current mode.
            Button(
                onClick = {
                    submitAuthAction(mode, viewModel, emailState, passwordState, navController, fullNameState, phoneState, confirmPasswordState)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                enabled = canSubmit
            ) {
                // While a request is loading, the "Sending" label replaces the mode-specific
                // label. The else branch covers Login.
                Text(
                    text = if (currentState(authState).isLoading) {
                        strings.select("Enviando...", "Sending...")
                    } else {
                        when (mode) {
                            AuthMode.Register -> strings.select("Crear cuenta", "Create account")
                            AuthMode.Recover -> strings.select("Enviar enlace", "Send reset link")
                            AuthMode.Update -> strings.select("Actualizar contraseña", "Update password")
                            else -> strings.select("Ingresar", "Sign in")
                        }
                    }
                )
            }
            // The resend and go-to-sign-in buttons appear only while the success code is one of
            // the two e-mail confirmation codes, the same pair that disables the submit button.
            if (currentState(authState).successText == "confirm_email" ||
                currentState(authState).successText == "confirmation_resent"
            ) {
                // Resending needs both a cooldown of zero and no running request. With a cooldown
                // of 30 the button is disabled and reads "Resend in 30s".
                val resendEnabled = cooldownValue(cooldownState) == 0 && !currentState(authState).isLoading
                OutlinedButton(
                    onClick = { resendConfirmationEmail(viewModel, emailState) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = resendEnabled
                ) {
                    val seconds = cooldownValue(cooldownState)
                    Text(
                        if (seconds > 0) {
                            strings.select("Reenviar en ${seconds}s", "Resend in ${seconds}s")
                        } else {
                            strings.select("Reenviar correo de confirmación", "Resend confirmation email")
                        }
                    )
                }
                // This navigates to "login" without popping the back stack.
                OutlinedButton(
                    onClick = { navController.navigate("login") },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(strings.select("Ir a iniciar sesión", "Go to sign in"))
                }
            }
            // The links to the "recover" and "register" routes are offered only on the sign-in
            // form.
            if (mode == AuthMode.Login) {
                TextButton(onClick = { navController.navigate("recover") }, modifier = Modifier.fillMaxWidth()) {
                    Text(strings.select("Olvidé mi contraseña", "Forgot password"))
                }
                OutlinedButton(onClick = { navController.navigate("register") }, modifier = Modifier.fillMaxWidth()) {
                    Text(strings.select("Crear cuenta", "Create account"))
                }
            }
        }
    }

    /**
     * Lets an instance be called like a function inside a ColumnScope, delegating straight to
     * Content.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Content(columnScope)
    }

    private companion object {
        private fun updateFullName(state: MutableState<String>, it: String) = setFullName(state, it)
        /**
         * Trimming on every keystroke discards leading and trailing whitespace as soon as it is
         * typed, so the stored email never has it.
         */
        private fun updateEmail(state: MutableState<String>, it: String) = setEmail(state, it.trim())
        /**
         * Keeps only digits and cuts them to ten. For example, "+1 (555) 123-4567-89" becomes
         * "1555123456".
         */
        private fun updatePhone(state: MutableState<String>, it: String) = setPhone(state, it.filter { it.isDigit() }.take(10))
        private fun updatePassword(state: MutableState<String>, it: String) = setPassword(state, it)
        private fun updateConfirmPassword(state: MutableState<String>, it: String) = setConfirmPassword(state, it)
        private fun updateConfirmPasswordForUpdate(state: MutableState<String>, it: String) = setConfirmPassword(state, it)
        /**
         * Reads the current values out of the state holders at click time and calls exactly one
         * view-model method for the mode. Only the Login and Update branches navigate, and only in
         * their success callbacks.
         */
        private fun submitAuthAction(
            mode: AuthMode,
            viewModel: AuthViewModel,
            emailState: MutableState<String>,
            passwordState: MutableState<String>,
            navController: NavHostController,
            fullNameState: MutableState<String>,
            phoneState: MutableState<String>,
            confirmPasswordState: MutableState<String>
        ) {
            when (mode) {
                // On success, onLoginSucceeded runs before navigation. A role equal to "admin"
                // goes to the "admin" route, and any other role goes to "account".
                AuthMode.Login -> viewModel.login(
                    email = emailValue(emailState),
                    password = passwordValue(passwordState),
                    onSuccess = { role ->
                        onLoginSucceeded()
                        val target = if (role == "admin") "admin" else "account"
                        navController.navigate(target) {
                            navigateHomeOptions(this)
                        }
                    }
                )
                // Register passes a success callback that does nothing, so no navigation follows
                // and the form stays in place.
                AuthMode.Register -> viewModel.register(
                    fullName = fullNameValue(fullNameState),
                    email = emailValue(emailState),
                    phone = phoneValue(phoneState),
                    password = passwordValue(passwordState),
                    confirmPassword = confirmPasswordValue(confirmPasswordState),
                    onSuccess = { noOp() }
                )
                // Recover passes only the email and no callback, so no navigation follows.
                AuthMode.Recover -> viewModel.recover(emailValue(emailState))
                // A successful password update navigates to the "login" route.
                AuthMode.Update -> viewModel.updatePassword(passwordValue(passwordState), confirmPasswordValue(confirmPasswordState)) { navigateToLoginFromUpdate(navController) }
            }
        }
        /**
         * Pops the back stack down to "home" while keeping "home" itself, and launchSingleTop
         * prevents stacking a second copy of the target if it is already on top.
         */
        private fun navigateHomeOptions(builder: NavOptionsBuilder) {
            builder.popUpTo("home") { popUpToOptions(this) }
            builder.launchSingleTop = true
        }
        /**
         * With inclusive false, the "home" entry survives the pop, so going back from the target
         * returns there.
         */
        private fun popUpToOptions(builder: PopUpToBuilder) {
            builder.inclusive = false
        }
        private fun noOp() = Unit
        private fun navigateToLoginFromUpdate(navController: NavHostController) = navController.navigate("login")
        /**
         * Resends to the email currently in the field, not to a stored copy, so an edited address
         * is the one used.
         */
        private fun resendConfirmationEmail(viewModel: AuthViewModel, emailState: MutableState<String>) = viewModel.resendConfirmation(emailValue(emailState))
    }
}
