/*
 * Draws the payment-approved confirmation as a centered column: a badge, two headings, the
 * formatted amount, an optional reference card, a close button and, in some cases, a retry link.
 * The payment state is read through a State delegate, so this content recomposes whenever that
 * state changes. Closing sets openState to false, calls PaymentStateHolder.reset() and then
 * onDismiss. Retrying launches a payment request in the caller's coroutine scope. In demo mode a
 * fixed reference replaces the payment id and the retry link never appears.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.DashboardBooking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.PaymentStateHolder
import payment.PaymentUiState

/**
 * Declared on ColumnScope, so it can only be called from a column-like scope, such as the content
 * lambda of a Card.
 */
@Composable
fun ColumnScope.PaymentCardContent(
    strings: LocalizedStrings,
    amountDue: Double,
    booking: DashboardBooking,
    isDemo: Boolean,
    openState: MutableState<Boolean>,
    onDismiss: () -> Unit,
    stateHolder: State<PaymentUiState>,
    context: Context,
    scope: CoroutineScope
) {
    // Each read of paymentState reads stateHolder.value, which subscribes this composable to that
    // state.
    val paymentState by stateHolder
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            shape = CircleShape,
            color = AccentColor.copy(alpha = 0.12f),
            border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.3f))
        ) {
            ApprovedBadgeIcon()
        }
        Spacer(Modifier.height(28.dp))
        Text(
            text = strings.select("PAGO APROBADO", "PAYMENT APPROVED"),
            color = AccentColor,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.5.sp,
            style = MaterialTheme.typography.labelLarge
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = strings.select("Recibimos tu pago", "Payment received"),
            color = SecondaryTextColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.copy(fontFamily = FontFamily.Serif)
        )
        Spacer(Modifier.height(10.dp))
        // The currency comes from the booking, while the amount is passed in separately as
        // amountDue.
        Text(
            text = formatPaymentAmount(amountDue, booking.currency, strings),
            color = AccentColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Serif)
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = strings.select(
                "Tu pago fue aprobado y recibirás la confirmación y el recibo por correo electrónico.",
                "Your payment was approved and you'll receive the confirmation and receipt by email."
            ),
            color = MutedTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // Demo payments show a fixed reference instead of the one from the payment state.
        val demoReference = "DEMO-SQUARE-REFERENCE"
        // With isDemo set, the payment state's payment id is ignored for the reference card;
        // otherwise the card shows only when that id is non-null.
        val shownReference = if (isDemo) demoReference else paymentState.paymentId
        // When there is no reference, its 24.dp spacer is skipped as well, so the description is
        // followed directly by the 30.dp gap before the close button.
        if (shownReference != null) {
            Spacer(Modifier.height(24.dp))
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(containerColor = ReferenceCardBackground),
                border = BorderStroke(1.dp, ReferenceCardBorder)
            ) {
                // The Card's ColumnScope is passed to Content as this, so the reference rows lay
                // out in the card's column.
                ReferenceCardContent(strings, context, shownReference).Content(this)
            }
        }
        Spacer(Modifier.height(30.dp))
        OutlinedButton(
            onClick = { dismissAndInvoke(onDismiss, openState) },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = AccentColor),
            border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.72f))
        ) {
            CloseButtonLabel(strings)
        }
        // The retry is offered only outside demo mode and only while an error is present.
        if (!isDemo && paymentState.error != null) {
            Spacer(Modifier.height(8.dp))
            // The request runs in the scope passed in by the caller, so it is tied to that scope's
            // lifetime rather than to this composable.
            TextButton(onClick = { startPaymentRequest(scope, context, booking, strings) }) {
                PaymentRequestButtonLabel(strings)
            }
        }
    }
}

/**
 * Order matters: the panel is marked closed and the payment state is reset before onDismiss runs,
 * so the callback never sees the old state.
 */
private fun dismissAndInvoke(onDismiss: () -> Unit, openState: MutableState<Boolean>) {
    openState.value = false
    PaymentStateHolder.reset()
    onDismiss()
}

/**
 * The inner call has three arguments, so it resolves to a different startPaymentRequest overload
 * rather than to this function. Launching it lets the click handler return at once.
 */
private fun startPaymentRequest(scope: CoroutineScope, context: Context, booking: DashboardBooking, strings: LocalizedStrings) {
    scope.launch {
        startPaymentRequest(context, booking, strings)
    }
}
