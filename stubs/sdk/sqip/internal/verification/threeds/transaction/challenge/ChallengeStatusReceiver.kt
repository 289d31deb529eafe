// Stand-in for the SDK's 3-D Secure challenge outcome interface and its events.
package sqip.internal.verification.threeds.transaction.challenge

interface ChallengeStatusReceiver {
    fun completed(completionEvent: CompletionEvent)
    fun cancelled()
    fun timedout()
    fun protocolError(protocolErrorEvent: ProtocolErrorEvent)
    fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent)

    data class CompletionEvent(val sdkTransactionID: String, val transactionStatus: String)

    data class ProtocolErrorEvent(val errorMessage: ErrorMessage, val sdkTransactionID: String) {
        data class ErrorMessage(
            val errorCode: String,
            val errorComponent: String,
            val errorDescription: String,
            val errorDetails: String?,
            val errorMessageType: String,
            val messageVersionNumber: String,
        )
    }

    data class RuntimeErrorEvent(val errorCode: String?, val errorMessage: String)
}
