/*
 * Forwards each challenge status callback to a fixed group of receivers, calling them one at a
 * time in constructor order. Every receiver gets the same event object. If a receiver throws, the
 * exception leaves the loop, so later receivers miss that callback. With no receivers passed,
 * every callback does nothing.
 */
package sqip.internal.verification.vendor

import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent

internal class CompositeChallengeStatusReceiver(vararg receivers: ChallengeStatusReceiver) :
    ChallengeStatusReceiver {

    /**
     * Set once at construction and never changed, so receivers cannot be added or removed later.
     */
    private val receivers: List<ChallengeStatusReceiver> = receivers.toList()

    override fun cancelled() {
        for (receiver in receivers) {
            receiver.cancelled()
        }
    }

    override fun completed(completionEvent: CompletionEvent) {
        for (receiver in receivers) {
            receiver.completed(completionEvent)
        }
    }

    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
        for (receiver in receivers) {
            receiver.protocolError(protocolErrorEvent)
        }
    }

    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
        for (receiver in receivers) {
            receiver.runtimeError(runtimeErrorEvent)
        }
    }

    override fun timedout() {
        for (receiver in receivers) {
            receiver.timedout()
        }
    }
}
