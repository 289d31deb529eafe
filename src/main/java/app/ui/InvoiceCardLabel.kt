package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.domain.PaymentReceipt

/**
 * Shows the receipt's payment id as a small caption, 12 sp text on an 18 sp line.
 */
@Composable
fun invoiceCardLabel(receipt: PaymentReceipt) {
    Text(
        text = receipt.paymentId,
        fontSize = 12.sp,
        fontFamily = FontFamily.Monospace,
        lineHeight = 18.sp,
    )
}
