// Stand-in for the card payment SDK's card entry API: a billing stand-in, canceled unless a test sets a card (TestCard).
package sqip

import android.app.Activity
import android.content.Intent
import sqip.internal.CardEntryActivity

object CardEntry {
    internal var handler: CardNonceBackgroundHandler? = null

    fun setCardNonceBackgroundHandler(handler: CardNonceBackgroundHandler) {
        this.handler = handler
    }

    /**
     * collectPostalCode is ignored and no card form is shown, whereas the SDK uses it to show or
     * hide the postal code field.
     */
    fun startCardEntryActivity(activity: Activity, collectPostalCode: Boolean, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, CardEntryActivity::class.java), requestCode)
    }

    fun handleActivityResult(data: Intent, callback: Callback<CardEntryActivityResult>) {
        val nonce = data.getStringExtra(CardEntryActivity.EXTRA_NONCE)
        callback.onResult(if (nonce != null) CardEntryActivityResult.Success(nonce) else CardEntryActivityResult.Canceled)
    }
}

object InAppPaymentsSdk {
    private var applicationId = ""

    val squareApplicationId: String get() = applicationId

    fun setSquareApplicationId(applicationId: String) {
        this.applicationId = applicationId
    }
}

fun interface Callback<T> {
    fun onResult(result: T)
}

interface CardNonceBackgroundHandler {
    fun handleEnteredCardInBackground(cardDetails: CardDetails): CardEntryActivityCommand
}

data class CardDetails(val nonce: String, val card: Card)

data class Card(val brand: Brand, val lastFourDigits: String) {
    enum class Brand { VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, UNKNOWN }
}

sealed class CardEntryActivityCommand {
    class Finish : CardEntryActivityCommand()
    data class ShowError(val errorMessage: String) : CardEntryActivityCommand()
}

sealed class CardEntryActivityResult {
    val isSuccess: Boolean get() = this is Success
    val isCanceled: Boolean get() = this is Canceled

    data class Success(val nonce: String) : CardEntryActivityResult()
    data object Canceled : CardEntryActivityResult()
}
