/*
 * Wraps a response as a Success, or an Error as a Failure that is typed to match any expected
 * response.
 */
package sqip.internal.verification.server

import sqip.BuyerVerificationResult.Error

internal fun <T : ResponseWithErrors> T.asNetworkResponse() =
  SquareThreeDsClient.NetworkResponse.Success(
      response = this
  )

internal fun <T : ResponseWithErrors> Error.asNetworkResponse() =
  SquareThreeDsClient.NetworkResponse.Failure<T>(
      error = this
  )
