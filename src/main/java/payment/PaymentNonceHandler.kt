package payment

import sqip.CardDetails
import sqip.CardEntryActivityCommand
import sqip.CardNonceBackgroundHandler

class PaymentNonceHandler : CardNonceBackgroundHandler {
    override fun handleEnteredCardInBackground(cardDetails: CardDetails): CardEntryActivityCommand {
        // Card entry goes on only while a payment request is active (beginPayment gave it a request
        // id). Otherwise it shows this error.
        if (PaymentStateHolder.state.value.requestId == null) {
            return CardEntryActivityCommand.ShowError(
                errorMessage = "No payment request is active.",
            )
        }
        PaymentStateHolder.setSourceId(cardDetails.nonce)
        return CardEntryActivityCommand.Finish()
    }
}
