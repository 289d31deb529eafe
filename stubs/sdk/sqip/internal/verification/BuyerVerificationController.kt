// Stand-in for the SDK's buyer verification controller: creates the verification on the server, runs the 3-D Secure
// authentication through the Verifier, sends its outcome back and reports the server's final answer.
package sqip.internal.verification

import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Provider
import sqip.BuyerVerificationResult
import sqip.VerificationParameters
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus
import sqip.internal.verification.models.VerificationChallenge.ChallengeType
import sqip.internal.verification.models.VerificationStatus
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.VerificationResponse
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.vendor.ThreeDsVerificationResponse
import sqip.internal.verification.vendor.Verifier
import sqip.verifybuyer.R

class BuyerVerificationController internal constructor(
    private val verifier: Verifier,
    private val client: SquareThreeDsClient,
    private val resources: Resources,
) : ViewModel() {
    private var started = false
    private var challenged = false

    internal fun start(
        activity: Provider<Activity?>,
        params: VerificationParameters,
        onResult: (BuyerVerificationResult) -> Unit,
    ) {
        if (started) return
        started = true
        client.createVerification(params) { handle(it, activity, onResult) }
    }

    private fun handle(
        response: NetworkResponse<VerificationResponse>,
        activity: Provider<Activity?>,
        onResult: (BuyerVerificationResult) -> Unit,
    ) {
        val body = when (response) {
            is NetworkResponse.Failure -> return onResult(response.error)
            is NetworkResponse.Success -> response.response
        }
        val challenge = body.challenges
            ?.firstOrNull { it.type == ChallengeType.SQUARE_THREEDS && it.status == ChallengeStatus.PENDING }
            ?.square_three_ds_verification
        when {
            body.status == VerificationStatus.COMPLETED -> onResult(BuyerVerificationResult.Success(challenged, body.token))
            body.status == VerificationStatus.CANCELED -> onResult(BuyerVerificationResult.Canceled)
            body.status == VerificationStatus.CHALLENGE_REQUIRED && challenge != null -> verifier.verify(
                activity,
                challenge,
                mapOf(UiCustomization.UiCustomizationType.DEFAULT to UiCustomization()),
                body.token,
                viewModelScope,
            ) { result ->
                when (result) {
                    is ThreeDsVerificationResponse.Failure -> onResult(result.error)
                    is ThreeDsVerificationResponse.Success -> {
                        challenged = result.response == ThreeDsVerificationStatus.COMPLETED
                        val update = ChallengeUpdate(ChallengeType.SQUARE_THREEDS, challenge.copy(status = result.response))
                        client.updateVerification(body.token, listOf(update)) { handle(it, activity, onResult) }
                    }
                }
            }
            else -> onResult(
                BuyerVerificationResult.Error(
                    BuyerVerificationResult.Error.Code.FAILED,
                    resources.getString(R.string.sqip_verify_buyer_debug_failure_message),
                    "buyer_verification_failed",
                    "Verification ${body.token} ended ${body.status}",
                )
            )
        }
    }

    override fun onCleared() = client.cancel()
}
