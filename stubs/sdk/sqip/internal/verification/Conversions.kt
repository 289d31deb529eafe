// Stand-in for the SDK's conversions of the public verification types into the server's models and errors.
package sqip.internal.verification

import android.content.res.Resources
import java.io.IOException
import java.util.Locale
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.R
import sqip.internal.verification.models.InternalContact
import sqip.internal.verification.models.InternalMoney
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails

/** A failed call or step: no network for an I/O failure, otherwise a failed verification. */
internal fun Throwable.toError(resources: Resources?): BuyerVerificationResult.Error {
    val code = if (this is IOException) BuyerVerificationResult.Error.Code.NO_NETWORK else BuyerVerificationResult.Error.Code.FAILED
    val message = resources?.getString(
        if (this is IOException) R.string.sqip_error_message_no_network else R.string.sqip_verify_buyer_debug_failure_message
    )
    return BuyerVerificationResult.Error(
        code,
        message ?: toString(),
        "buyer_verification_${code.name.lowercase(Locale.US)}",
        toString(),
    )
}

internal fun VerificationParameters.convertToDetails(): VerificationDetails {
    val money = when (val action = action) {
        is BuyerAction.Store -> null
        is BuyerAction.Charge -> action.money
        is BuyerAction.ChargeAndStore -> action.money
    }
    val intent = when (action) {
        is BuyerAction.Store -> "STORE"
        is BuyerAction.Charge -> "CHARGE"
        is BuyerAction.ChargeAndStore -> "CHARGE_AND_STORE"
    }
    return VerificationDetails(
        InternalContact(
            contact.given_name, contact.family_name, contact.email, contact.phone, contact.address_lines,
            contact.city, contact.region, contact.postal_code, contact.country_code?.name,
        ),
        money?.let { InternalMoney(it.amount, it.currencyCode.name) },
        intent,
    )
}

internal fun SquareIdentifier.convertToUniversalToken() = when (this) {
    is SquareIdentifier.LocationToken -> UnitToken(tokenId)
}
