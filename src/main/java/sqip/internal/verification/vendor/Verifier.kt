/*
 * Wraps a status or an error in the matching ThreeDsVerificationResponse case, as the callback
 * adapter uses them.
 */
package sqip.internal.verification.vendor

import sqip.BuyerVerificationResult
import sqip.internal.verification.models.ThreeDsVerificationStatus

internal fun ThreeDsVerificationStatus.asResponse() = ThreeDsVerificationResponse.Success(this)

internal fun BuyerVerificationResult.Error.asResponse() = ThreeDsVerificationResponse.Failure(this)
