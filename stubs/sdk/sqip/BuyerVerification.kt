// Stand-in for the card payment SDK's buyer verification API: verify runs the SDK's own sqip.internal verification.
package sqip

import android.app.Activity
import android.content.Intent
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import sqip.internal.ActivityComponentProvider
import sqip.internal.verification.BuyerVerificationActivity
import sqip.internal.verification.parcelers.VerifyBuyerParametersParcelable

object BuyerVerification {
    fun verify(activity: Activity, params: VerificationParameters, requestCode: Int) {
        // A fresh component for each verification, so it uses this application and the current server address.
        ActivityComponentProvider.clear()
        val intent = Intent(activity, BuyerVerificationActivity::class.java)
            .putExtra(BuyerVerificationActivity.EXTRA_PARAMS, VerifyBuyerParametersParcelable(params))
        activity.startActivityForResult(intent, requestCode)
    }

    fun handleActivityResult(data: Intent, callback: Callback<BuyerVerificationResult>) {
        val moshi = Moshi.Builder().build()
        val success = data.getStringExtra(BuyerVerificationActivity.EXTRA_SUCCESS)
        val error = data.getStringExtra(BuyerVerificationActivity.EXTRA_ERROR)
        callback.onResult(
            when {
                success != null -> moshi.adapter(BuyerVerificationResult.Success::class.java).fromJson(success)!!
                error != null -> moshi.adapter(BuyerVerificationResult.Error::class.java).fromJson(error)!!
                else -> BuyerVerificationResult.Canceled
            }
        )
    }
}

sealed class BuyerVerificationResult {
    val isSuccess: Boolean get() = this is Success
    val isError: Boolean get() = this is Error
    val successValue: Success get() = this as Success
    val errorValue: Error get() = this as Error

    @JsonClass(generateAdapter = true)
    data class Success(val hasChallengedUser: Boolean, val verificationToken: String) : BuyerVerificationResult()

    @JsonClass(generateAdapter = true)
    data class Error(
        val code: Code,
        val message: String,
        val debugCode: String,
        val debugMessage: String,
    ) : BuyerVerificationResult() {
        enum class Code { USAGE_ERROR, UNSUPPORTED_SDK_VERSION, NO_NETWORK, FAILED }
    }

    data object Canceled : BuyerVerificationResult()
}

data class VerificationParameters(
    val paymentSourceId: String,
    val action: BuyerAction,
    val squareIdentifier: SquareIdentifier,
    val contact: Contact,
)

sealed class BuyerAction {
    class Store : BuyerAction()
    data class Charge(val money: Money) : BuyerAction()
    data class ChargeAndStore(val money: Money) : BuyerAction()
}

data class Money(val amount: Int, val currencyCode: Currency)

/**
 * Only USD here, unlike the SDK's Currency, which lists many ISO 4217 codes.
 */
enum class Currency { USD }

/**
 * Only US here, unlike the SDK's Country, which lists many countries.
 */
enum class Country { US }

sealed class SquareIdentifier {
    data class LocationToken(val tokenId: String) : SquareIdentifier()
}

class Contact private constructor(
    val given_name: String,
    val family_name: String?,
    val email: String?,
    val phone: String?,
    val address_lines: List<String>?,
    val city: String?,
    val region: String?,
    val postal_code: String?,
    val country_code: Country?,
) {
    class Builder {
        private var familyName: String? = null
        private var email: String? = null
        private var phone: String? = null
        private var addressLines: List<String>? = null
        private var city: String? = null
        private var region: String? = null
        private var postalCode: String? = null
        private var countryCode: Country? = null

        fun familyName(familyName: String) = apply { this.familyName = familyName }
        fun email(email: String) = apply { this.email = email }
        fun phone(phone: String) = apply { this.phone = phone }
        fun addressLines(addressLines: List<String>) = apply { this.addressLines = addressLines }
        fun city(city: String) = apply { this.city = city }
        fun region(region: String) = apply { this.region = region }
        fun postalCode(postalCode: String) = apply { this.postalCode = postalCode }
        fun countryCode(countryCode: Country) = apply { this.countryCode = countryCode }

        fun build(givenName: String) =
            Contact(givenName, familyName, email, phone, addressLines, city, region, postalCode, countryCode)
    }
}
