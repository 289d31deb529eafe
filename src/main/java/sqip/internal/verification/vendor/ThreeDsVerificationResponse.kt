/*
 * Represents the outcome of a 3DS verification as either a reached status or a buyer verification
 * error.
 */
package sqip.internal.verification.vendor

import sqip.BuyerVerificationResult
import sqip.internal.verification.models.ThreeDsVerificationStatus

sealed class ThreeDsVerificationResponse {

  data class Success(val response: ThreeDsVerificationStatus) : ThreeDsVerificationResponse()

  data class Failure(val error: BuyerVerificationResult.Error) : ThreeDsVerificationResponse()
}
