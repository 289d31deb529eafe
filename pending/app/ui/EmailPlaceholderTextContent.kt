package app.ui

import androidx.compose.material3.c8_2
import k1.k_2
import k1.w_2
import k1.z_2
import lb.p_2
import na.n2_2

/**
 * Placeholder text for the email field, localized through errorMessages.
 */
class EmailPlaceholderTextContent(
    val errorMessages: ErrorMessages
) : p_2<Any?, Any?, Any> {
    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any {
        // Unboxes the changed flags before delegating to the typed content function.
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
            z_2.p0(406214644, changed, -1,
                "com.zenbelia.app.ui.LoginAuthContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:486)")
        }
        // The sample address appears only while the field is empty and is never submitted.
        c8_2.c(errorMessages.localized("correo@ejemplo.com", "email@example.com"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 0, 0, 131070)
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}
