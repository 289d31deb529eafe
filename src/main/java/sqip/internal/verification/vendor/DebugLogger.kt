/*
 * Handles every challenge status callback by printing its name to standard output, along with the
 * event when there is one. It keeps no state. Because it implements the receiver interface, it can
 * be passed into the composite receiver alongside receivers that act on the result.
 */
package sqip.internal.verification.vendor

import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent

internal class DebugLogger : ChallengeStatusReceiver {

    /**
     * All five callbacks print through this one method.
     */
    private fun log(s: String) {
        println(s)
    }

    override fun cancelled() {
        log("ChallengeStatusReceiver.cancelled")
    }

    override fun completed(completionEvent: CompletionEvent) {
        // The event is turned into text with its toString, so the output shows whatever that
        // method returns.
        log("ChallengeStatusReceiver.completed: $completionEvent")
    }

    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
        log("ChallengeStatusReceiver.protocolError: $protocolErrorEvent")
    }

    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
        log("ChallengeStatusReceiver.runtimeError: $runtimeErrorEvent")
    }

    override fun timedout() {
        log("ChallengeStatusReceiver.timedout")
    }
}
