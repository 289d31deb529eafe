/*
 * Runs one 3DS verification: it initializes the 3DS service off the caller's thread, checks
 * security warnings, creates a transaction, and sends the transaction's authentication parameters
 * to the server. It then turns the returned transaction status into a verification status, or
 * starts a challenge, and reports through a VerificationCallbackAdapter. The transaction, progress
 * view and progress start time are instance fields that later steps read, so a new verify call on
 * the same instance replaces them. Every server response waits until the progress view has been
 * visible for the minimum duration and is hidden.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import android.content.res.Resources

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import sqip.internal.DelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.NetworkMode.Endpoint
import sqip.internal.verification.toError
import sqip.internal.verification.models.SdkInfo
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.threeds.ui.UiCustomization.UiCustomizationType
import sqip.internal.verification.vendor.VerificationCallbackAdapter.Companion.asError

/**
 * Verifier that runs 3DS authentication through the Square 3DS client.
 */
internal class SquareThreeDsVerifier @Inject constructor(
    private val threeDs2Service: ThreeDS2Service,
    private val eventLogger: VerifierEventLogger,
    private val networkClient: SquareThreeDsClient,
    private val delayedExecutor: DelayedExecutor,
    @Named("backgroundDispatcher") private val backgroundDispatcher: CoroutineDispatcher
) : Verifier {

    // Time at which the progress view was shown; used to keep it visible for a minimum duration.
    private var progressShownStartTime = 0L
    /**
     * Set only when an activity is available while the transaction is created; read later to hide
     * the progress indicator before the server response is delivered.
     */
    private var progressView: ProgressView? = null
    /**
     * Created in continueVerification; used for the challenge and closed by the adapter's close
     * action.
     */
    private var transaction: Transaction? = null

    override fun verify(
        activityProvider: Provider<Activity?>,
        verification: ThreeDsVerification,
        uiCustomization: Map<UiCustomizationType, UiCustomization>,
        verificationToken: String,
        coroutineScope: CoroutineScope,
        callback: (ThreeDsVerificationResponse) -> Unit
    ) {
        // Resources are read once here, so error messages use the activity present at the start;
        // without an activity they are null.
        val adapter = toCallbackAdapter(callback, activityProvider.get()?.resources)

        eventLogger.verificationToken = verificationToken

        // The service is initialized on backgroundDispatcher, and the result is handled back in
        // the coroutine scope's own context.
        coroutineScope.launch {
            val initializationResult = withContext(backgroundDispatcher) {
                val applicationContext = activityProvider.get()?.applicationContext
                // A missing activity is turned into a Failure, so it reaches the same
                // cleanupAndFinish path as a failed initialization.
                if (applicationContext == null) {
                    ThreeDS2Service.InitializationResult.Failure(
                        NullPointerException("applicationContext cannot be null")
                    )
                } else {
                    threeDs2Service.initialize(applicationContext, uiCustomization)
                }
            }

            when (initializationResult) {
                is ThreeDS2Service.InitializationResult.Success ->
                    continueVerification(activityProvider, verification, verificationToken, adapter)
                is ThreeDS2Service.InitializationResult.Failure ->
                    cleanupAndFinish(initializationResult.throwable, activityProvider, adapter)
            }
        }
    }

    /**
     * Runs only after the service has initialized successfully.
     */
    private fun continueVerification(
        activityProvider: Provider<Activity?>,
        verification: ThreeDsVerification,
        verificationToken: String,
        adapter: VerificationCallbackAdapter
    ) {
        try {
            val warnings = threeDs2Service.getWarnings()
            eventLogger.logSecurityWarnings(warnings)
            // All warnings are logged, but only HIGH severity ones are considered for failing the
            // verification.
            val highLevelWarnings = warnings.filter { it.severity == Severity.HIGH }
            // High-severity warnings only fail the verification when running against production.
            if (NetworkMode.getEndpoint() == Endpoint.PRODUCTION && highLevelWarnings.isNotEmpty()) {
                // Returns before a transaction is created, so no progress view is shown and no
                // server call is made.
                adapter.onFailure(highLevelWarnings.asError(activityProvider.get()?.resources))
                return
            }
            transaction = threeDs2Service.createTransaction(
                verification.directory_server_id,
                verification.message_version
            )
        } catch (e: RuntimeException) {
            cleanupAndFinish(e, activityProvider, adapter)
            return
        }

        activityProvider.get()?.let { activity ->
            progressView = transaction?.getProgressView(activity)?.also {
                it.showProgress()
            }
        }
        // Recorded even when no view was shown; in that case hideProgressViewAndExecute ignores it
        // and runs the action directly.
        progressShownStartTime = System.currentTimeMillis()

        callAuthenticationEndpoint(
            verificationToken,
            transaction!!.authenticationRequestParameters
        ) { response ->
            with(VerifierEventLogger) { response.logResponse("ThreeDsAuthenticate") }
            when (response) {
                is NetworkResponse.Success -> {
                    eventLogger.serverTransactionId = response.response.three_ds_server_trans_id
                    val authResponse = response.response
                    eventLogger.logAuthenticationResponse(authResponse)
                    // Maps the server status to a verification status: attempted counts as
                    // AUTHENTICATED, non-authenticated and decoupled results count as COMPLETED,
                    // and a rejected attempt counts as REJECTED.
                    when (authResponse.three_ds_trans_status) {
                        ThreeDsTransactionStatus.CHALLENGE_REQUIRED -> {
                            // If the activity is gone when a challenge is required, the
                            // verification is reported as CANCELED instead of failing.
                            activityProvider.get()?.let {
                                doChallenge(it, response.response, adapter)
                            } ?: adapter.onSuccess(ThreeDsVerificationStatus.CANCELED)
                        }
                        ThreeDsTransactionStatus.AUTHENTICATED,
                        ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPTED ->
                            adapter.onSuccess(ThreeDsVerificationStatus.AUTHENTICATED)
                        ThreeDsTransactionStatus.NOT_AUTHENTICATED,
                        ThreeDsTransactionStatus.UNABLE_TO_PERFORM_AUTHENTICATION,
                        ThreeDsTransactionStatus.DECOUPLED_AUTHENTICATION_REQUIRED ->
                            adapter.onSuccess(ThreeDsVerificationStatus.COMPLETED)
                        ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPT_REJECTED ->
                            adapter.onSuccess(ThreeDsVerificationStatus.REJECTED)
                    }
                }
                is NetworkResponse.Failure -> {
                    // The error is logged first and then passed to the caller unchanged.
                    eventLogger.logAuthenticationError(response.error)
                    adapter.onFailure(response.error)
                }
            }
        }
    }

    /**
     * Copies the transaction's device data, IDs and ephemeral key into SdkInfo together with the
     * SDK timeout. The callback runs only after the progress view has been handled.
     */
    private fun callAuthenticationEndpoint(
        verificationToken: String,
        params: AuthenticationRequestParameters,
        callback: (NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
    ) {
        networkClient.authenticate(
            verificationToken,
            SdkInfo(
                params.deviceData,
                params.sdkTransactionID,
                params.sdkAppId,
                params.sdkReferenceNumber,
                params.sdkEphemeralPublicKey,
                SDK_MAX_TIMEOUT_MINUTES
            ),
            params.messageVersion
        ) { networkResponse ->
            hideProgressViewAndExecute {
                callback(networkResponse)
            }
        }
    }

    private fun doChallenge(
        activity: Activity,
        response: ThreeDsAuthenticateResponse,
        adapter: VerificationCallbackAdapter
    ) {
        // A missing acs_signed_content becomes an empty string. The composite receiver passes each
        // challenge status to both the event logger and the adapter.
        transaction?.doChallenge(
            activity,
            ChallengeParameters(
                response.three_ds_server_trans_id,
                response.acs_ref_number,
                response.acs_signed_content ?: "",
                response.acs_trans_id
            ),
            CompositeChallengeStatusReceiver(
                *arrayOf(
                    eventLogger.asChallengeStatusReceiver(),
                    adapter.asChallengeStatusReceiver()
                )
            ),
            SDK_MAX_TIMEOUT_MINUTES
        )
    }

    /**
     * The time passed to delayedExecutor is absolute. For example, if progress was shown at time
     * 10000, the action is scheduled for 12000 whether the response arrives at 10500 or later.
     */
    private fun hideProgressViewAndExecute(actionAfter: () -> Unit) {
        // When there is no view, or it is not showing, the action runs at once on the current
        // thread.
        progressView?.takeIf { it.isProgressShown }?.let {
            // Keep the progress view visible for at least the minimum duration before hiding it.
            delayedExecutor.execute(
                progressShownStartTime + MINIMUM_PROGRESS_SHOW_DURATION
            ) {
                progressView!!.hideProgress()
                actionAfter()
            }
        } ?: actionAfter()
    }

    private fun cleanupAndFinish(
        e: Throwable,
        activityProvider: Provider<Activity?>,
        adapter: VerificationCallbackAdapter
    ) {
        // The exception is logged before cleanup, so it is recorded even if cleanup throws
        // something other than SdkNotInitializedException.
        eventLogger.logException(e)
        try {
            // Cleanup is skipped when no activity is available. SdkNotInitializedException is
            // swallowed, because a failed initialization can leave nothing to clean up.
            activityProvider.get()?.let { activity ->
                threeDs2Service.cleanup(activity.applicationContext)
            }
        } catch (ignored: SdkNotInitializedException) {
        }
        // Runs after cleanup, so the caller hears of the failure only once the service has been
        // torn down.
        adapter.onFailure(e.toError(activityProvider.get()?.resources))
    }

    private fun toCallbackAdapter(
        callback: (ThreeDsVerificationResponse) -> Unit,
        resources: Resources?
    ) = VerificationCallbackAdapter(
        callback,
        resources,
        {
            // The close action given to the adapter closes the current transaction, if there is
            // one, and ignores SdkRuntimeException, so closing cannot throw that exception back
            // into the result delivery.
            try {
                transaction?.close()
            } catch (ignored: SdkRuntimeException) {
            }
        }
    )

    companion object {
        // In milliseconds, added to System.currentTimeMillis() when the progress view is hidden.
        private const val MINIMUM_PROGRESS_SHOW_DURATION = 2000L
        // In minutes; passed both in SdkInfo and as the challenge timeout.
        private const val SDK_MAX_TIMEOUT_MINUTES = 5
    }
}
