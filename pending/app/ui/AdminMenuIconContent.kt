package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.b3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2
import c1.y50
import o3.h_2

/**
 * Menu icon whose accessibility label is picked from a Spanish and an English string by
 * strings.select.
 */
private class AdminMenuIconContent(
    private val strings: ErrorMessages,
) {
    @Composable
    fun OpenMenuIcon() {
        Box(contentAlignment = a2.c_2.a.i()) {
            // Size 24 is passed through h_2.q, and the tint reuses accentSoft so the icon matches
            // the other accent text.
            Icon(
                imageVector = y50.a(u0.a_2.c_2.a),
                contentDescription = strings.select("Abrir men\u00fa", "Open menu"),
                modifier = b3_2.w(e_2.o, h_2.q(24)),
                tint = accentSoft,
            )
        }
    }
}
