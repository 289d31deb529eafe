/*
 * Supplies a back arrow icon whose content description is the localized word for back, picked
 * through messages.select.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class PaymentBackButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    operator fun invoke() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, messages.select("Volver", "Back"))
    }
}
