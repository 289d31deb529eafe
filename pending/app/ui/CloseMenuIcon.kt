package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.jc_2

/**
 * Close icon whose content description follows the current language.
 */
private class CloseMenuIcon(
    private val strings: LocalizedStrings
) {
    @Composable
    fun renderCloseIcon() =
        Icon(jc_2.a(u0.a_2.c_2.a), strings.select("Cerrar menú", "Close menu"), tint = borderColor)
}
