package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Check mark inside the approved card's round badge. */
@Composable
fun ApprovedBadgeIcon() {
    Icon(Icons.Filled.Check, null, Modifier.padding(18.dp).size(34.dp), tint = AccentColor)
}

@Composable
fun CloseButtonLabel(strings: ErrorMessages) {
    Text(strings.select("Cerrar", "Close"), fontWeight = FontWeight.Bold)
}

/** Label of the button that starts the payment again after a failure. */
@Composable
fun PaymentRequestButtonLabel(strings: ErrorMessages) {
    Text(strings.select("Reintentar pago", "Retry payment"), color = AccentColor)
}

/**
 * One label and value line of the payment summary. The value is muted unless muted is false;
 * emphasized values are bold, highlighted ones bold in the accent colour.
 */
@Composable
fun PaymentDetailRow(
    label: String,
    value: String,
    emphasized: Boolean = false,
    highlighted: Boolean = false,
    muted: Boolean = true,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 7.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = PaymentDrawerBorderColor, fontSize = 14.sp)
        Text(
            value,
            color = when {
                highlighted -> PaymentDrawerAccentColor
                emphasized || !muted -> primaryTextColor
                else -> PaymentDrawerBorderColor
            },
            fontSize = if (highlighted) 17.sp else 14.sp,
            fontWeight = if (emphasized || highlighted) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
