package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import c1.qj0

import g3.o0_2

/**
 * Content for the reopen-payment button: a 19 dp icon, an 8 dp gap, then the localized label.
 */
internal class ReopenPaymentButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    fun Content(scope: RowScope) {
        Icon(qj0.a(u0.a_2.c_2.a), null, Modifier.size(19.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            messages.select("Reabrir pago", "Reopen payment"),
            fontWeight = o0_2.b.c()
        )
    }
}
