package sqip.internal.verification.server

import sqip.BuyerVerificationResult.Error
import sqip.VerificationParameters
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.SdkInfo

/**
 * A client for communicating with the Square three d's SERVER server to perform Sca flows.
 */
internal interface SquareThreeDsClient {
  /**
   * Asks the SERVER to create a verification token for performing Sca.
   */
  fun createVerification(
    params: VerificationParameters,
    callback: (NetworkResponse<VerificationResponse>) -> Unit
  )

  /**
   * Communicates any challenge updates to the SERVER
   */
  fun updateVerification(
    verificationToken: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: (NetworkResponse<VerificationResponse>) -> Unit
  )

  /**
   * Makes a call to SERVER's 3DS authenticate endpoint
   *
   * @param token - The token that was paired with this Scaverification
   * @param sdkInfo - Information about the SDK being used(version name, ephemeral key)
   * @param protocolVersion - An id indicating which protocol version we should use
   */
  fun authenticate(
    token: String,
    sdkInfo: SdkInfo,
    protocolVersion: String,
    callback: (NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
  )

  /**
   * Allows us to cancel any requests that may be waiting on a response
   */
  fun cancel()

  /**
   * When communicating with SERVER, we will receive a response which is either
   * [Success] or [Failure]
   */
  sealed class NetworkResponse<T : ResponseWithErrors> {
    // Success may still hold a response with an empty or null errors list; bodies carrying errors
    // are sent as Failure instead.
    data class Success<T : ResponseWithErrors>(val response: T) : NetworkResponse<T>()
    // Failure covers offline checks, transport errors, non-2xx responses and 2xx bodies that list
    // errors, always as a single error.
    data class Failure<T : ResponseWithErrors>(val error: Error) : NetworkResponse<T>()
  }
}
