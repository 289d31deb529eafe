// Stand-in for the 3-D Secure vendor SDK's challenge parameters and outcome interface.
package com.netcetera.threeds.sdk.api.transaction.challenge

import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.RuntimeErrorEvent

class ChallengeParameters {
    var threeDSServerTransactionID: String? = null
        private set
    var acsTransactionID: String? = null
    var acsRefNumber: String? = null
    var acsSignedContent: String? = null

    fun set3DSServerTransactionID(id: String) {
        threeDSServerTransactionID = id
    }

    // The stand-in hands no control back to an app URL.
    fun setThreeDSRequestorAppURL(url: String) {}
}

interface ChallengeStatusReceiver {
    fun completed(event: CompletionEvent)
    fun cancelled()
    fun timedout()
    fun protocolError(event: ProtocolErrorEvent)
    fun runtimeError(event: RuntimeErrorEvent)
}
