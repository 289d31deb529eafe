/*
 * Request body for creating a verification. The property names match the JSON keys directly, Moshi
 * generates the adapter, and device_profile is the only nullable field.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass
import sqip.internal.nonce.DeviceInfoRequest
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails

@JsonClass(generateAdapter = true)
internal data class CreateVerificationRequest(
  val client_id: String,
  val universal_token: UnitToken,
  val payment_source: String,
  val verification_details: VerificationDetails,
  val device_profile: DeviceInfoRequest?
)
