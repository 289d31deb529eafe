package app.domain

/**
 * How far a booking's payments have gone: amounts for the progress bar and its labels. The
 * retainer is 30 % of the quote.
 */
data class PaymentProgress(
    val totalDue: Double,
    val paidAmount: Double,
    val balanceDue: Double,
    val retainerDue: Double,
    val discountAmount: Double,
    val lateFeeDue: Double,
    val stage: PaymentStage,
) {
    enum class PaymentStage { RECORDED, PAID, PRINCIPAL_COVERED, RETAINER_COVERED, RETAINER_PENDING }

    /** Share of the total that is paid, within 0..1; 0 when there is no total. */
    val paidFraction: Double get() = if (totalDue > 0.0) (paidAmount / totalDue).coerceIn(0.0, 1.0) else 0.0
    val paidPercent: Double get() = paidFraction * 100.0
    val retainerFraction: Double get() = if (totalDue > 0.0) (retainerDue / totalDue).coerceIn(0.0, 1.0) else RETAINER_RATE

    companion object {
        const val RETAINER_RATE = 0.30

        fun from(booking: DashboardBooking): PaymentProgress {
            val discount = booking.cashDiscountApplied ?: 0.0
            val total = ((booking.quotedPrice ?: 0.0) - discount).coerceAtLeast(0.0)
            val paid = booking.depositReceivedOrZero
            val balance = booking.amountDueClamped
            // The server states the retainer as paymentAmountDue; 30 % of the total when it does not.
            val retainer = booking.paymentAmountDue ?: (total * RETAINER_RATE)
            val stage = when {
                // No quote yet: only the payments on record can be shown.
                total <= 0.0 -> PaymentStage.RECORDED
                balance <= 0.0 && booking.lateFeeDue <= 0.0 -> PaymentStage.PAID
                balance <= 0.0 -> PaymentStage.PRINCIPAL_COVERED
                paid >= retainer -> PaymentStage.RETAINER_COVERED
                else -> PaymentStage.RETAINER_PENDING
            }
            return PaymentProgress(total, paid, balance, retainer, discount, booking.lateFeeDue, stage)
        }
    }
}
