/*
 * Renders the form for inviting a new administrator: a header row, three text inputs and a
 * pill-shaped submit button. Each input writes its edited text straight back into a MutableState
 * the caller passes in, so the caller owns the values and this class keeps none of its own.
 * Pressing the button hands the three current values to viewModel.invite. The button is disabled
 * by isBusy, while its content switches between a spinner and a label according to
 * state.value.saving, and the code reads these two flags independently.
 */
package app.ui

import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Phone
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every value comes from the caller; reading state.value inside Content subscribes this composable
 * to the view model's state, so the button content recomposes when saving changes.
 */
class AccessFormContent(
    val strings: LocalizedStrings,
    val isBusy: Boolean,
    val viewModel: AdministratorAccessViewModel,
    val fullName: MutableState<String>,
    val email: MutableState<String>,
    val phone: MutableState<String>,
    val state: State<AdministratorAccessState>
) {
    /**
     * Lays out the header, the three inputs and the button top to bottom, 10 dp apart, inset 16 dp
     * from the surrounding surface.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Header pairs the add-person icon with the localized title, both in the accent
            // colour; the icon has no content description because the text beside it carries the
            // meaning.
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.PersonAdd,
                    contentDescription = null,
                    tint = accentColor()
                )
                Text(
                    strings.pick("Invitar administrador", "Invite administrator"),
                    color = accentColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // take(120) truncates rather than rejects, so pasting a 130-character name keeps only
            // its first 120 characters.
            AdministratorInputField(
                value = fullName.value,
                onValueChange = { fullName.value = it.take(120) },
                label = strings.pick("Nombre completo", "Full name"),
                icon = Icons.Filled.Person
            )
            // Capped at 180 characters; KeyboardType.Email only changes the on-screen keyboard and
            // does no format checking.
            AdministratorInputField(
                value = email.value,
                onValueChange = { email.value = it.take(180) },
                label = strings.pick("Correo electrónico", "Email address"),
                icon = Icons.Filled.Email,
                keyboardType = KeyboardType.Email
            )
            // For example, typing "(555) 123-4567 ext 8" collects the digits 55512345678, and
            // take(10) keeps 5551234567. Filtering runs before truncation, so punctuation never
            // uses up any of the ten places.
            AdministratorInputField(
                value = phone.value,
                // Keep only digits, at most ten of them
                onValueChange = { newPhone -> phone.value = newPhone.filter(Char::isDigit).take(10) },
                label = strings.pick("Teléfono (opcional)", "Phone (optional)"),
                icon = Icons.Filled.Phone,
                keyboardType = KeyboardType.Phone
            )
            // The click passes the raw field values with no checks of its own. While isBusy is
            // true the surface ignores clicks, which stops a second invite from being sent during
            // one in progress.
            Surface(
                onClick = { viewModel.invite(fullName.value, email.value, phone.value) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isBusy,
                shape = CircleShape,
                color = accentColor().copy(alpha = 0.08f),
                contentColor = accentColor(),
                border = BorderStroke(1.dp, accentColor().copy(alpha = 0.72f))
            ) {
                // The content swaps between the spinner and the label when saving flips. This
                // is a separate flag from isBusy, which only controls whether the button is
                // enabled.
                androidx.compose.animation.AnimatedContent(
                    targetState = state.value.saving,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(120)) togetherWith
                            fadeOut(animationSpec = tween(120)) using
                            SizeTransform(clip = false)
                    },
                    contentAlignment = Alignment.Center
                ) { inviting ->
                    if (inviting) {
                        // Shown while saving is true. The 120 ms fade overlaps it with the
                        // outgoing label, and clip = false lets either one draw outside the bounds
                        // while the size animates.
                        CircularProgressIndicator(
                            strokeWidth = 2.dp,
                            modifier = Modifier.size(18.dp),
                            color = MaterialTheme.colorScheme.onError
                        )
                    } else {
                        // Shown whenever saving is false, including before any invite has been
                        // sent.
                        Text(
                            strings.pick("Enviar invitación", "Send invitation"),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
