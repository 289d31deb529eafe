// Stand-in for the 3-D Secure vendor SDK's transaction, its authentication parameters and progress view.
package com.netcetera.threeds.sdk.api.transaction

import android.app.Activity
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver

interface Transaction {
    val authenticationRequestParameters: AuthenticationRequestParameters

    fun getProgressView(activity: Activity): ProgressView

    fun doChallenge(
        activity: Activity?,
        challengeParameters: ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver,
        timeOut: Int,
    )

    fun close()
}

class AuthenticationRequestParameters(
    val sdkTransactionID: String,
    val deviceData: String,
    val sdkEphemeralPublicKey: String,
    val sdkAppID: String,
    val sdkReferenceNumber: String,
    val messageVersion: String,
)

/** Keeps only whether it is shown; the stand-in draws nothing. */
class ProgressView {
    var isProgressShown = false
        private set

    fun showProgress() {
        isProgressShown = true
    }

    fun hideProgress() {
        isProgressShown = false
    }
}
