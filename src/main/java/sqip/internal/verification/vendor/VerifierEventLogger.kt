/*
 * Reports the stages of a 3DS verification as analytics events through EventLogger. The challenge
 * receiver logs completion with the transaction status and both ids, and it turns cancellation,
 * timeout, protocol and runtime errors into error events. The public methods log authentication
 * results, thrown exceptions and security warnings. Error events carry the time elapsed since
 * construction and the verification token, so verificationToken must be set before any event is
 * logged.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources

import javax.inject.Inject

import sqip.BuyerVerificationResult
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.server.ResponseWithErrors
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent
import sqip.verifybuyer.R

/**
 * Codes paired with localized messages for cancelled and timed-out challenges in error events.
 */
private const val TIMEDOUT_CODE = "Timed out"

private const val CANCELED_CODE = "Canceled"

internal class VerifierEventLogger @Inject constructor(private val eventLogger: EventLogger, private val resources: Resources) {

  /**
   * Captured once at construction, and every duration is measured from this point.
   */
  private val verificationStartTime = System.currentTimeMillis()

  /**
   * Read by error, completion and authentication events; reading it while unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var verificationToken: String

  /**
   * Only the completion event reads this; authentication events take the id from the server
   * response instead.
   */
  lateinit var serverTransactionId: String

  private fun calculateDuration() = System.currentTimeMillis() - verificationStartTime

  /**
   * Stamps each error with the elapsed time, so an error 2500 ms after construction logs a
   * duration of 2500.
   */
  private fun logError(code: String, message: String) {
    logw("Verification Error [$code - $message]")
    eventLogger.log(IapEvent.BuyerVerification.ThreeDSError(code, message, calculateDuration(), verificationToken))
  }

  // Local warning output is disabled.
  private fun logw(message: String, throwable: Throwable = Exception()) {
  }

  fun asChallengeStatusReceiver(): ChallengeStatusReceiver {
    return object : ChallengeStatusReceiver {
      override fun completed(completionEvent: CompletionEvent) {
        eventLogger.log(
          IapEvent.BuyerVerification.ThreeDSChallengeCompleted(
            completionEvent.transactionStatus,
            "SQUARE_THREEDS",
            verificationToken,
            serverTransactionId
          )
        )
      }

      override fun cancelled() {
        logError(
          CANCELED_CODE,
          resources.getString(
            R.string.sqip_verify_challenge_cancelled_message
          )
        )
      }

      override fun timedout() {
        logError(
          TIMEDOUT_CODE,
          resources.getString(R.string.sqip_verify_challenge_timedout_message)
        )
      }

      override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
        logError(
          protocolErrorEvent.errorMessage.errorCode,
          protocolErrorEvent.errorMessage.errorDescription
        )
      }

      override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
        // A missing runtime error code is logged as an empty code.
        logError(runtimeErrorEvent.errorCode ?: "", runtimeErrorEvent.errorMessage)
      }
    }
  }

  fun logAuthenticationError(error: BuyerVerificationResult.Error) = logError(error.code.toString(), error.message)

  fun logAuthenticationResponse(response: ThreeDsAuthenticateResponse) {
    eventLogger.log(
      IapEvent.BuyerVerification.ThreeDSAuthenticationRequestCompleted(
        response.three_ds_trans_status.value,
        "SQUARE_THREEDS",
        verificationToken,
        response.three_ds_server_trans_id
      )
    )
  }

  /**
   * The exception's simple class name becomes the code, so an IllegalStateException without a
   * message logs code IllegalStateException and an empty message.
   */
  fun logException(t: Throwable) {
    logw("Exception in 3DS SDK", t)
    logError(
      t.javaClass.simpleName,
      t.message ?: ""
    )
  }

  /**
   * Logs one event per warning with the severity's name, so an empty list logs nothing.
   */
  fun logSecurityWarnings(warnings: List<Warning>) {
    warnings.forEach {
      eventLogger.log(
        IapEvent.BuyerVerification.ThreeDSSecurityWarning(it.id, it.message, it.severity.name)
      )
    }
  }

  companion object {

    // Response logging is disabled.
    fun <T : ResponseWithErrors> SquareThreeDsClient.NetworkResponse<T>.logResponse(calledMethod: String) {
    }
  }
}
