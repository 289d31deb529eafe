/*
 * Stages of one payment flow, plus a test that is true only for COLLECTING_CARD, PROCESSING and
 * SUCCEEDED.
 */
package payment

enum class PaymentStage {
    IDLE,
    READY,
    COLLECTING_CARD,
    PROCESSING,
    SUCCEEDED,
    FAILED,
    CANCELED,
}

fun PaymentStage.isCardPhaseOrLater(): Boolean = this == PaymentStage.COLLECTING_CARD ||
    this == PaymentStage.PROCESSING ||
    this == PaymentStage.SUCCEEDED
