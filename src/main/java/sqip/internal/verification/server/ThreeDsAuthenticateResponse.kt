/*
 * Holds an authentication response: three required identifiers, a required transaction status,
 * optional acs_signed_content, and errors exposed through ResponseWithErrors.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass

import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ThreeDsTransactionStatus

@JsonClass(generateAdapter = true)
public data class ThreeDsAuthenticateResponse(
  val three_ds_server_trans_id: String,
  val three_ds_trans_status: ThreeDsTransactionStatus,
  val acs_trans_id: String,
  val acs_ref_number: String,
  val acs_signed_content: String?,
  override val errors: List<ConnectError>?,
) : ResponseWithErrors
