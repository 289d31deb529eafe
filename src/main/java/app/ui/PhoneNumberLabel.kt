/*
 * Phone number label whose Spanish and English text go through errors.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun PhoneNumberLabel(errors: ErrorMessages) {
    Text(errors.select("Número de teléfono", "Phone number"))
}
