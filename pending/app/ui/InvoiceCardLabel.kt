package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.domain.PaymentReceipt
import g3.y_2

/**
 * Shows the receipt label as a small caption, 12 sp text on an 18 sp line.
 */
@Composable
fun invoiceCardLabel(receipt: PaymentReceipt) {
    Text(
        text = receipt.label,
        fontSize = 12.sp,
        fontFamily = y_2.b.c(),
        lineHeight = 18.sp,
    )
}
