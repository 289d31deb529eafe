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

import b1.bh

import c1.wb_2

import o3.a0_2

/**
 * Row content for the quote button: the label sits between two 17 dp icons, each with a 7 dp gap.
 */
class ViewQuoteButtonContent(
    private val strings: ErrorMessages
) : @Composable RowScope.() -> Unit {
    @Composable
    @UiComposable

    override fun invoke(scope: RowScope) {
        Icon(bh.a(u0.a_2.b_2.a), null, b3_2.w(Modifier, 17.dp))
        d3_2.a(b3_2.B(Modifier, 7.dp))
        Text(
            strings.select("Ver cotización", "View quote"),
            fontSize = a0_2.m(14),
            fontWeight = FontWeight.Companion.o()
        )
        // Matches the 7 dp gap before the label so the text stays centered between the icons.
        d3_2.a(b3_2.B(Modifier, 7.dp))
        Icon(wb_2.a(u0.a_2.c_2.a), null, b3_2.w(Modifier, 17.dp))
    }
}
