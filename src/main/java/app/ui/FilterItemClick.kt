/*
 * Wraps one filter and its onSelect callback as a no-argument function, so calling it reports that
 * filter as chosen.
 */
package app.ui

import app.domain.BookingStatusFilter

internal class FilterItemClick(
    private val onSelect: (BookingStatusFilter) -> Unit,
    private val filter: BookingStatusFilter
) : () -> Unit {
    fun invokeClick() =
        onSelect(filter)

    override fun invoke() {
        invokeClick()
    }
}
