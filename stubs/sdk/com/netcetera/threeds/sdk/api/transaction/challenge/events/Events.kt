// Stand-ins for the 3-D Secure vendor SDK's challenge events.
package com.netcetera.threeds.sdk.api.transaction.challenge.events

class CompletionEvent(val sdkTransactionID: String, val transactionStatus: String)

class ProtocolErrorEvent(val sdkTransactionID: String, val errorMessage: ErrorMessage)

class ErrorMessage(
    val errorCode: String,
    val errorComponent: String,
    val errorDescription: String,
    val errorDetails: String?,
    val errorMessageType: String,
    val messageVersionNumber: String,
)

class RuntimeErrorEvent(val errorCode: String?, val errorMessage: String)
