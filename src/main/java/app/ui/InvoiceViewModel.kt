/*
 * Loads receipts for a chosen day, month, year or custom range and exposes them with loading and
 * error flags. Each selector stores the new choice and calls refresh. Refresh turns the choice
 * into a date window, queries the repository and writes back the result, and cancels the load
 * before it.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DashboardRepository
import app.domain.DateRange
import app.domain.InvoicePeriod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.time.LocalDate

class InvoiceViewModel(private val repository: DashboardRepository = DashboardRepository()) : ViewModel() {
    private val state = MutableStateFlow(InvoiceState())
    val uiState: StateFlow<InvoiceState> = state.asStateFlow()
    // The load under way; a newer selection cancels it, so an older period never lands last.
    private var load: Job? = null

    init { refresh() }

    fun selectAnchor(value: LocalDate) {
        state.value = state.value.copy(anchor = value)
        refresh()
    }

    fun setPeriod(value: InvoicePeriod) {
        state.value = state.value.copy(period = value)
        refresh()
    }

    fun selectRange(start: LocalDate, endInclusive: LocalDate) {
        state.value = state.value.copy(period = InvoicePeriod.RANGE, range = DateRange(start, endInclusive))
        refresh()
    }

    /**
     * The trailing also runs once launch returns the Job. It cancels the previous load before
     * storing this one.
     */
    fun refresh() = viewModelScope.launch {
        val s = state.value
        // Windows are half-open, with the end excluded. A month anchor on day 15 becomes day 1 of
        // that month up to day 1 of the next, and a range end gains one day so the chosen last day
        // is included.
        val (from, to) = when (s.period) {
            InvoicePeriod.DAY -> s.anchor to s.anchor.plusDays(1)
            InvoicePeriod.MONTH -> s.anchor.withDayOfMonth(1) to s.anchor.withDayOfMonth(1).plusMonths(1)
            InvoicePeriod.YEAR -> s.anchor.withDayOfYear(1) to s.anchor.withDayOfYear(1).plusYears(1)
            InvoicePeriod.RANGE -> s.range.start to s.range.endInclusive.plusDays(1)
        }
        state.value = s.copy(loading = true, error = null)
        // The cancellation check after the call stops a superseded load from writing its receipts
        // or error over a newer selection.
        runCatching { repository.receiptsForAdmin(from, to) }
            .also { ensureActive() }
            .onSuccess { state.value = state.value.copy(receipts = it, loading = false) }
            .onFailure { state.value = state.value.copy(error = toErrorKey(it), loading = false) }
    }.also { load?.cancel(); load = it }
}
