package app.ui

import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.v2_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.foundation.layout.y2_2
import androidx.compose.material3.c8_2
import androidx.compose.material3.i7_2
import androidx.compose.ui.e_2

import g3.o0_2

import k1.d6_2
import k1.r_2
import k1.s5_2
import k1.w_2
import k1.z_2

import lb.q_2

import n0.o_2

import na.n2_2

import o3.a0_2

import t2.g_2

/**
 * Composable body for the header row: a localized title that fills the remaining width, followed
 * by a fixed-width badge whose content reads the shared access state.
 */
class CurrentAccessHeader(
    private val errorMessages: ErrorMessages,
    private val stateHolder: s5_2<AdministratorAccessState>
) : q_2<Any?, Any?, Any?, Any?> {
    override fun m(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as w_2
        val changed = (p3 as Number).toInt()
        // When neither changed bit is set and the composer reports it may skip, the previous
        // output is reused and nothing below runs.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
            return n2_2.a
        }
        // Trace markers are emitted only while composition tracing is enabled, and the end marker
        // below mirrors this start.
        if (z_2.c0()) {
            z_2.p0(
                -294634055,
                changed,
                -1,
                "com.zenbelia.app.ui.AdministratorAccessDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdministratorAccessDialog.kt:198)"
            )
        }
        val modifier = e_2.o
        val rowModifier = b3_2.h(modifier, 0.0f, 1, null)
        val verticalAlignment = a2.c_2.a.q()
        val measurePolicy = v2_2.e(h_2.a.p(), verticalAlignment, composer, 48)
        val compositeKeyHash = r_2.j(composer, 0)
        val localMap = composer.Z()
        val materializedModifier = androidx.compose.ui.c_2.n(composer, rowModifier)
        // Emits the row layout node and updates its properties
        val nodeCompanion = g_2.i0
        val nodeFactory: lb.a_2<g_2> = nodeCompanion.a()
        // Node emission requires an applier, so a missing one is reported before any node is
        // created.
        if (composer.H() == null) {
            r_2.n()
        }
        composer.B()
        // A new node is created only on first insertion; on recomposition the existing node is
        // reused.
        if (composer.u()) {
            composer.c0(nodeFactory)
        } else {
            composer.b0()
        }
        val updater = d6_2.b(composer)
        d6_2.j(updater, measurePolicy, nodeCompanion.f())
        d6_2.j(updater, localMap, nodeCompanion.h())
        val setCompositeKeyHash = nodeCompanion.b()
        // The composite key hash is written only on insertion or when it differs, avoiding
        // redundant updates.
        if (updater.u() || updater.i() != compositeKeyHash) {
            updater.f0(compositeKeyHash)
            updater.c(compositeKeyHash, setCompositeKeyHash)
        }
        d6_2.j(updater, materializedModifier, nodeCompanion.g())
        val rowScope = y2_2.a
        // The weight of 1.0 lets the title take all width left over by the 30-unit badge.
        c8_2.c(
            errorMessages.localized("ACCESOS ACTUALES", "CURRENT ACCESS"),
            x2_2.m(rowScope, modifier, 1.0f, false, 2, null),
            DialogColors.headerText(),
            a0_2.m(11),
            null,
            o0_2.b.c(),
            null,
            a0_2.k(1.3),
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
            12782976,
            0,
            130896
        )
        // The badge content lambda is remembered under a fixed key, so SelectionCountText is
        // rebuilt only when its captured state holder changes.
        i7_2.a(
            b3_2.w(modifier, o3.h_2.q(30)),
            o_2.k(),
            DialogColors.badgeBackground(),
            0L,
            0.0f,
            0.0f,
            null,
            v1.c_2.e(-153346598, true, SelectionCountText(stateHolder), composer, 54),
            composer,
            12583302,
            120
        )
        // Closes the row node opened above; every path that opens a node must reach this call.
        composer.o0()
        if (z_2.c0()) {
            z_2.o0()
        }
        return n2_2.a
    }
}
