/*
 * Loads bookings through AdminUseCases.mine() into a read-only StateFlow of CustomerDashboardState
 * and starts that load as soon as it is constructed. selectBooking only edits the selection, and
 * each finished refresh discards it.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DashboardRepository
import app.di.ServiceLocator
import app.domain.DashboardBooking
import app.domain.usecases.AdminUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CustomerDashboardViewModel(
    private val useCases: AdminUseCases
) : ViewModel() {
    constructor(repository: DashboardRepository) : this(AdminUseCases(repository))
    /**
     * A no-argument constructor lets the ViewModel be created without parameters, taking its use
     * cases from ServiceLocator.
     */
    constructor() : this(ServiceLocator.adminUseCases())
    /**
     * Starts with loading false, but init calls refresh at once, which sets it to true.
     */
    private val _uiState = MutableStateFlow(CustomerDashboardState(loading = false))
    val uiState: StateFlow<CustomerDashboardState> = _uiState.asStateFlow()

    init {
        refresh()
    }

    /**
     * Each call launches a separate coroutine and returns its Job; if calls overlap, whichever
     * finishes last sets the final state.
     */
    fun refresh() = viewModelScope.launch {
        _uiState.value = _uiState.value.copy(loading = true, error = null)
        try {
            _uiState.value = CustomerDashboardState(
                loading = false,
                bookings = useCases.mine()
            )
        } catch (_: Throwable) {
            // Stores a code, not text; the screen shows it through messageForCode.
            _uiState.value = CustomerDashboardState(
                loading = false,
                error = "dashboard_load_failed"
            )
        }
    }

    fun selectBooking(booking: DashboardBooking?) {
        _uiState.value = _uiState.value.copy(selected = booking)
    }
}
