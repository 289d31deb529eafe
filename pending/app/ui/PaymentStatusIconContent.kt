package app.ui

import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.Color
import c1.bd0
import o3.h_2

/**
 * Icon without a content description, so it is treated as decorative and only its tint carries
 * meaning.
 */
private class PaymentStatusIconContent(
    private val color: Color,
) {
    @Composable
    fun PaymentStatusIcon() {
        // The icon is 20 after 9 is applied through i2_2.k, both values given through h_2.q.
        Icon(
            imageVector = bd0.a(u0.a_2.c_2.a),
            contentDescription = null,
            modifier = b3_2.w(i2_2.k(e_2.o, h_2.q(9)), h_2.q(20)),
            tint = color,
        )
    }
}
