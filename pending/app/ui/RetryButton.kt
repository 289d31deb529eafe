package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.c8_2
import k1.k_2
import k1.w_2
import k1.z_2
import kotlin.jvm.functions.Function3

/**
 * Implements the three-argument function type directly, so an instance can be passed where
 * RowScope content taking a composer and a change mask is expected. The label follows whichever
 * language was given at construction.
 */
class RetryButton(
    private val language: ErrorMessages
) : Function3<RowScope, w_2, Int, Unit> {

    @k_2
    override operator fun invoke(TextButton: RowScope, composer: w_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x11) == 0x10 && composer.C()) {
            composer.Q()
            return
        }
        if (z_2.c0()) {
            z_2.p0(
                974465730,
                changed,
                -1,
                "com.zenbelia.app.ui.AdminGalleryDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardScreens.kt:2065)"
            )
        }
        // The label is chosen from the language between the Spanish and English strings.
        c8_2.c(
            language.select("Reintentar", "Try again"),
            null,
            accentSoft,
            0L,
            null,
            null,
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
            384,
            0,
            131066
        )
        // Guarded by the same check as the opening call so the two calls stay paired.
        if (z_2.c0()) {
            z_2.o0()
        }
    }
}
