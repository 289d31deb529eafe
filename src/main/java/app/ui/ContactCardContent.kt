/*
 * Shows a row of two equal-width buttons that open an email draft or the phone dialer for a
 * booking's contact. The composable reads the booking and strings held by the class. Each button
 * calls a companion helper that builds an implicit intent from the booking and starts it through
 * the stored context. The call button is disabled when the phone is null or blank, and both
 * helpers ignore ActivityNotFoundException so a missing handler app does not crash the screen.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.domain.DashboardBooking

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone

/**
 * The context is only used to start activities from the button handlers, so any Context able to
 * call startActivity works here.
 */
class ContactCardContent(
    private val context: Context,
    private val booking: DashboardBooking,
    private val strings: ErrorMessages
) {
    @Composable
    fun ColumnScope.contactCard() {
        // Full width with 16dp padding; spacedBy puts a fixed 10dp gap between the two buttons,
        // and the weights below share the remaining width.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button has weight 1f, so both get half of the space left after the gap,
            // whatever their label lengths. Labels are single-line and non-wrapping, so a longer
            // translation is clipped instead of making one button taller.
            Button(
                onClick = { sendEmail(context, booking) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PrimaryColor,
                    contentColor = OnPrimaryColor
                ),
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = {
                    Icon(Icons.Default.Email, null, Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp))
                    Text(
                        strings.select("Enviar correo", "Email"),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            )

            // Enabled only for a non-null, non-blank phone. This also keeps a whitespace-only
            // number away from dialPhone, which itself only returns early on null.
            OutlinedButton(
                onClick = { dialPhone(booking, context) },
                modifier = Modifier.weight(1f),
                enabled = !booking.phone.isNullOrBlank(),
                shape = RoundedCornerShape(14.dp),
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = {
                    Icon(Icons.Default.Phone, null, Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp))
                    Text(
                        strings.select("Llamar", "Call"),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            )
        }
    }
    private companion object {
        /**
         * ACTION_SENDTO with a mailto URI resolves only to apps that handle mailto links, and the
         * booking email becomes the recipient.
         */
        private fun sendEmail(context: Context, booking: DashboardBooking) {
            val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("mailto:${booking.email}")
            )
            // On a device with no matching app the tap does nothing instead of crashing.
            try { context.startActivity(intent) } catch (_: ActivityNotFoundException) { }
        }

        private fun dialPhone(booking: DashboardBooking, context: Context) {
            // Returns early on a null phone, so no intent is built when the button is somehow
            // tapped without a number.
            val phone = booking.phone ?: return
            // ACTION_DIAL opens the dialer with the number prefilled but does not place the call,
            // so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            // Same handling as the email intent: a device with no dialer ignores the tap.
            try { context.startActivity(intent) } catch (_: ActivityNotFoundException) { }
        }
    }
}
