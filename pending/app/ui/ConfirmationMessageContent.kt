package app.ui

import androidx.compose.foundation.layout.i2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the outcome of an account-confirmation link; only the exact status "confirmed" counts as
 * success, so null or any other value gets the invalid-link message.
 */
class ConfirmationMessageContent(
    val status: String?,
    val strings: ErrorMessages,
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Inputs unchanged: recomposition of this content can be skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            // Skipping replays the previous output for this group; returning before the trace
            // start keeps start and end calls balanced.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // Trace start and end are both guarded by the same check so a trace section is never
            // opened without being closed.
            traceEventStart(-741295187, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous> (ZenbeLiaApp.kt:815)")
        }
        Text(
            text =
                if (status == "confirmed") {
                    // select takes the Spanish text first and the English text second; keep that
                    // order when adding strings.
                    strings.select("Cuenta confirmada. Ya puedes iniciar sesión.", "Account confirmed. You can now sign in.")
                } else {
                    strings.select(
                        "El enlace es inválido, ya fue utilizado o expiró. Solicita uno nuevo.",
                        "The link is invalid, already used, or expired. Request a new one.",
                    )
                },
            modifier = i2_2.k(Modifier, 14.dp),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
