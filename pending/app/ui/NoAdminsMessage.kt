package app.ui

import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.material3.c8_2
import androidx.compose.ui.e_2

import k1.w_2
import k1.z_2

import lb.q_2

import n3.j_2

import na.n2_2

import o3.h_2

/**
 * Composable body shown when the administrator list is empty, with the localized message centred
 * in full width.
 */
class NoAdminsMessage(
    private val errorMessages: ErrorMessages
) : q_2<Any?, Any?, Any?, Any?> {
    override fun m(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as w_2
        val changed = (p3 as Number).toInt()
        // Skips recomposition when no inputs changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
            return n2_2.a
        }
        if (z_2.c0()) {
            z_2.p0(
                1992896696,
                changed,
                -1,
                "com.zenbelia.app.ui.AdministratorAccessDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdministratorAccessDialog.kt:226)"
            )
        }
        // Vertical padding of 28 on each side gives the empty state roughly the height of a short
        // list.
        c8_2.c(
            errorMessages.localized("No hay administradores disponibles.", "No administrators are available."),
            i2_2.m(b3_2.h(e_2.o, 0.0f, 1, null), 0.0f, h_2.q(28), 1, null),
            DialogColors.mutedText(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            j_2.h(j_2.b.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            432,
            0,
            130552
        )
        if (z_2.c0()) {
            z_2.o0()
        }
        return n2_2.a
    }
}
