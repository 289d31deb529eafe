/*
 * Button label whose Spanish and English text go to errors.select; it must be called within a
 * RowScope.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CreateRequestButtonLabel(errors: ErrorMessages) {
    Text(errors.select("Crear solicitud", "Create request"))
}
