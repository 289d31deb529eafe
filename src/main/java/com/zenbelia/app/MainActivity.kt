package com.zenbelia.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import app.data.ApiProvider
import kotlinx.coroutines.launch
import payment.PaymentService
import payment.PaymentStateHolder
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.BuyerVerificationResult
import sqip.Callback
import sqip.CardEntry
import sqip.CardEntryActivityResult
import sqip.Contact
import sqip.Country
import sqip.Currency
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import ui.AppRoot
import app.ui.SessionInactivityTimer

class MainActivity : ComponentActivity() {

    private val deepLinkState = mutableStateOf<String?>(null)
    private val verificationState = mutableStateOf<String?>(null)

    @Deprecated("Square Card Entry uses the activity result callback")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both payment screens pause the session timer before launching, so it is resumed for
        // either result, including ones without data.
        if (requestCode == CARD_ENTRY_REQUEST_CODE || requestCode == BUYER_VERIFICATION_REQUEST_CODE) {
            SessionInactivityTimer.resume()
        }
        when {
            requestCode == CARD_ENTRY_REQUEST_CODE && data != null -> CardEntry.handleActivityResult(
                data,
                object : Callback<CardEntryActivityResult> {
                    override fun onResult(result: CardEntryActivityResult) {
                        if (result.isSuccess) {
                            // A successful card entry leads straight into authorization and buyer
                            // verification; only an explicit cancel clears the payment state.
                            startBuyerVerification()
                        } else if (result.isCanceled) {
                            PaymentStateHolder.cancel()
                        }
                    }
                },
            )

            requestCode == BUYER_VERIFICATION_REQUEST_CODE && data != null ->
                BuyerVerification.handleActivityResult(
                    data,
                    object : Callback<BuyerVerificationResult> {
                        override fun onResult(result: BuyerVerificationResult) {
                            when {
                                result.isSuccess -> completeVerifiedPayment(result.successValue.verificationToken)
                                result.isError -> PaymentStateHolder.fail(result.errorValue.message)
                                else -> PaymentStateHolder.cancel()
                            }
                        }
                    },
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The session store must exist before the timer (and everything else) reads the session.
        ApiProvider.initialize(applicationContext)
        super.onCreate(savedInstanceState)
        // The timer is started before any deep link is handled or UI shown.
        SessionInactivityTimer.start(applicationContext)
        handleDeepLink(intent)
        setContent {
            AppRoot(deepLinkState.value, verificationState.value)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest link for later reads.
        setIntent(intent)
        handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        SessionInactivityTimer.refresh()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        SessionInactivityTimer.recordActivity()
    }

    /**
     * Password recovery links are handed to the UI as "userId|token";
     * other links confirm the e-mail address right away.
     */
    private fun handleDeepLink(intent: Intent?) {
        val data = intent?.data ?: return
        val isNative = data.scheme == "zenbelia" && data.host == "auth"
        val isWeb = data.scheme == "https" &&
            data.host == "app.example" &&
            (data.path == "/confirmar-correo" || data.path == "/actualizar-contrasena")
        // Only the app's own scheme and the two known web paths are acted on; links without both
        // userId and token are ignored.
        if (!isNative && !isWeb) return
        val userId = data.getQueryParameter("userId") ?: return
        val token = data.getQueryParameter("token") ?: return
        val path = data.path

        // Recovery links are handed to the UI unchanged as "userId|token" for the password form;
        // they are never sent to the API here.
        if (path?.contains("recovery") == true || path == "/actualizar-contrasena") {
            deepLinkState.value = "$userId|$token"
            return
        }

        // Confirmation runs off the main thread and reports "confirmed" or "confirmation_error" to
        // the UI through deepLinkState.
        lifecycleScope.launch {
            runCatching {
                ApiClient.authService().confirmEmail(userId, token)
            }.onSuccess {
                deepLinkState.value = "confirmed"
            }.onFailure {
                deepLinkState.value = "confirmation_error"
            }
        }
    }

    private fun completeVerifiedPayment(verificationToken: String) {
        val paymentState = PaymentStateHolder.state.value
        val bookingId = paymentState.bookingId
        val sourceId = paymentState.sourceId
        // The stored request id is reused as the idempotency key, so a repeated charge for the
        // same request is not taken twice.
        val idempotencyKey = paymentState.requestId
        val paymentAuthorization = paymentState.paymentAuthorization
        // All four values are set earlier in the payment flow; charging with any of them missing
        // would send an incomplete request, so the flow fails instead.
        if (bookingId.isNullOrBlank() || sourceId.isNullOrBlank() ||
            idempotencyKey.isNullOrBlank() || paymentAuthorization.isNullOrBlank()
        ) {
            PaymentStateHolder.fail("Payment request information is incomplete.")
            return
        }

        PaymentStateHolder.startProcessing()
        lifecycleScope.launch {
            runCatching {
                PaymentService().charge(
                    bookingId,
                    sourceId,
                    verificationToken,
                    idempotencyKey,
                    paymentAuthorization,
                )
            }.onSuccess { completed ->
                PaymentStateHolder.succeed(completed.paymentId)
            }.onFailure { error ->
                PaymentStateHolder.fail(error.message ?: "The payment could not be completed.")
            }
        }
    }

    private fun startBuyerVerification() {
        val paymentState = PaymentStateHolder.state.value
        val booking = paymentState.booking
        val sourceId = paymentState.sourceId
        val amountMinor = paymentState.amountMinor
        val idempotencyKey = paymentState.requestId
        val configuration = paymentState.squareConfiguration
        if (booking == null || sourceId.isNullOrBlank() || amountMinor == null ||
            idempotencyKey.isNullOrBlank() || configuration == null
        ) {
            PaymentStateHolder.fail("Payment verification information is incomplete.")
            return
        }

        lifecycleScope.launch {
            runCatching {
                PaymentService().authorize(booking.id, idempotencyKey)
            }.onSuccess { authorization ->
                val authorizedAmount = runCatching {
                    with(PaymentStateHolder) { authorization.amount.toMinorUnits() }
                }.getOrNull()
                // The freshly authorized amount and currency must match what the buyer saw and
                // what the configuration expects; any difference, or an amount that cannot be
                // converted, stops the payment before verification.
                if (authorizedAmount != amountMinor ||
                    authorization.currency != configuration.currency ||
                    !authorization.currency.equals("USD", ignoreCase = true)
                ) {
                    PaymentStateHolder.fail("PAYMENT_DETAILS_CHANGED")
                    return@onSuccess
                }
                PaymentStateHolder.onAuthorized(authorization)
                val contactBuilder = Contact.Builder()
                    .familyName(booking.lastName)
                    .email(booking.email)
                    .city(booking.city)
                    .countryCode(Country.US)
                booking.street?.let { contactBuilder.addressLines(listOf(it)) }
                booking.zip?.let { contactBuilder.postalCode(it) }
                booking.phone?.let { contactBuilder.phone(it) }
                val contact = contactBuilder.build(booking.firstName)
                val params = VerificationParameters(
                    sourceId,
                    BuyerAction.Charge(Money(amountMinor.toInt(), Currency.USD)),
                    SquareIdentifier.LocationToken(configuration.locationId),
                    contact,
                )
                // The inactivity timer is paused while the verification screen is shown and
                // resumed in onActivityResult, so a slow buyer is not timed out mid-payment.
                SessionInactivityTimer.pause()
                BuyerVerification.verify(this@MainActivity, params, BUYER_VERIFICATION_REQUEST_CODE)
            }.onFailure { error ->
                PaymentStateHolder.fail(error.message ?: "The payment could not be authorized.")
            }
        }
    }

    companion object {
        /**
         * These codes tell the two payment results apart in onActivityResult; they must stay
         * distinct.
         */
        const val CARD_ENTRY_REQUEST_CODE = 4107
        const val BUYER_VERIFICATION_REQUEST_CODE = 4207
    }
}
