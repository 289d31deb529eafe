/*
 * Draws an icon button that flips a shared MutableState flag deciding whether the password is
 * shown. The same flag picks the icon. PasswordVisibilityToggle writes it and ShowPasswordIcon
 * reads it, so recomposition swaps the icon after each tap.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PasswordVisibilityToggle(
    val passwordVisible: MutableState<Boolean>,
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content() {
        val visible = passwordVisible
        // The click handler is created once and kept in the composition.
        val onToggle = remember(visible) {
            {
                visible.value = !visible.value
            }
        }
        IconButton(onClick = onToggle) { ShowPasswordIcon(errorMessages, passwordVisible).content() }
    }
}

class ShowPasswordIcon(
    val errorMessages: ErrorMessages,
    val passwordVisible: MutableState<Boolean>
) {
    @Composable
    fun content() {
        // Reading passwordVisible.value here subscribes this icon to the flag, so it recomposes
        // when the toggle changes it.
        Icon(if (passwordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            errorMessages.localized("Mostrar contrase\u00f1a", "Show password"), tint = getIconTint())
    }
}
