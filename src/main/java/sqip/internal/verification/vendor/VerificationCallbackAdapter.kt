/*
 * Turns 3DS challenge callbacks and direct outcome reports into one ThreeDsVerificationResponse,
 * delivered to a callback supplied by the caller. Completion and cancellation become success
 * statuses. Timeouts, protocol errors and runtime errors become Error values. Every path runs
 * through finishVerification, which runs the cleanup action before the result is handed over. The
 * companion builds errors from localized strings when resources exist, and from fixed text
 * otherwise.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources

import sqip.BuyerVerificationResult
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent
import sqip.verifybuyer.R

internal class VerificationCallbackAdapter(
  private val verificationCallback: (ThreeDsVerificationResponse) -> Unit,
  private val resources: Resources?,
  private val cleanupAction: () -> Unit
) {
  /**
   * Cleanup runs first, so the caller gets the result only after the cleanup action has finished.
   */
  private fun finishVerification(response: ThreeDsVerificationResponse) {
    cleanupAction()
    verificationCallback.invoke(response)
  }

  fun asChallengeStatusReceiver(): ChallengeStatusReceiver {
    return object : ChallengeStatusReceiver {
      override fun completed(completionEvent: CompletionEvent) {
        onSuccess(ThreeDsVerificationStatus.COMPLETED)
      }

      override fun cancelled() {
        onSuccess(ThreeDsVerificationStatus.CANCELED)
      }

      /**
       * Only timeouts and error events become failures; cancellation above is reported as a
       * success status.
       */
      override fun timedout() {
        onFailure(createTimedoutError(resources))
      }

      override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
        onFailure(asError(protocolErrorEvent))
      }

      override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
        onFailure(asError(runtimeErrorEvent))
      }
    }
  }

  fun onSuccess(status: ThreeDsVerificationStatus) = finishVerification(status.asResponse())

  fun onFailure(error: BuyerVerificationResult.Error) = finishVerification(error.asResponse())

  /**
   * The code gets a prefix, so an error code of 101 becomes buyer_verification_101; the message
   * also serves as the details.
   */
  private fun asError(event: RuntimeErrorEvent) =
    BuyerVerificationResult.Error(
      BuyerVerificationResult.Error.Code.FAILED,
      event.errorMessage,
      "buyer_verification_${event.errorCode}",
      event.errorMessage
    )

  /**
   * Here the description becomes the message, and the details are passed on separately.
   */
  private fun asError(event: ProtocolErrorEvent) =
    BuyerVerificationResult.Error(
      BuyerVerificationResult.Error.Code.FAILED,
      event.errorMessage.errorDescription,
      "buyer_verification_${event.errorMessage.errorCode}",
      // errorDetails can be null
      event.errorMessage.errorDetails ?: ""
    )

  companion object {
    const val TIMEDOUT_CODE = "Timed out"
    const val CANCELED_CODE = "Canceled"
    const val SECURITY_CHECKS_FAILED = "Security Checks Failed"

    // With null resources, the message, code and details all become Timed out.
    fun createTimedoutError(resources: Resources?) =
      (resources?.getString(R.string.sqip_verify_challenge_timedout_message) ?: TIMEDOUT_CODE).let {
        BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.FAILED, it, TIMEDOUT_CODE, it)
      }

    // With resources, the debug failure string is the message and the warnings' text is formatted
    // into the security-check string. With null resources, the message is FAILED, the code is
    // Security Checks Failed, and the details hold the list's text.
    fun List<Warning>.asError(resources: Resources?) =
      resources?.getString(R.string.sqip_verify_buyer_debug_failure_message)?.let { debugMessage ->
        val details = (resources.getString(R.string.sqip_verify_challenge_security_check_failed_message, this.toString()) ?: this.toString())
        BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.FAILED, debugMessage, SECURITY_CHECKS_FAILED, details)
      } ?: "FAILED".let {
        BuyerVerificationResult.Error(BuyerVerificationResult.Error.Code.FAILED, it, SECURITY_CHECKS_FAILED, this.toString())
      }
  }
}
