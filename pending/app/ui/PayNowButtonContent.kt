package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import b1.ve

import o3.a0_2

import w0.l_2

/**
 * Row content for the pay button: leading icon, 10 dp gap, 16-size label, then a trailing icon at
 * the far end.
 */
class PayNowButtonContent(
    private val strings: ErrorMessages
) : @Composable RowScope.() -> Unit {
    @Composable
    @UiComposable

    override fun invoke(scope: RowScope) {
        Icon(ve.a(u0.a_2.b_2.a), null)
        d3_2.a(b3_2.B(Modifier, 10.dp))
        val label = strings.select("Pagar ahora", "Pay now")
        val weight = FontWeight.Companion.c()
        Text(label, fontSize = a0_2.m(16), fontWeight = weight)
        // Pushes the trailing icon to the end of the button
        d3_2.a(with(scope) { Modifier.weight(1f) })
        Icon(l_2.a(u0.a_2.a_3.b_2.a), null)
    }
}
