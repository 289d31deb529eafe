/*
 * Renders the resend-confirmation button caption, which shows a seconds countdown while time
 * remains and a plain resend prompt once it reaches zero.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ResendButtonLabel(
    val strings: ErrorMessages,
    val countdown: State<Int>,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(
            text =
                if (resendSeconds(countdown) > 0) {
                    strings.select("Reenviar en ${resendSeconds(countdown)} s", "Resend in ${resendSeconds(countdown)} s")
                } else {
                    strings.select("Reenviar confirmación", "Resend confirmation")
                },
        )
    }
}
