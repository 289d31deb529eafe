package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.domain.DashboardBooking
import com.zenbelia.app.MainActivity
import kotlinx.coroutines.launch
import payment.PaymentNonceHandler
import payment.PaymentStage
import payment.PaymentStateHolder
import sqip.CardEntry

/**
 * Starts the card payment of [booking]: BeginPaymentAction fetches the configuration and begins the
 * payment, then the card entry screen opens; MainActivity.onActivityResult takes it from there.
 */
suspend fun startPaymentRequest(context: Context, booking: DashboardBooking, strings: ErrorMessages) {
    val failed = mutableStateOf(false)
    BeginPaymentAction(booking, true, failed, mutableStateOf(false), mutableStateOf(false)).perform()
    if (failed.value) {
        Toast.makeText(context, strings.select("No pudimos iniciar el pago.", "We couldn't start the payment."), Toast.LENGTH_SHORT).show()
        return
    }
    PaymentStateHolder.startCollectingCard()
    CardEntry.setCardNonceBackgroundHandler(PaymentNonceHandler())
    // Resumed in MainActivity.onActivityResult, like the verification screen's pause.
    SessionInactivityTimer.pause()
    val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
    CardEntry.startCardEntryActivity(activity, true, MainActivity.CARD_ENTRY_REQUEST_CODE)
}

/**
 * The payment drawer over the app while a payment is under way: mode, details, terms and the pay
 * and cancel actions; the approved card once it succeeds. A canceled payment closes it.
 */
@Composable
fun PaymentSheet(strings: ErrorMessages) {
    val stateHolder = PaymentStateHolder.state.collectAsState()
    val payment = stateHolder.value
    val booking = payment.booking
    if (booking == null || payment.stage == PaymentStage.IDLE || payment.stage == PaymentStage.CANCELED) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val open = remember { mutableStateOf(true) }
    val amountDue = (payment.amountMinor ?: 0L) / 100.0
    val busy = payment.stage == PaymentStage.PROCESSING
    Dialog(
        onDismissRequest = { if (!busy) PaymentStateHolder.reset() },
        properties = DialogProperties(usePlatformDefaultWidth = false, dismissOnClickOutside = false),
    ) {
        Surface(Modifier.fillMaxSize(), color = BackgroundColor) {
            if (payment.stage == PaymentStage.SUCCEEDED) {
                PaymentPanelContent(strings, amountDue, booking, false, open, {}, stateHolder, context, scope).paymentPanelContent()
            } else Column(
                Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                PaymentModeContent(booking, strings).RenderContent()
                PaymentDetailsContent(
                    strings, booking, booking.quotedPrice ?: amountDue, amountDue,
                    booking.amountDueClamped - amountDue, payment.termsVersion != null,
                ).RenderContent(this)
                BookingPolicyDisclosure(strings)
                payment.error?.let {
                    val changed = it == "PAYMENT_DETAILS_CHANGED"
                    Text(
                        if (!changed) it else strings.select(
                            "El importe o la moneda cambiaron. Revisa tu cotización e inténtalo de nuevo.",
                            "The amount or currency changed. Review your quote and try again.",
                        ),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                if (busy) LinearProgressIndicator(Modifier.fillMaxWidth(), color = PaymentDrawerAccentColor)
                Button(
                    onClick = { scope.launch { startPaymentRequest(context, booking, strings) } },
                    enabled = !busy,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(28.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor),
                ) { ContinueButtonContent(strings).RenderContent(this) }
                TextButton(onClick = { PaymentStateHolder.reset() }, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                    CancelButtonContent(strings).RenderContent(this)
                }
            }
        }
    }
}
