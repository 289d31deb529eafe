package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Profile and settings: name and phone (the e-mail is not editable), the password change through the
 * recovery link, deactivation, and deletion with the password.
 */
@Composable
internal fun AccountSettingsScreen(strings: ErrorMessages, onBack: () -> Unit, onSignedOut: () -> Unit) {
    val vm: AccountSettingsViewModel = viewModel { AccountSettingsViewModel() }
    val auth: AuthViewModel = viewModel(key = "account-settings") { AuthViewModel() }
    val stateHolder = vm.uiState.collectAsState()
    val state = stateHolder.value
    val authState by auth.uiState.collectAsState()
    val profile = state.profile
    var fullName by rememberSaveable(profile) { mutableStateOf(profile?.fullName.orEmpty()) }
    var phone by rememberSaveable(profile) { mutableStateOf(digitsOnly(profile?.phoneNumber.orEmpty())) }
    var deletePassword by rememberSaveable { mutableStateOf("") }
    var confirmDeactivate by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedButton(onClick = onBack) { AuthBackButtonContent(strings).Content(this) }
        Text(strings.select("Perfil y configuración", "Profile and settings"), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        if (state.loading) BrandActivityIndicator(strings.select("Cargando…", "Loading…"))
        state.error?.let { ErrorText(strings.messageForCode(it)) }
        if (profile != null) {
            OutlinedTextField(fullName, { fullName = it }, Modifier.fillMaxWidth(), label = { Text(strings.select("Nombre completo", "Full name")) })
            OutlinedTextField(
                profile.email, {}, Modifier.fillMaxWidth(), readOnly = true,
                label = { Text(strings.select("Correo electrónico", "Email")) }, trailingIcon = { NotEditableIcon(strings) }
            )
            OutlinedTextField(
                phone, { phone = it.filter(Char::isDigit).take(10) }, Modifier.fillMaxWidth(),
                label = { PhoneNumberLabel(strings) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )
            val editable = isValidProfileForm(profile, fullName, phone, state.saved)
            TextButton(onClick = { vm.save(fullName, phone) }, enabled = editable && !state.saving, modifier = Modifier.fillMaxWidth()) {
                SaveButtonContent(strings, editable, stateHolder)
            }
            if (state.saved) Text(strings.select("Guardamos tu información.", "Your information was saved."), color = accentSoft)
            HorizontalDivider(color = outlineColor)
            OutlinedButton(onClick = { auth.recover(profile.email) }, modifier = Modifier.fillMaxWidth()) { ChangePasswordButtonContent(strings) }
            authState.success?.let { Text(strings.messageForCode(it), color = accentSoft) }
            authState.error?.let { ErrorText(strings.messageForCode(it)) }
            HorizontalDivider(color = outlineColor)
            OutlinedButton(onClick = { confirmDeactivate = true }, modifier = Modifier.fillMaxWidth()) {
                LabelText(strings.select("Desactivar cuenta", "Deactivate account"), editable = true)
            }
            AuthTextField(strings.select("Contraseña para eliminar la cuenta", "Password to delete the account"), deletePassword, password = true) { deletePassword = it }
            OutlinedButton(onClick = { auth.deleteAccount(deletePassword, onSignedOut) }, enabled = deletePassword.isNotEmpty(), modifier = Modifier.fillMaxWidth()) {
                DeleteButtonContent(strings).invoke(this)
            }
        }
    }
    if (confirmDeactivate) {
        AlertDialog(
            onDismissRequest = { confirmDeactivate = false },
            text = { Text(strings.select("Tu cuenta quedará inactiva hasta que un administrador la reactive.", "Your account stays inactive until an administrator reactivates it.")) },
            confirmButton = { TextButton(onClick = { confirmDeactivate = false; auth.deactivate(onSignedOut) }) { Text(strings.select("Desactivar", "Deactivate")) } },
            dismissButton = { TextButton(onClick = { confirmDeactivate = false }) { Text(strings.select("Cancelar", "Cancel")) } }
        )
    }
}
