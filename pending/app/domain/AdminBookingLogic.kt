package app.domain

object AdminBookingLogic {
    fun isValidQuote(item: DashboardBooking): Boolean {
        // Only quoted bookings need a price; every other status passes regardless of the amount.
        if (item.statusValue != BookingStatus.quoted) return true
        return item.quotedPriceAmount != null && item.quotedPriceAmount > 0.0
    }

    fun countByStatus(items: List<DashboardBooking>): BookingStats =
        BookingStats(
            total = items.size,
            newCount = items.count { it.statusValue == BookingStatus.NEW },
            confirmed = items.count { it.statusValue == BookingStatus.confirmed },
            paymentDue = items.count {
                (it.statusValue == BookingStatus.quoted || it.statusValue == BookingStatus.confirmed) &&
                    it.paymentStatus != PaymentStatus.paid &&
                    it.amountDueClamped > 0.0
            }
        )

    /**
     * A reason is required when moving into declined or canceled, or out of completed, declined or
     * canceled; staying in the same status never needs one.
     */
    fun needsReason(from: BookingStatus, to: BookingStatus): Boolean =
        from != to && (to == BookingStatus.declined || to == BookingStatus.canceled || from in listOf(
            BookingStatus.completed, BookingStatus.declined, BookingStatus.canceled
        ))

    fun validateUpdate(original: DashboardBooking, updated: DashboardBooking): String? {
        if (!isValidQuote(updated)) return "invalid_quote"
        // Quote validity is checked before the transition, so an unpriced quote reports
        // invalid_quote even when the transition is also disallowed.
        validateTransition(original, updated.statusValue)?.let { return it }
        if (needsReason(original.statusValue, updated.statusValue) && updated.internalNotesValue.isNullOrBlank()) {
            return "status_reason_required"
        }
        return null
    }

    fun validateTransition(item: DashboardBooking, target: BookingStatus): String? {
        if (item.statusValue == target) return null
        val allowed = when (item.statusValue) {
            BookingStatus.NEW -> listOf(BookingStatus.inReview, BookingStatus.quoted, BookingStatus.declined).contains(target)
            BookingStatus.inReview -> listOf(BookingStatus.NEW, BookingStatus.quoted, BookingStatus.declined).contains(target)
            BookingStatus.quoted -> listOf(BookingStatus.inReview, BookingStatus.confirmed, BookingStatus.declined).contains(target)
            BookingStatus.confirmed -> listOf(BookingStatus.completed, BookingStatus.canceled).contains(target)
            BookingStatus.completed -> target == BookingStatus.confirmed
            BookingStatus.declined -> target == BookingStatus.inReview
            // A canceled booking may only return to confirmed when some deposit was received,
            // otherwise only to inReview; exactly one target is allowed.
            BookingStatus.canceled -> target == (if (item.depositReceivedOrZero > 0) BookingStatus.confirmed else BookingStatus.inReview)
        }
        if (!allowed) return "status_transition_not_allowed"
        // Quoted to confirmed needs a deposit covering the amount due; with no amount due,
        // Double.MAX_VALUE makes any finite deposit too small, so confirmation is refused.
        if (item.statusValue == BookingStatus.quoted && target == BookingStatus.confirmed &&
            (item.depositReceivedOrZero <= 0.0 || item.depositReceivedOrZero < (item.paymentAmountDueNullable ?: Double.MAX_VALUE))
        ) return "status_retainer_required"
        // Completion requires both nothing left due and a paid status; either alone blocks it.
        if (item.statusValue == BookingStatus.confirmed && target == BookingStatus.completed &&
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
        // A blank or whitespace-only search matches every item.
        val query = search.trim().lowercase()
        return items.filter { item ->
            val matchesFilter = when (filter) {
                BookingStatusFilter.ALL -> true
                BookingStatusFilter.NEW -> item.statusValue == BookingStatus.NEW
                BookingStatusFilter.IN_REVIEW -> item.statusValue == BookingStatus.inReview
                BookingStatusFilter.PAYMENT_DUE -> (item.statusValue == BookingStatus.quoted || item.statusValue == BookingStatus.confirmed) &&
                    item.paymentStatus != PaymentStatus.paid &&
                    item.amountDueClamped > 0.0
                BookingStatusFilter.CONFIRMED -> item.statusValue == BookingStatus.confirmed
                BookingStatusFilter.QUOTED -> item.statusValue == BookingStatus.quoted
                BookingStatusFilter.COMPLETED -> item.statusValue == BookingStatus.completed
                BookingStatusFilter.DECLINED -> item.statusValue == BookingStatus.declined
                BookingStatusFilter.CANCELED -> item.statusValue == BookingStatus.canceled
            }
            // Words are joined with spaces, so a query may match across two adjacent fields.
            val haystack = listOf(
                item.firstName, item.lastNameText, item.email, item.cityName, item.eventNameValue ?: item.eventTypeValue.name
            ).joinToString(" ").lowercase()
            matchesFilter && (query.isEmpty() || haystack.contains(query))
        }.sortedWith(
            when (sort) {
                BookingSort.CREATED_DESC -> compareByDescending { it.createdAt }
                // Event dates sort as text, so the order is chronological only if the text format
                // sorts that way.
                BookingSort.EVENT_ASC -> compareBy { it.eventDateText }
                BookingSort.EVENT_DESC -> compareByDescending { it.eventDateText }
                // Bookings with no quoted price sort as zero, so they fall to the end.
                BookingSort.AMOUNT_DESC -> compareByDescending { it.quotedPriceAmount ?: 0.0 }
            }
        )
    }
}
