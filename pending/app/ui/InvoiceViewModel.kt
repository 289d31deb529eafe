package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DashboardRepository
import app.domain.DateRange
import app.domain.InvoicePeriod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.LocalDate

class InvoiceViewModel(private val repository: DashboardRepository = DashboardRepository()) : ViewModel() {
    private val state = MutableStateFlow(InvoiceState())
    val uiState: StateFlow<InvoiceState> = state.asStateFlow()

    init { refresh() }

    fun selectDate(value: LocalDate) {
        state.value = state.value.copy(anchorDate = value)
        refresh()
    }

    fun setPeriod(value: InvoicePeriod) {
        state.value = state.value.copy(periodType = value)
        refresh()
    }

    fun selectRange(start: LocalDate, endInclusive: LocalDate) {
        state.value = state.value.copy(periodType = InvoicePeriod.RANGE, rangeValue = DateRange(start, endInclusive))
        refresh()
    }

    /**
     * Every selector updates state first and then calls this, so the period is always computed
     * from the latest selection.
     */
    fun refresh() = viewModelScope.launch {
        val s = state.value
        // Each period becomes a half-open interval [from, to): DAY 2024-03-15 gives 03-15 to
        // 03-16, MONTH gives 03-01 to 04-01, YEAR gives 01-01 to the next 01-01.
        val (from, to) = when (s.periodType) {
            InvoicePeriod.DAY -> s.anchorDate to s.anchorDate.plusDays(1)
            InvoicePeriod.MONTH -> s.anchorDate.withDayOfMonth(1) to s.anchorDate.withDayOfMonth(1).plusMonths(1)
            InvoicePeriod.YEAR -> s.anchorDate.withDayOfYear(1) to s.anchorDate.withDayOfYear(1).plusYears(1)
            // The range end is inclusive in state, so one day is added to keep the same exclusive
            // upper bound as the other periods.
            InvoicePeriod.RANGE -> s.rangeValue.start to s.rangeValue.endInclusive.plusDays(1)
        }
        // Built from the snapshot s, so the receipts and error from the previous load stay until
        // this one finishes.
        state.value = s.copy(isLoading = true, error = null)
        runCatching { repository.receiptsForAdmin(from, to) }
            .onSuccess { state.value = state.value.copy(receipts = it, isLoading = false) }
            .onFailure { state.value = state.value.copy(error = ReceiptErrorMapper.toErrorKey(it), isLoading = false) }
    }
}
