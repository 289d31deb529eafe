/*
 * Holds the stateless rules for the admin booking dashboard: quote checks, allowed status changes,
 * summary counts, and search, filter and sort. validateUpdate chains isValidQuote,
 * validateTransition and needsReason, and returns the first error code string it hits, or null
 * when the edit is accepted. The payment-due test appears both in countByStatus and in the
 * PAYMENT_DUE filter, so a change to one should be made to the other too.
 */
package app.domain

object AdminBookingLogic {
    fun isValidQuote(item: DashboardBooking): Boolean {
        // Only quoted bookings must carry a positive price; every other status passes whatever
        // quotedPrice holds.
        if (item.status != BookingStatus.quoted) return true
        return item.quotedPrice != null && item.quotedPrice > 0.0
    }

    /**
     * Positional arguments: the total, then the counts of NEW, confirmed and payment-due bookings.
     * A booking can count in both confirmed and payment-due.
     */
    fun countByStatus(items: List<DashboardBooking>): BookingStats =
        BookingStats(
            items.size,
            items.count { it.status == BookingStatus.NEW },
            items.count { it.status == BookingStatus.confirmed },
            items.count {
                (it.status == BookingStatus.quoted || it.status == BookingStatus.confirmed) &&
                    it.paymentStatus != PaymentStatus.paid &&
                    it.amountDueClamped > 0.0
            }
        )

    /**
     * An unchanged status never needs a reason. A reason is needed on entering declined or
     * canceled, or on leaving completed, declined or canceled. For example, canceled to inReview
     * needs one, but NEW to quoted does not.
     */
    fun needsReason(from: BookingStatus, to: BookingStatus): Boolean =
        from != to && (to == BookingStatus.declined || to == BookingStatus.canceled || from in listOf(
            BookingStatus.completed, BookingStatus.declined, BookingStatus.canceled
        ))

    fun validateUpdate(original: DashboardBooking, updated: DashboardBooking): String? {
        if (!isValidQuote(updated)) return "invalid_quote"
        validateTransition(original, updated.status)?.let { return it }
        // The reason must be written in internalNotes; a blank or null note fails.
        if (needsReason(original.status, updated.status) && updated.internalNotes.isNullOrBlank()) {
            return "status_reason_required"
        }
        return null
    }

    fun validateTransition(item: DashboardBooking, target: BookingStatus): String? {
        if (item.status == target) return null
        // The when covers every BookingStatus, so adding a status requires a new branch here.
        val allowed = when (item.status) {
            BookingStatus.NEW -> listOf(BookingStatus.inReview, BookingStatus.quoted, BookingStatus.declined).contains(target)
            BookingStatus.inReview -> listOf(BookingStatus.NEW, BookingStatus.quoted, BookingStatus.declined).contains(target)
            BookingStatus.quoted -> listOf(BookingStatus.inReview, BookingStatus.confirmed, BookingStatus.declined).contains(target)
            BookingStatus.confirmed -> listOf(BookingStatus.completed, BookingStatus.canceled).contains(target)
            BookingStatus.completed -> target == BookingStatus.confirmed
            BookingStatus.declined -> target == BookingStatus.inReview
            // A canceled booking with a received deposit may go back only to confirmed; without
            // one, it may go back only to inReview.
            BookingStatus.canceled -> target == (if (item.depositReceivedOrZero > 0) BookingStatus.confirmed else BookingStatus.inReview)
        }
        if (!allowed) return "status_transition_not_allowed"
        // For example, a deposit of 200 against a paymentAmountDue of 500 is refused. A null
        // paymentAmountDue is compared with Double.MAX_VALUE, so any finite deposit is refused.
        if (item.status == BookingStatus.quoted && target == BookingStatus.confirmed &&
            (item.depositReceivedOrZero <= 0.0 || item.depositReceivedOrZero < (item.paymentAmountDue ?: Double.MAX_VALUE))
        ) return "status_retainer_required"
        if (item.status == BookingStatus.confirmed && target == BookingStatus.completed &&
            (item.amountDueClamped > 0.0 || item.paymentStatus != PaymentStatus.paid)
        ) return "status_balance_due"
        return null
    }

    fun filterAndSort(
        items: List<DashboardBooking>,
        search: String,
        filter: BookingStatusFilter,
        sort: BookingSort
    ): List<DashboardBooking> {
        // A query that is blank after trimming matches every item that passes the filter.
        val query = search.trim().lowercase()
        return items.filter { item ->
            val matchesFilter = when (filter) {
                BookingStatusFilter.ALL -> true
                BookingStatusFilter.NEW -> item.status == BookingStatus.NEW
                BookingStatusFilter.IN_REVIEW -> item.status == BookingStatus.inReview
                BookingStatusFilter.PAYMENT_DUE -> (item.status == BookingStatus.quoted || item.status == BookingStatus.confirmed) &&
                    item.paymentStatus != PaymentStatus.paid &&
                    item.amountDueClamped > 0.0
                BookingStatusFilter.CONFIRMED -> item.status == BookingStatus.confirmed
                BookingStatusFilter.QUOTED -> item.status == BookingStatus.quoted
                BookingStatusFilter.COMPLETED -> item.status == BookingStatus.completed
                BookingStatusFilter.DECLINED -> item.status == BookingStatus.declined
                BookingStatusFilter.CANCELED -> item.status == BookingStatus.canceled
            }
            // Searches names, email, city and eventName, falling back to the eventType name; the
            // match is a case-insensitive substring.
            val haystack = listOf(
                item.firstName, item.lastName, item.email, item.city, item.eventName ?: item.eventType.name
            ).joinToString(" ").lowercase()
            matchesFilter && (query.isEmpty() || haystack.contains(query))
        }.sortedWith(
            when (sort) {
                BookingSort.CREATED_DESC -> compareByDescending { it.createdAt }
                BookingSort.EVENT_ASC -> compareBy { it.eventDate }
                BookingSort.EVENT_DESC -> compareByDescending { it.eventDate }
                // Unquoted bookings sort as 0.0, so they come after every positively priced
                // booking.
                BookingSort.AMOUNT_DESC -> compareByDescending { it.quotedPrice ?: 0.0 }
            }
        )
    }
}
