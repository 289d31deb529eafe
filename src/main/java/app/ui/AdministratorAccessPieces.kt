/*
 * Composable pieces for the administrator access list: an invite-form input row, a card per
 * administrator with resend and remove actions, and a tinted message row. Two plain functions turn
 * the view model's error and success codes into Spanish or English text through strings.select.
 * Codes without their own branch fall back to strings.messageForCode, so an unlisted code still
 * yields some text. A card's buttons take their enabled state from two flags passed in together,
 * isSaving and isWorking. setSelectedAdministrator only writes the chosen user into a state holder
 * that the caller owns.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.AdministratorUser

/** One line of the invite form: an outlined field with a leading icon. */
@Composable
fun AdministratorInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Full width and single line. The leading icon has no content description, so it is
    // decorative. keyboardType only chooses which soft keyboard opens; it does not filter what
    // text is accepted.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        leadingIcon = { Icon(icon, null, tint = accentColor()) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}

/**
 * One administrator: name, e-mail, phone and invitation state, with resend (pending invitations
 * only) and remove (never for the signed-in administrator). isWorking marks the row whose action
 * is running.
 */
@Composable
fun AdministratorUserCard(
    strings: ErrorMessages,
    user: AdministratorUser,
    isSaving: Boolean,
    isWorking: Boolean,
    onResend: () -> Unit,
    onRemove: () -> Unit,
) {
    // Card frame: a surface with 18dp rounded corners on the panel colour, outlined by a 1dp
    // brand-purple border.
    Surface(shape = RoundedCornerShape(18.dp), color = panelSurfaceColor(), border = BorderStroke(1.dp, brandPurple())) {
        Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(user.fullName, color = inkColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(user.email, color = DialogColors.mutedText(), fontSize = 13.sp)
            // The phone number is optional; a null number adds no line at all rather than an empty
            // one.
            user.phoneNumber?.let { Text(it, color = DialogColors.mutedText(), fontSize = 13.sp) }
            // The status tag is exclusive. The signed-in administrator always reads "Your
            // account", even with a pending invitation, so the pending tag appears only on other
            // users' cards.
            if (user.isCurrentUser) {
                Text(strings.select("Tu cuenta", "Your account"), color = accentColor(), fontSize = 12.sp)
            } else if (user.invitationPending) {
                Text(strings.select("Invitación pendiente", "Invitation pending"), color = accentColor(), fontSize = 12.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Resend is shown for any pending invitation, the signed-in user's own included.
                // It does not depend on which status tag was drawn above.
                if (user.invitationPending) {
                    // Both actions are enabled only while neither isSaving nor isWorking is true,
                    // so a second tap cannot fire while a request is running.
                    TextButton(onClick = onResend, enabled = !isSaving && !isWorking) {
                        Text(strings.select("Reenviar invitación", "Resend invitation"), color = accentColor())
                    }
                }
                // Removing the signed-in administrator is never offered: the button is left out
                // entirely, not just disabled.
                if (!user.isCurrentUser) {
                    TextButton(onClick = onRemove, enabled = !isSaving && !isWorking) {
                        // The button label comes from AdministratorCardButton, built from
                        // isWorking and the strings. It is drawn through its drawContent member
                        // inside this button's content scope.
                        with(AdministratorCardButton(isWorking, strings)) { drawContent() }
                    }
                }
            }
        }
    }
}

/** A message row of the administrators list, tinted with the given accent. */
@Composable
fun LazyItemScope.showAdministratorMessage(message: String, accentColor: Color) {
    // The fill uses the given accent at 8% alpha and the border at 40%. The same row therefore
    // serves any message colour the caller passes in.
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = accentColor.copy(alpha = 0.08f),
        border = BorderStroke(1.dp, accentColor.copy(alpha = 0.4f)),
    ) {
        Text(message, Modifier.fillMaxWidth().padding(12.dp), color = accentColor, fontSize = 14.sp)
    }
}

/** Text for the error codes of AdministratorAccessViewModel. */
fun localizedErrorMessage(strings: ErrorMessages, key: String): String = when (key) {
    "invalid_invitation" -> strings.select(
        "Revisa el nombre, el correo y el teléfono de 10 dígitos.",
        "Check the name, the email and the 10-digit phone number.",
    )
    "invite_failed" -> strings.select("No se pudo enviar la invitación.", "The invitation could not be sent.")
    "resend_failed" -> strings.select("No se pudo reenviar la invitación.", "The invitation could not be resent.")
    "remove_failed" -> strings.select("No se pudo retirar el acceso.", "The access could not be removed.")
    "load_failed" -> strings.select("No se pudieron cargar los administradores.", "The administrators could not be loaded.")
    else -> strings.messageForCode(key)
}

/** Text for the success codes of AdministratorAccessViewModel. */
fun localizedSuccessMessage(strings: ErrorMessages, key: String): String = when (key) {
    "invited" -> strings.select("Invitación enviada.", "Invitation sent.")
    "resent" -> strings.select("Invitación reenviada.", "Invitation resent.")
    "removed" -> strings.select("Acceso retirado.", "Access removed.")
    else -> strings.messageForCode(key)
}

/**
 * Writing the state recomposes whatever reads it. This function can only set a user; it never
 * clears the state back to null.
 */
fun setSelectedAdministrator(state: MutableState<AdministratorUser?>, user: AdministratorUser) { state.value = user }
