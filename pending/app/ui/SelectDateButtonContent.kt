package app.ui

import androidx.compose.foundation.layout.x2_2
import androidx.compose.material3.c8_2
import k1.k_2
import k1.p_2
import k1.w_2
import k1.z_2
import lb.q_2
import na.n2_2

/**
 * Confirm label for the date picker dialog, localized through errorMessages.
 */
class SelectDateButtonContent(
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
            z_2.p0(-911965902, changed, -1,
                "com.zenbelia.app.ui.NativeDateField.<anonymous>.<anonymous> (ZenbeLiaApp.kt:2248)")
        }
        // Uses default text styling throughout, unlike the accent-colored link buttons.
        c8_2.c(errorMessages.localized("Seleccionar", "Select"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 0, 0, 131070)
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}
