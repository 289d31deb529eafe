package app.ui

import androidx.compose.material3.g3_2
import androidx.compose.material3.h3_2
import c1.p31
import c1.q31
import k1.k_2
import k1.r2_2
import k1.w_2
import k1.z_2
import lb.p_2
import na.n2_2

/**
 * Icon button that flips password visibility; the shared state lives in passwordVisible, so the
 * field and the icon stay in sync.
 */
class PasswordVisibilityToggle(
    val passwordVisible: r2_2<Boolean>,
    val errorMessages: ErrorMessages
) : p_2<Any?, Any?, Any> {
    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any {
        content(composer as w_2, (changed as Number).toInt())
        return n2_2.a
    }

    @k_2
    @k1.p_2(applier = "androidx.compose.ui.UiComposable")
    fun content(composer: w_2, changed: Int) {
        // Nothing to redraw when the inputs are unchanged.
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
            return
        }
        if (z_2.c0()) {
            z_2.p0(-2140256225, changed, -1,
                "com.zenbelia.app.ui.LoginAuthContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:504)")
        }
        // The group key brackets the remembered lambda so its slot stays stable across
        // recompositions.
        composer.t0(1712090995)
        val visible = passwordVisible
        // The click handler is created once and kept in the composition.
        var cached: Any? = composer.i()
        // On first composition the slot is empty and the lambda is stored; later passes reuse it,
        // so the button sees the same handler every time.
        if (cached == w_2.a.a()) {
            // The lambda captures the state holder, not its value, so each click reads the current
            // visibility before inverting it.
            cached = {
                LoginAutofillBridge.setPasswordVisible(visible, !LoginAutofillBridge.isPasswordVisible(visible))
            }
            composer.f0(cached)
        }
        val onToggle = cached as lb.a_2<n2_2>
        composer.e0()
        // The icon content is wrapped under key -604649732, matching the trace key in
        // PasswordVisibilityIcon.
        g3_2.e(onToggle, null, false, null, null,
            v1.c_2.e(-604649732, true, PasswordVisibilityIcon(errorMessages, passwordVisible), composer, 54), composer,
            196614, 30)
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}

/**
 * Icon inside the visibility toggle; it picks one of two glyphs from the current visibility state.
 */
class PasswordVisibilityIcon(
    val errorMessages: ErrorMessages,
    val passwordVisible: r2_2<Boolean>
) : p_2<Any?, Any?, Any> {
    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any {
        content(composer as w_2, (changed as Number).toInt())
        return n2_2.a
    }

    @k_2
    @k1.p_2(applier = "androidx.compose.ui.UiComposable")
    fun content(composer: w_2, changed: Int) {
        // Nothing to redraw when the inputs are unchanged.
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
            return
        }
        if (z_2.c0()) {
            z_2.p0(-604649732, changed, -1,
                "com.zenbelia.app.ui.LoginAuthContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:505)")
        }
        // The description stays "Show password" in both states; only the glyph changes.
        h3_2.d(if (LoginAutofillBridge.isPasswordVisible(passwordVisible)) q31.a(u0.a_2.c_2.a) else p31.a(u0.a_2.c_2.a),
            errorMessages.localized("Mostrar contrase\u00f1a", "Show password"), null, LoginFieldKt.getIconTint(), composer, 3072, 4)
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}
