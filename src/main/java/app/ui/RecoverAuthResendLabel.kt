package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Resend button content in `RecoverAuthContent`; shows the remaining wait while [seconds] is positive. */
internal class RecoverAuthResendLabel(private val seconds: Int, private val errors: ErrorMessages) {
 @Composable
 fun RowScope.content() {
  Text(
    text = if (seconds > 0) {
      // Only positive values show the countdown; zero or negative falls through to the resend
      // text.
      errors.select("Disponible en ${seconds} s", "Available in ${seconds} s")
    } else {
      errors.select("Enviar nuevamente", "Send again")
    },
  )
 }
}
