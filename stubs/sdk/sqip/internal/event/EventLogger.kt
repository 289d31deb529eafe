// Stand-in for the SDK's analytics event logger: writes each event to the Android log instead of sending it.
package sqip.internal.event

import android.util.Log

class EventLogger {
    fun log(event: IapEvent) {
        Log.d("sqip", event.toString())
    }
}

sealed class IapEvent {
    sealed class BuyerVerification : IapEvent() {
        data class ThreeDSError(val code: String, val message: String, val durationMs: Long, val token: String) :
            BuyerVerification()

        data class ThreeDSChallengeCompleted(val status: String, val type: String, val token: String, val serverTransId: String) :
            BuyerVerification()

        data class ThreeDSAuthenticationRequestCompleted(
            val status: String,
            val type: String,
            val token: String,
            val serverTransId: String,
        ) : BuyerVerification()

        data class ThreeDSSecurityWarning(val id: String, val message: String, val severity: String) : BuyerVerification()
    }
}
