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
 * Button label for sign-in; while a request is in progress it shows a spinner instead of text.
 */
class SignInButtonContent(
    val state: AsyncUiState,
    val errorMessages: ErrorMessages
) : q_2<Any?, Any?, Any?, Any> {
    override fun m(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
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
            z_2.p0(-563890339, changed, -1,
                "com.zenbelia.app.ui.LoginAuthContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:526)")
        }
        // The two branches use separate group keys, so switching between spinner and text replaces
        // the subtree rather than reusing slots.
        if (state.isProcessing()) {
            composer.t0(1536511947)
            // The spinner carries a localized "Processing…" label, so the button keeps an
            // accessible name while busy.
            LoadingIndicatorKt.ButtonActivityIndicator(errorMessages.localized("Procesando\u2026", "Processing\u2026"), 0L, composer, 0, 2)
            composer.e0()
        } else {
            composer.t0(1536623361)
            // The sign-in label is used only when no request is in progress.
            c8_2.c(errorMessages.localized("Iniciar sesi\u00f3n", "Sign in"), null, 0L, 0L, null, o0_2.b.c(), null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 196608, 0, 131038)
            composer.e0()
        }
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}
