/*
 * Turns a booking's status into label text through statusLabel and draws it in the caller's color,
 * with no background of its own.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.domain.DashboardBooking

/**
 * Shows the booking status label, padded as a 12 sp chip.
 */
@Composable
fun adminRowStatusText(booking: DashboardBooking, strings: LocalizedStrings, color: Color) {
    // The padding lies inside the Text, so a surface the caller wraps around it gets this inset
    // around the label.
    Text(
        text = statusLabel(booking.status, strings),
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 16.sp,
    )
}
