// Stand-in for the 3-D Secure vendor SDK: makes transactions with real ids and keys, and runs a challenge without an
// issuer's screen (the buyer passes it); frictionless or challenge is the verification server's answer.
package com.netcetera.threeds.sdk

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.netcetera.threeds.sdk.api.ThreeDS2Service
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKRuntimeException
import com.netcetera.threeds.sdk.api.security.Warning
import com.netcetera.threeds.sdk.api.transaction.AuthenticationRequestParameters
import com.netcetera.threeds.sdk.api.transaction.ProgressView
import com.netcetera.threeds.sdk.api.transaction.Transaction
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver
import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ErrorMessage
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization
import java.security.KeyPairGenerator
import java.util.UUID

object ThreeDS2ServiceInstance {
    private val service: ThreeDS2Service = StandInThreeDS2Service()

    @JvmStatic
    fun get() = service
}

private class StandInThreeDS2Service : ThreeDS2Service {
    private var initialized = false
    private val sdkAppId = UUID.randomUUID().toString()

    /**
     * A fixed text, where the vendor SDK reports its own release version.
     */
    override val sdkVersion: String
        get() = checkInitialized().let { "stand-in" }

    // The stand-in runs no device security checks.
    override val warnings: List<Warning>
        get() = checkInitialized().let { emptyList() }

    override fun initialize(
        context: Context,
        configParameters: ConfigParameters,
        locale: String,
        uiCustomizationMap: Map<UiCustomization.UiCustomizationType, UiCustomization>,
        callback: ThreeDS2Service.InitializationCallback,
    ) {
        if (initialized) return callback.onError(SDKAlreadyInitializedException())
        initialized = true
        callback.onCompleted()
    }

    override fun createTransaction(directoryServerID: String, messageVersion: String): Transaction {
        checkInitialized()
        if (directoryServerID.isBlank() || messageVersion.isBlank()) {
            throw InvalidInputException("A directory server ID and a message version are required")
        }
        val publicKey = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().public
        // This is plain JSON of maker and model, only Base64-encoded, while a real 3-D Secure SDK
        // sends its device data encrypted for the directory server.
        val deviceData = "{\"manufacturer\":\"${Build.MANUFACTURER}\",\"model\":\"${Build.MODEL}\"}"
        return StandInTransaction(
            AuthenticationRequestParameters(
                UUID.randomUUID().toString(),
                Base64.encodeToString(deviceData.toByteArray(), Base64.NO_WRAP),
                Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP),
                sdkAppId,
                SDK_REFERENCE_NUMBER,
                messageVersion,
            )
        )
    }

    override fun cleanup(context: Context) {
        checkInitialized()
        initialized = false
    }

    private fun checkInitialized() {
        if (!initialized) throw SDKNotInitializedException()
    }

    private companion object {
        const val SDK_REFERENCE_NUMBER = "3DS_LOA_SDK_STAND_IN"
    }
}

private class StandInTransaction(override val authenticationRequestParameters: AuthenticationRequestParameters) :
    Transaction {
    private var closed = false

    override fun getProgressView(activity: Activity) = ProgressView()

    // The outcome arrives later on the main thread, as from a challenge screen.
    override fun doChallenge(
        activity: Activity?,
        challengeParameters: ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver,
        timeOut: Int,
    ) {
        if (closed) throw SDKRuntimeException("The transaction is closed", null)
        val transactionId = authenticationRequestParameters.sdkTransactionID
        // The activity and timeOut are ignored and no issuer screen appears: with both ids set the
        // outcome is always status Y, where the vendor SDK shows the issuer's challenge, reports
        // the buyer's answer and calls timedout once timeOut runs out.
        Handler(Looper.getMainLooper()).post {
            if (challengeParameters.threeDSServerTransactionID.isNullOrBlank() ||
                challengeParameters.acsTransactionID.isNullOrBlank()
            ) {
                val message = ErrorMessage(
                    "201", "C", "Required data element missing", "threeDSServerTransID, acsTransID", "Erro",
                    authenticationRequestParameters.messageVersion,
                )
                challengeStatusReceiver.protocolError(ProtocolErrorEvent(transactionId, message))
            } else {
                challengeStatusReceiver.completed(CompletionEvent(transactionId, "Y"))
            }
        }
    }

    override fun close() {
        closed = true
    }
}
