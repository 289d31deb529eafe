/*
 * Holds a verification server response: token and status are required, while challenges and errors
 * may be null.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationStatus

@JsonClass(generateAdapter = true)
data class VerificationResponse(
  val token: String,
  val status: VerificationStatus,
  val challenges: List<VerificationChallenge>?,
  override val errors: List<ConnectError>?
) : ResponseWithErrors
