package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import k1.s5_2

/**
 * Label for the resend-confirmation button; it shows a countdown while resending is locked.
 */
class ResendButtonLabel(
    val strings: ErrorMessages,
    val countdown: s5_2<Int>,
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Inputs unchanged: recomposition of this content can be skipped.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-2068171864, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:935)")
        }
        Text(
            text =
                if (resendSeconds(countdown) > 0) {
                    // The seconds value is read once per language argument; both reads are from
                    // the same state during one composition.
                    strings.select("Reenviar en ${resendSeconds(countdown)} s", "Resend in ${resendSeconds(countdown)} s")
                } else {
                    strings.select("Reenviar confirmación", "Resend confirmation")
                },
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
