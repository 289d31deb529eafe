package app.ui

import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.material3.c8_2
import androidx.compose.material3.h3_2
import androidx.compose.ui.e_2
import c1.zd0
import g3.o0_2
import k1.k_2
import k1.p_2
import k1.w_2
import k1.z_2
import lb.q_2
import na.n2_2
import o3.h_2

/**
 * Composable content for the create-account button, shown after an icon and an 8 dp spacer; the
 * label follows the language chosen by errorMessages.
 */
class CreateAccountButtonContent(
    val errorMessages: ErrorMessages
) : q_2<Any?, Any?, Any?, Any> {
    override fun m(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        // The caller passes untyped arguments; a wrong type here fails with a cast exception, not
        // silently.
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
            z_2.p0(1279798171, changed, -1,
                "com.zenbelia.app.ui.LoginAuthContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:550)")
        }
        // The icon is decorative, so it passes null as its description and screen readers skip it.
        h3_2.d(zd0.a(u0.a_2.c_2.a), null, null, 0L, composer, 48, 12)
        d3_2.a(b3_2.B(e_2.o, h_2.q(8f)), composer, 6)
        // The label text comes first in the row, so the spacer above keeps it apart from the icon.
        c8_2.c(errorMessages.localized("Crear una cuenta", "Create an account"), null, 0L, 0L, null, o0_2.b.c(), null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}
