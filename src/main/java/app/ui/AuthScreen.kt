/*
 * Screens of the sign-in flow, all built on one shared AuthScreen scaffold. LoginScreen and
 * RecoverScreen choose a mode and add their own content through two slots: the header sits above
 * the form, and the footer receives the current request state. AuthScreen owns the field values in
 * rememberSaveable state, obtains an AuthViewModel and collects its uiState and cooldown flows. It
 * hands all of these to AuthFormContent, which draws the form for the chosen mode and writes back
 * into the same field states.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.data.ApiProvider

/** The login route's screen: the sign-in form, the confirmation notice, language switch and back to home. */
@Composable
fun LoginScreen(
    errorMessages: ErrorMessages,
    onLogin: () -> Unit,
    onHome: () -> Unit,
    onAdminInvoices: () -> Unit,
    onRecover: () -> Unit,
    onLanguageChanged: (Language) -> Unit,
    notice: String? = null,
    navController: NavHostController,
) {
    // The trailing lambda fills the header slot, so the notice and the signed-in shortcuts appear
    // above the form.
    AuthScreen(AuthMode.Login, errorMessages, navController, onBack = onHome, onLanguageChanged = onLanguageChanged) {
        // The confirmation notice appears only when the caller passes one; the default null gives
        // a plain login.
        if (notice != null) {
            Surface(shape = MaterialTheme.shapes.medium, color = successColor.copy(alpha = 0.1f)) {
                Column {
                    // ConfirmationMessageContent is built from the notice text and invoked
                    // directly as a function object inside the column.
                    ConfirmationMessageContent(notice, errorMessages).invoke()
                    // Dismissing opens a fresh login without the notice.
                    TextButton(onClick = onLogin) { GoToSignInButtonLabel(errorMessages).invoke(this) }
                }
            }
        }
        // Someone already signed in goes on to their dashboard; an administrator also to the invoices.
        if (ApiProvider.isLoggedIn) {
            // The role is read on each composition. Only the exact string "admin" counts as an
            // administrator; any other value sends the user to the account route.
            val admin = ApiProvider.getRole() == "admin"
            // The dashboard routes are "admin" and "account". The invoices shortcut below is a
            // separate callback, offered to administrators only.
            OutlinedButton(onClick = { navController.navigate(if (admin) "admin" else "account") }, modifier = Modifier.fillMaxWidth()) {
                Text(errorMessages.select("Ir a mi cuenta", "Go to my account"))
            }
            if (admin) {
                OutlinedButton(onClick = onAdminInvoices, modifier = Modifier.fillMaxWidth()) {
                    Text(errorMessages.select("Notas y pagos", "Invoices and payments"))
                }
            }
        }
    }
}

/** The recover route's screen: the e-mail form that sends the secure link, then the way back to sign-in. */
@Composable
fun RecoverScreen(errorMessages: ErrorMessages, onBack: () -> Unit, onLogin: () -> Unit, navController: NavHostController) {
    // The footer is recomposed with each new auth state. The return-to-sign-in button appears only
    // once the view model reports the recovery_sent success code.
    AuthScreen(AuthMode.Recover, errorMessages, navController, onBack = onBack, footer = { state ->
        if (state.successText == "recovery_sent") {
            OutlinedButton(onClick = onLogin, modifier = Modifier.fillMaxWidth()) { GoToSignInButtonLabel(errorMessages).invoke(this) }
        }
    }) {
        // This hint about the e-mailed link goes in the header slot, above the recover form.
        RecoverAuthEmailHint(errorMessages).content()
    }
}

/**
 * One auth form (AuthFormContent in [mode]) under a back button, the title and the language switch.
 * The update form first checks the recovery [code] from the link.
 */
@Composable
internal fun AuthScreen(
    mode: AuthMode,
    strings: ErrorMessages,
    navController: NavHostController,
    code: String? = null,
    onBack: () -> Unit = { navController.popBackStack() },
    onLanguageChanged: ((Language) -> Unit)? = null,
    footer: @Composable ColumnScope.(AuthFormState) -> Unit = {},
    header: @Composable ColumnScope.() -> Unit = {},
) {
    // viewModel with an initializer scopes the instance to the current ViewModelStoreOwner. The
    // same AuthViewModel is reused across recompositions of this destination.
    val viewModel: AuthViewModel = viewModel { AuthViewModel() }
    // The field values live here rather than in the view model, and rememberSaveable keeps them
    // across configuration changes. They are passed down as MutableState so the form can both read
    // and write them.
    val fullName = rememberSaveable { mutableStateOf("") }
    val email = rememberSaveable { mutableStateOf("") }
    val phone = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }
    // Both flows are collected as State and passed whole, not as .value, so the form reads the
    // latest value when it recomposes.
    val authState = viewModel.uiState.collectAsState()
    val cooldown = viewModel.cooldown.collectAsState()
    // The effect is keyed on code, so prepareRecovery runs once for each distinct code rather than
    // on every recomposition. Other modes, or a null code, skip it.
    if (mode == AuthMode.Update && code != null) {
        LaunchedEffect(code) { viewModel.prepareRecovery(code) }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row {
            TextButton(onClick = onBack) { AuthBackButtonContent(strings).Content(this) }
            Spacer(Modifier.weight(1f))
            // The language switch is shown only when a callback is supplied; LoginScreen passes
            // one, RecoverScreen does not.
            if (onLanguageChanged != null) {
                // The button offers the other language: a current code of "es" shows EN, and any
                // other code shows ES.
                val other = if (strings.languageCode() == "es") Language.EN else Language.ES
                TextButton(onClick = { onLanguageChanged(other) }) { Text(other.name) }
            }
        }
        // The heading text is chosen from the mode, one case for each of the four AuthMode values.
        Text(
            when (mode) {
                AuthMode.Login -> strings.select("Iniciar sesión", "Sign in")
                AuthMode.Register -> strings.select("Crear cuenta", "Create account")
                AuthMode.Recover -> strings.select("Recuperar contraseña", "Recover password")
                AuthMode.Update -> strings.select("Nueva contraseña", "New password")
            },
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        // Column order: back and language row, title, header slot, form, footer slot.
        header()
        AuthFormContent(mode, strings, viewModel, navController, fullName, email, phone, password, confirmPassword, authState, cooldown)
            .Content(this)
        // The footer receives the state value read during this composition.
        footer(authState.value)
    }
}
