/*
 * Sends the create, update and authenticate verification requests through the service, routing
 * each one through a shared enqueue step. That step first checks connectivity, then cancels
 * whatever call is still in flight before starting the new one, so at most one request is tracked
 * at a time. Replies reach the caller's callback through NetworkVerificationCallback, which turns
 * each HTTP result or failure into a Success or a Failure.
 */
package sqip.internal.verification.server

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import retrofit2.Call
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.NO_NETWORK
import sqip.InAppPaymentsSdk
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.R
import sqip.internal.verification.convertToDetails
import sqip.internal.verification.convertToUniversalToken
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.models.SdkInfo

@Singleton internal class RealSquareThreeDsClient @Inject constructor(
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>,
  private val squareThreeDsService: SquareThreeDsService,
  private val networkMonitor: NetworkMonitor,
  private val resources: Resources,
  deviceInfo: DeviceInfo,
  @Named("speleoId") private val speleoId: String
) : SquareThreeDsClient {

  /**
   * Holds only the most recently enqueued call, so starting any request cancels the one before it,
   * and cancel() stops it.
   */
  private var activeNetworkCall: Call<*>? = null
  private val deviceInfo: DeviceInfo

  private fun <T : ResponseWithErrors> enqueueCall(
    callback: (SquareThreeDsClient.NetworkResponse<T>) -> Unit,
    call: () -> Call<T>
  ) {
    // When offline, the callback runs synchronously with a NO_NETWORK failure and no call is
    // built, so any active call is left running.
    if (!networkMonitor.isConnected) {
      val message = resources.getString(R.string.sqip_error_message_no_network)
      val code = NO_NETWORK
      // Gives "no_network", so the debug code becomes "buyer_verification_no_network".
      val rawCode = "NO_NETWORK".lowercase(Locale.US)
      callback(
          Error(
              code = code,
              message = message,
              debugCode = "buyer_verification_$rawCode",
              debugMessage = message
          ).asNetworkResponse()
      )
      return
    }

    // The earlier call is cancelled before the new one is built and stored, so only the newest
    // request can still deliver a result.
    activeNetworkCall?.cancel()
    val newCall = call()
    activeNetworkCall = newCall
    newCall.enqueue(
        NetworkVerificationCallback(
            callback = callback, resources = resources,
            verificationErrorConverter = verificationErrorConverter
        )
    )
  }

  override fun authenticate(
    token: String,
    sdkInfo: SdkInfo,
    protocolVersion: String,
    callback: (SquareThreeDsClient.NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
  ) {
    enqueueCall(callback) {
      squareThreeDsService.authenticate(
          token,
          ThreeDsAuthenticateRequest(
              client_id = InAppPaymentsSdk.squareApplicationId,
              token = token,
              sdk_info = sdkInfo
          ),
          speleoId
      )
    }
  }

  override fun cancel() {
    // Clearing the field lets a later request start without cancelling this already cancelled call
    // again.
    activeNetworkCall?.cancel()
    activeNetworkCall = null
  }

  override fun createVerification(
    params: VerificationParameters,
    callback: (SquareThreeDsClient.NetworkResponse<VerificationResponse>) -> Unit
  ) {
    // The lambda runs only after the connectivity check, so the device profile is captured just
    // for requests that are actually sent.
    enqueueCall(callback) {
      squareThreeDsService.createVerifyBuyerToken(
          CreateVerificationRequest(
              client_id = InAppPaymentsSdk.squareApplicationId,
              universal_token = params.squareIdentifier.convertToUniversalToken(),
              payment_source = params.paymentSourceId,
              verification_details = params.convertToDetails(),
              device_profile = deviceInfo.captureDeviceInfo()
          ), speleoId
      )
    }
  }

  override fun updateVerification(
    token: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: (SquareThreeDsClient.NetworkResponse<VerificationResponse>) -> Unit
  ) {
    enqueueCall(callback) {
      squareThreeDsService.updateVerifyBuyerToken(
          token,
          UpdateVerificationRequest(
              client_id = InAppPaymentsSdk.squareApplicationId,
              token = token,
              challenge_updates = challengeUpdates
          ), speleoId
      )
    }
  }

  init {
    this.deviceInfo = deviceInfo
  }
}
