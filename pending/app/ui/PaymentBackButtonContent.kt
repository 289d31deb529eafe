package app.ui

import androidx.compose.material3.h3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import w0.j_2

/**
 * Content lambda for the payment screen's back button: an icon with a localized description.
 */
class PaymentBackButtonContent(
    private val messages: ErrorMessages
) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer, index: Int) {
        h3_2.d(j_2.a(u0.a_2.a_3.b_2.a), messages.select("Volver", "Back"), null, 0L, composer, 0, 12)
    }
}
