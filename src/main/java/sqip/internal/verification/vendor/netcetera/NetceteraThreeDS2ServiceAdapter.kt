/*
 * Adapts a vendor 3DS2 SDK to the internal ThreeDS2Service interface by wrapping its service,
 * transactions, challenge callbacks, progress views and UI customizations. initialize must run
 * first. It creates the vendor service through serviceFactory, stores it in threeDs2Service and
 * turns the callback-based vendor initialization into a suspending call. Each other public method
 * reads that stored field inside tryCatch, which rethrows vendor exceptions as the internal
 * exception types through Throwable.toSquareType. Internal inputs such as customizations,
 * challenge parameters and the status receiver are converted to vendor types on the way in. Vendor
 * results such as transactions, warnings and request parameters are converted to internal types on
 * the way out.
 */
package sqip.internal.verification.vendor.netcetera

import android.app.Activity
import android.content.Context

import com.netcetera.threeds.sdk.ThreeDS2ServiceInstance
import com.netcetera.threeds.sdk.api.ThreeDS2Service as SDKThreeDS2Service
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKRuntimeException
import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.RuntimeErrorEvent
import com.netcetera.threeds.sdk.api.ui.logic.ButtonCustomization
import com.netcetera.threeds.sdk.api.ui.logic.Customization
import com.netcetera.threeds.sdk.api.ui.logic.LabelCustomization
import com.netcetera.threeds.sdk.api.ui.logic.TextBoxCustomization
import com.netcetera.threeds.sdk.api.ui.logic.ToolbarCustomization
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.exceptions.InvalidInputException as SquareInvalidInputException
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.Customization as SDKCustomization
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization as SDKUiCustomization
import sqip.internal.verification.threeds.ui.UiCustomization.UiCustomizationType

/**
 * The Netcetera specific implementation of [ThreeDS2Service]. This adapts the Netcetera version of the service to
 * the standard [ThreeDS2Service].
 */
internal class NetceteraThreeDS2ServiceAdapter(
    private val serviceFactory: () -> SDKThreeDS2Service = { ThreeDS2ServiceInstance.get() },
    private val configFactory: (Context) -> ConfigParameters = { DirectoryServers.createConfig(it) }
) : ThreeDS2Service {
    // Assigned only in initialize, and replaced on each call to it. If another method runs before
    // initialize, Kotlin throws UninitializedPropertyAccessException. tryCatch rethrows that
    // unchanged, because it falls to the else branch of toSquareType.
    private lateinit var threeDs2Service: SDKThreeDS2Service

    // Suspends until the vendor callback fires. Errors reported through the callback come back as
    // a Failure result and are not thrown, so callers must check the result.
    override suspend fun initialize(
        context: Context,
        uiCustomizationMap: Map<UiCustomizationType, SDKUiCustomization>
    ): ThreeDS2Service.InitializationResult = suspendCancellableCoroutine { continuation ->
        threeDs2Service = serviceFactory()

        // The vendor config comes from configFactory using the same context. The locale string
        // comes from getDefaultLocale, and the customization map is converted to vendor keys and
        // values before the call.
        threeDs2Service.initialize(
            context,
            configFactory(context),
            getDefaultLocale(context),
            uiCustomizationMap.toNetceteraType(),
            object : SDKThreeDS2Service.InitializationCallback {
                override fun onCompleted() {
                    // Each callback path resumes the continuation exactly once, which ends the
                    // suspension.
                    continuation.resume(ThreeDS2Service.InitializationResult.Success)
                }

                // error is nullable. For null, toSquareType produces an IllegalStateException, so
                // Failure always carries a non-null Throwable.
                override fun onError(error: Throwable?) {
                    val result = when (error) {
                        is SDKAlreadyInitializedException ->
                            // If it's reinitialized for whatever reason, we'll consider it a success since we're
                            // initialized
                            ThreeDS2Service.InitializationResult.Success
                        else -> ThreeDS2Service.InitializationResult.Failure(error.toSquareType())
                    }
                    // The already-initialized case resumes with Success, so repeated initialize
                    // calls still report success while threeDs2Service holds the newly created
                    // instance.
                    continuation.resume(result)
                }
            })
    }

    // The vendor transaction is wrapped by Transaction.toSquareType, whose methods route vendor
    // exceptions through tryCatch in the same way.
    override fun createTransaction(
        directoryServerID: String,
        messageVersion: String
    ) = tryCatch {
        threeDs2Service.createTransaction(directoryServerID, messageVersion).toSquareType()
    }

    override fun getSDKVersion() = tryCatch {
        threeDs2Service.sdkVersion
    }

    override fun getWarnings() = tryCatch {
        // Each warning's severity is matched by enum name. If a vendor severity name has no
        // internal counterpart, valueOf throws IllegalArgumentException, and tryCatch passes it
        // through unchanged.
        threeDs2Service.warnings.map { it.toSquareType() }
    }

    override fun cleanup(context: Context) = tryCatch {
        threeDs2Service.cleanup(context)
    }

    // Returns a vendor receiver that forwards every callback to this internal receiver. Event
    // fields are copied one-to-one into the internal event classes, and cancelled and timedout
    // carry no data.
    private fun ChallengeStatusReceiver.toNetceteraType() = object
        : com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver {

        override fun completed(event: CompletionEvent) {
            this@toNetceteraType.completed(
                ChallengeStatusReceiver.CompletionEvent(
                    event.sdkTransactionID,
                    event.transactionStatus
                )
            )
        }

        override fun cancelled() {
            this@toNetceteraType.cancelled()
        }

        override fun timedout() {
            this@toNetceteraType.timedout()
        }

        override fun protocolError(event: ProtocolErrorEvent) {
            // The nested error message is rebuilt field by field, so all six of its fields and the
            // transaction ID reach the internal receiver.
            this@toNetceteraType.protocolError(
                ChallengeStatusReceiver.ProtocolErrorEvent(
                    ChallengeStatusReceiver.ProtocolErrorEvent.ErrorMessage(
                        event.errorMessage.errorCode,
                        event.errorMessage.errorComponent,
                        event.errorMessage.errorDescription,
                        event.errorMessage.errorDetails,
                        event.errorMessage.errorMessageType,
                        event.errorMessage.messageVersionNumber
                    ),
                    event.sdkTransactionID
                )
            )
        }

        override fun runtimeError(event: RuntimeErrorEvent) {
            this@toNetceteraType.runtimeError(
                ChallengeStatusReceiver.RuntimeErrorEvent(
                    event.errorCode,
                    event.errorMessage
                )
            )
        }
    }

    // Catches Exception only, so Errors are not mapped. Vendor exception types are rethrown as
    // their internal counterparts, and any other exception is rethrown as the same object. For
    // example, a vendor InvalidInputException from block surfaces as the internal
    // InvalidInputException with the same message and cause.
    private fun <R> tryCatch(block: () -> R): R =
        try {
            block()
        } catch (e: Exception) {
            throw e.toSquareType()
        }

    private fun com.netcetera.threeds.sdk.api.security.Warning.toSquareType(): Warning =
        Warning(
            id,
            message,
            Severity.valueOf(severity.name)
        )

    // Copies the four transaction fields and builds the requestor app URL from THREEDS_URL_PREFIX
    // plus sdkTransactionID. For example, an ID of "abc" gives the prefix followed by "abc".
    // doChallenge supplies that ID from the transaction's own authentication request parameters.
    private fun ChallengeParameters.toNetceteraType(
        sdkTransactionID: String
    ): com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters =
        com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters().apply {
            set3DSServerTransactionID(this@toNetceteraType.threeDsServerTransactionID)
            acsTransactionID = this@toNetceteraType.acsTransactionID
            acsRefNumber = this@toNetceteraType.acsRefNumber
            acsSignedContent = this@toNetceteraType.acsSignedContent
            setThreeDSRequestorAppURL("$THREEDS_URL_PREFIX$sdkTransactionID")
        }

    // Copies the six vendor request fields positionally, so the argument order must match the
    // internal constructor's parameter order.
    private fun com.netcetera.threeds.sdk.api.transaction.AuthenticationRequestParameters.toSquareType(): AuthenticationRequestParameters =
        AuthenticationRequestParameters(
            deviceData,
            messageVersion,
            sdkAppID,
            sdkEphemeralPublicKey,
            sdkReferenceNumber,
            sdkTransactionID
        )

    // Each vendor customization first receives the shared text style through applyStyleFrom, then
    // its type-specific fields. Every entry in buttons is registered under its mapped button type.
    private fun SDKUiCustomization.toNetceteraType(): UiCustomization =
        UiCustomization().apply {
            setTextBoxCustomization(
                TextBoxCustomization().applyStyleFrom(textBox).apply {
                    borderWidth = textBox.borderWidth
                    borderColor = textBox.borderColor
                    cornerRadius = textBox.cornerRadius
                }
            )
            setToolbarCustomization(
                ToolbarCustomization().applyStyleFrom(toolbar).apply {
                    headerText = toolbar.headerText
                    buttonText = toolbar.buttonText
                    backgroundColor = toolbar.backgroundColor
                }
            )
            setLabelCustomization(
                LabelCustomization().applyStyleFrom(label).apply {
                    headingTextColor = label.headingTextColor
                    headingTextFontSize = label.headingTextFontSize
                    headingTextFontName = label.headingTextFontName
                }
            )
            this@toNetceteraType.buttons.forEach {
                setButtonCustomization(
                    ButtonCustomization().applyStyleFrom(it).apply {
                        backgroundColor = it.backgroundColor
                        cornerRadius = it.cornerRadius
                    },
                    it.buttonType.toNetceteraType()
                )
            }
        }

    // Generic over the receiver type so the call returns the concrete subtype, which lets the
    // chained apply blocks set subtype-only fields. Returns the same instance it modified.
    private fun <T : Customization> T.applyStyleFrom(squareCustomization: SDKCustomization): T {
        textColor = squareCustomization.textColor
        textFontSize = squareCustomization.textFontSize
        textFontName = squareCustomization.textFontName
        return this
    }

    // Wraps a vendor transaction. Every delegated vendor call runs inside tryCatch, so callers see
    // only internal exception types for mapped errors.
    private fun com.netcetera.threeds.sdk.api.transaction.Transaction.toSquareType() =
        object : Transaction {
            override fun close() {
                tryCatch {
                    this@toSquareType.close()
                }
            }

            override fun doChallenge(
                activity: Activity?,
                challengeParameters: ChallengeParameters,
                challengeStatusReceiver: ChallengeStatusReceiver,
                timeOut: Int
            ) {
                // The challenge parameters and the status receiver are converted before the vendor
                // doChallenge call. Reading authenticationRequestParameters here also falls inside
                // tryCatch.
                tryCatch {
                    this@toSquareType.doChallenge(
                        activity,
                        challengeParameters.toNetceteraType(
                            this@toSquareType.authenticationRequestParameters.sdkTransactionID
                        ),
                        challengeStatusReceiver.toNetceteraType(),
                        timeOut
                    )
                }
            }

            override fun getAuthenticationRequestParameters() =
                tryCatch {
                    this@toSquareType.authenticationRequestParameters.toSquareType()
                }

            // Only obtaining the vendor view is wrapped in tryCatch. Exceptions from showProgress,
            // hideProgress or isProgressShown on the returned view reach the caller unmapped.
            override fun getProgressView(activity: Activity): ProgressView {
                val netceteraProgressView = tryCatch {
                    this@toSquareType.getProgressView(activity)
                }

                return object : ProgressView {
                    override fun showProgress() {
                        netceteraProgressView.showProgress()
                    }

                    override fun hideProgress() {
                        netceteraProgressView.hideProgress()
                    }

                    override fun isProgressShown() = netceteraProgressView.isProgressShown
                }
            }
        }

    // Maps the four vendor exception types to internal ones, keeping the message and cause.
    // SDKRuntimeException also keeps its errorCode. A non-null unmatched Throwable is returned as
    // is, and null becomes an IllegalStateException with a fixed message.
    private fun Throwable?.toSquareType(): Throwable = when (this) {
        is SDKAlreadyInitializedException ->
            SdkAlreadyInitializedException(message, cause)
        is SDKNotInitializedException ->
            SdkNotInitializedException(message, cause)
        is InvalidInputException ->
            SquareInvalidInputException(message, cause)
        is SDKRuntimeException ->
            SdkRuntimeException(message, cause, errorCode)
        else -> this ?: IllegalStateException("Verifier failed to initialize")
    }

    // Uses the first locale in the resource configuration and joins language and country with a
    // hyphen, for example "en" and "US" give "en-US". If the country is empty, the result ends
    // with the hyphen, such as "en-".
    private fun getDefaultLocale(context: Context): String {
        val locale = context.resources.configuration.locales.get(0)
        return "${locale.language}-${locale.country}"
    }

    // Builds a new HashMap, converting both key and value of every entry. Keys map one-to-one, so
    // no two entries collide and the result has the same size as the input.
    private fun Map<UiCustomizationType, SDKUiCustomization>.toNetceteraType():
        HashMap<UiCustomization.UiCustomizationType, UiCustomization> {
        val uiCustomizationMap = HashMap<UiCustomization.UiCustomizationType, UiCustomization>()
        for ((key, value) in this) {
            uiCustomizationMap[key.toNetceteraType()] = value.toNetceteraType()
        }
        return uiCustomizationMap
    }

    // An exhaustive when without else, so adding a constant to the internal enum fails compilation
    // here until a mapping is added.
    private fun UiCustomizationType.toNetceteraType(): com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType =
        when (this) {
            UiCustomizationType.DEFAULT -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType.DEFAULT
            UiCustomizationType.DARK -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType.DARK
            UiCustomizationType.MONOCHROME -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.UiCustomizationType.MONOCHROME
        }

    // An exhaustive when mapping the five internal button types to the vendor types of the same
    // name. A new internal constant must be mapped here before the code compiles.
    private fun SDKCustomization.ButtonType.toNetceteraType(): ButtonType =
        when (this) {
            SDKCustomization.ButtonType.SUBMIT -> ButtonType.SUBMIT
            SDKCustomization.ButtonType.CONTINUE -> ButtonType.CONTINUE
            SDKCustomization.ButtonType.NEXT -> ButtonType.NEXT
            SDKCustomization.ButtonType.CANCEL -> ButtonType.CANCEL
            SDKCustomization.ButtonType.RESEND -> ButtonType.RESEND
        }

    /*
     * Prefix of the 3DS requestor app URL; the SDK transaction ID is appended to it.
     */
    companion object {
        /**
         * Used only by ChallengeParameters.toNetceteraType, which appends the SDK transaction ID
         * directly after the trailing "=".
         */
        private const val THREEDS_URL_PREFIX = "https://requestor.netcetera.com?transID="
    }
}
