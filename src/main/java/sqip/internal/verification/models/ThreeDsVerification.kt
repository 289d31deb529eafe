/*
 * Holds a status and three required strings; the annotation has Moshi use a dedicated adapter for
 * it.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreeDsVerification(
  val status: ThreeDsVerificationStatus,
  val three_ds_server_transaction_id: String,
  val directory_server_id: String,
  val message_version: String
)
