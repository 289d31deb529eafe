package app.ui

import androidx.compose.foundation.layout.x2_2
import androidx.compose.material3.c8_2
import g3.o0_2
import k1.k_2
import k1.p_2
import k1.w_2
import k1.z_2
import lb.q_2
import na.n2_2

/**
 * Label for the action that keeps the session alive on the inactivity notice.
 */
class StaySignedInButtonContent(
    val errorMessages: ErrorMessages
) : q_2<Any?, Any?, Any?, Any> {
    override fun m(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        // Unboxes the changed flags before delegating to the typed content function.
        content(scope as x2_2, composer as w_2, (changed as Number).toInt())
        return n2_2.a
    }

    @k_2
    @p_2(applier = "androidx.compose.ui.UiComposable")
    fun content(scope: x2_2, composer: w_2, changed: Int) {
        // Nothing to redraw when the inputs are unchanged.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
            return
        }
        if (z_2.c0()) {
            z_2.p0(-1113254498, changed, -1,
                "com.zenbelia.app.ui.SessionInactivityToast.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:344)")
        }
        // Shares the accent color and styling of the forgot-password link, so its flag values are
        // the same.
        c8_2.c(errorMessages.localized("Mantener sesi\u00f3n", "Stay signed in"), null, LoginFieldKt.getAccentSoft(), 0L, null, o0_2.b.c(), null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034)
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}
