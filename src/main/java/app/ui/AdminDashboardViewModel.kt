/*
 * Keeps the admin dashboard's screen state in one StateFlow and updates it from bookings, inactive
 * users and booking edits. Loading starts when the object is built and sets the loading,
 * authorized and error fields. save and reopenPayment send the selected booking through the use
 * cases and put the returned booking into the list by id. setSelectedBooking must run first,
 * because save, reopenPayment and updateSelectedBooking return early while nothing is selected.
 * Each change replaces the state with a copied value, so collectors always get a whole snapshot.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiException
import app.data.AuthRepository
import app.data.DashboardRepository
import app.di.ServiceLocator
import app.domain.AdminBookingLogic
import app.domain.AuthUseCases
import app.domain.BookingStatusFilter
import app.domain.DashboardBooking
import app.domain.PaymentStatus
import app.domain.SortOrder
import app.domain.usecases.AdminUseCases
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AdminDashboardViewModel(
    private val useCases: AdminUseCases = ServiceLocator.adminUseCases(),
    private val authUseCases: AuthUseCases = ServiceLocator.authUseCases(),
) : ViewModel() {
    /**
     * Builds both use-case objects straight from repositories and does not use the ServiceLocator
     * defaults.
     */
    constructor(repository: DashboardRepository, authRepository: AuthRepository) : this(
        useCases = AdminUseCases(repository),
        authUseCases = AuthUseCases(authRepository),
    )

    private val _uiState = MutableStateFlow(AdminDashboardState())
    val uiState: StateFlow<AdminDashboardState> = _uiState.asStateFlow()

    init {
        // The first load starts as soon as the view model exists, so the first collected state
        // already has loading set.
        refresh()
    }

    fun refresh() = viewModelScope.launch {
        _uiState.value = _uiState.value.copy(loading = true, error = null)
        // Both loads share one runCatching, so a failure in either one keeps the old bookings and
        // users. A 401 or 403 ApiException, or an IllegalStateException, maps to admin_required.
        // Any other error maps to admin_load_failed.
        runCatching {
            val bookings = useCases.loadBookings()
            val inactive = authUseCases.fetchInactiveUsers()
            bookings to inactive
        }.onSuccess { (bookings, inactive) ->
            _uiState.value = _uiState.value.copy(
                loading = false,
                authorized = true,
                bookings = bookings,
                inactiveUsers = inactive,
            )
        }.onFailure { error ->
            val key = when (error) {
                is ApiException -> if (error.code == 401 || error.code == 403) "admin_required" else "admin_load_failed"
                is IllegalStateException -> "admin_required"
                else -> "admin_load_failed"
            }
            // Every load failure sets authorized to false, including plain load errors; only the
            // key tells the two apart.
            _uiState.value = _uiState.value.copy(loading = false, authorized = false, error = key)
        }
    }

    fun save(clearSelection: Boolean = false) {
        val booking = _uiState.value.selected ?: return
        // With no snapshot, the booking is checked against itself.
        val original = _uiState.value.originalBooking ?: booking
        // A validation error returns before any coroutine starts, so saving never turns on.
        AdminBookingLogic.validateUpdate(original, booking)?.let { validationError ->
            _uiState.value = _uiState.value.copy(error = validationError)
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(saving = true, error = null)
            runCatching { useCases.updateBooking(booking) }
                .onSuccess { updated ->
                    val bookings = _uiState.value.bookings.map { if (it.id == updated.id) updated else it }
                    _uiState.value = _uiState.value.copy(
                        bookings = bookings,
                        selected = if (clearSelection) null else updated,
                        originalBooking = if (clearSelection) null else updated,
                        originalStatus = if (clearSelection) null else updated.status,
                        saving = false,
                        saved = true,
                    )
                }.onFailure { error ->
                    val detail = error.message?.takeIf { it.isNotBlank() }
                    // A message of "timeout" gives "save_failed:timeout", while a null or blank
                    // message gives just "save_failed".
                    _uiState.value = _uiState.value.copy(saving = false, error = detail?.let { "save_failed:$it" } ?: "save_failed")
                }
        }
    }

    fun reopenPayment() {
        val booking = _uiState.value.selected ?: return
        // Only paid bookings are sent; any other status sets the error without a call.
        if (booking.paymentStatus != PaymentStatus.paid) {
            _uiState.value = _uiState.value.copy(error = "reopen_payment_failed")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(saving = true, error = null, saved = false)
            runCatching { useCases.reopenPayment(booking) }
                .onSuccess { updated ->
                    val bookings = _uiState.value.bookings.map { if (it.id == updated.id) updated else it }
                    _uiState.value = _uiState.value.copy(bookings = bookings, selected = updated, originalBooking = updated, originalStatus = updated.status, saving = false, saved = true)
                }
                .onFailure { _uiState.value = _uiState.value.copy(saving = false, error = "reopen_payment_failed") }
        }
    }

    fun reactivate(userId: String) = viewModelScope.launch {
        // Allows one reactivation at a time, and only for an id in the loaded inactive list.
        if (_uiState.value.reactivatingUserId != null || _uiState.value.inactiveUsers.isNullOrEmpty()) return@launch
        if (_uiState.value.inactiveUsers.orEmpty().none { it.id == userId }) return@launch
        _uiState.value = _uiState.value.copy(reactivatingUserId = userId, accountMessage = null)
        try {
            authUseCases.reactivateAccount(userId)
            _uiState.value = _uiState.value.copy(
                inactiveUsers = _uiState.value.inactiveUsers.orEmpty().filterNot { it.id == userId },
                accountMessage = "reactivated",
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(accountMessage = "reactivate_failed")
        } finally {
            // Runs on success, failure and cancellation alike, so the busy marker is always
            // cleared.
            _uiState.value = _uiState.value.copy(reactivatingUserId = null)
        }
    }

    fun setSelectedBooking(booking: DashboardBooking?) {
        _uiState.value = _uiState.value.copy(
            selected = booking,
            originalBooking = booking,
            originalStatus = booking?.status,
            error = null,
            saved = false,
        )
    }

    /**
     * originalBooking stays as it was, so save later checks the edited copy against the snapshot
     * taken at selection.
     */
    fun updateSelectedBooking(transform: (DashboardBooking) -> DashboardBooking) {
        val booking = _uiState.value.selected ?: return
        _uiState.value = _uiState.value.copy(selected = transform(booking), saved = false)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
        // The account message is kept while a reactivation is still running.
        if (_uiState.value.reactivatingUserId == null) _uiState.value = _uiState.value.copy(accountMessage = null)
    }

    /**
     * These setters only store the criteria; the bookings list itself is never filtered or sorted
     * here.
     */
    fun filter(value: BookingStatusFilter) {
        _uiState.value = _uiState.value.copy(filter = value)
    }

    fun setSort(value: SortOrder) {
        _uiState.value = _uiState.value.copy(sort = value)
    }

    fun search(value: String) {
        _uiState.value = _uiState.value.copy(search = value)
    }
}
