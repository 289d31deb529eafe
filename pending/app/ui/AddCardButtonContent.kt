package app.ui

import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.material3.c8_2
import androidx.compose.material3.h3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.e_2
import c1.bd0
import g3.o0_2
import o3.a0_2
import o3.h_2
import w0.l_2

/**
 * Button content laid out in a row: leading icon, 10-unit spacer, label, weighted spacer, trailing
 * icon.
 */
class AddCardButtonContent(
    private val messages: ErrorMessages
) : Function3<x2_2, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(button: x2_2, composer: Composer, index: Int) {
        h3_2.d(bd0.a(u0.a_2.c_2.a), null, null, 0L, composer, 48, 12)
        val baseModifier = e_2.o
        d3_2.a(b3_2.B(baseModifier, h_2.q(10)), composer, 6)
        c8_2.c(
            messages.select("Agregar tarjeta", "Add card"),
            null,
            0L,
            a0_2.m(16),
            null,
            o0_2.b.c(),
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            199680,
            0,
            131030
        )
        // Weight 1.0 spacer takes the remaining row width, pushing the trailing icon to the far
        // end.
        d3_2.a(x2_2.m(button, baseModifier, 1.0f, false, 2, null), composer, 0)
        h3_2.d(l_2.a(u0.a_2.a_3.b_2.a), null, null, 0L, composer, 48, 12)
    }
}
