package app.ui

import androidx.compose.foundation.lazy.c_2

import k1.r2_2
import k1.s5_2
import k1.w_2
import k1.z_2

import lb.a_2
import lb.r_2

import na.n2_2

import app.domain.AdministratorUser

/**
 * Renders one lazy-list row per administrator, wiring cached select and toggle handlers.
 */
class AccessItemsRenderer(
    private val users: List<AdministratorUser>,
    private val errorMessages: ErrorMessages,
    private val isSaving: Boolean,
    private val viewModel: AdministratorAccessViewModel,
    private val stateHolder: s5_2<AdministratorAccessState>,
    private val selectedState: r2_2<AdministratorUser>
) : r_2<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun y(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as c_2
        val index = (p2 as Number).toInt()
        val composer = p3 as w_2
        val changed = (p4 as Number).toInt()
        var dirtyChanges = changed
        // Bits 0x6 describe the scope argument; when unknown, they are filled in by comparing it
        // with the stored value.
        if ((dirtyChanges and 0x6) == 0) {
            dirtyChanges = dirtyChanges or if (composer.s0(itemScope)) 4 else 2
        }
        if ((dirtyChanges and 0x30) == 0) {
            dirtyChanges = dirtyChanges or if (composer.m(index)) 32 else 16
        }
        // 0x93 == 146 means both arguments are unchanged, so the row may be skipped.
        if ((dirtyChanges and 0x93) == 146 && composer.C()) {
            composer.Q()
            return n2_2.a
        }
        if (z_2.c0()) {
            z_2.p0(
                -632812321,
                dirtyChanges,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
        }
        val user = users[index]
        composer.t0(-1959983240)
        // A row is flagged as current access when the state's working user id equals this user's
        // value.
        val isCurrentAccess = readAdminStateValue(stateHolder).readWorkingUserId == user.isCurrentUser
        // Click handlers are cached and only recreated when their inputs change
        composer.t0(906614173)
        val selectChanged = composer.q(viewModel) or composer.s0(user)
        var selectAction = composer.i()
        // Handlers are rebuilt only when captured inputs change or on first composition, so
        // recompositions reuse the same instances.
        if (selectChanged || selectAction == w_2.a.a()) {
            selectAction = AccessSelectAction(viewModel, user)
            composer.f0(selectAction)
        }
        composer.e0()
        composer.t0(906616227)
        val toggleChanged = composer.s0(user)
        var toggleAction = composer.i()
        if (toggleChanged || toggleAction == w_2.a.a()) {
            toggleAction = AccessToggleAction(user, selectedState)
            composer.f0(toggleAction)
        }
        composer.e0()
        AdministratorUserCard(
            errorMessages,
            user,
            isSaving,
            isCurrentAccess,
            selectAction as a_2<n2_2>,
            toggleAction as a_2<n2_2>,
            composer,
            0
        )
        // Ends the group started before the isCurrentAccess check; start and end calls must stay
        // paired.
        composer.e0()
        if (z_2.c0()) {
            z_2.o0()
        }
        return n2_2.a
    }
}
