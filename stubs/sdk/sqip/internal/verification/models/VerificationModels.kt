// Stand-ins for the SDK's verification server models that the adapters and the client name.
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SdkInfo(
    val device_data: String,
    val sdk_transaction_id: String,
    val sdk_app_id: String,
    val sdk_reference_number: String,
    val sdk_ephemeral_public_key: String,
    val sdk_max_timeout: Int,
)

@JsonClass(generateAdapter = true)
internal data class VerificationDetails(
    val billing_contact: InternalContact,
    val total: InternalMoney?,
    val intent: String,
)

enum class VerificationStatus { CHALLENGE_REQUIRED, COMPLETED, FAILED, CANCELED }
