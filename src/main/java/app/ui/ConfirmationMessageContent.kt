/*
 * Shows the result of a confirmation link as padded text: a success message for one status value
 * and a single failure message for any other.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ConfirmationMessageContent(
    val status: String?,
    val strings: ErrorMessages,
) {
    @Composable
    fun invoke() {
        Text(
            text =
                if (status == "confirmed") {
                    strings.select("Cuenta confirmada. Ya puedes iniciar sesión.", "Account confirmed. You can now sign in.")
                } else {
                    strings.select(
                        "El enlace es inválido, ya fue utilizado o expiró. Solicita uno nuevo.",
                        "The link is invalid, already used, or expired. Request a new one.",
                    )
                },
            modifier = Modifier.padding(14.dp),
        )
    }
}
