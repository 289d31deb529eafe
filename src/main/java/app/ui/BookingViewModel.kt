/*
 * Drives a multi-step booking form whose draft is restored from the draft store when the view
 * model is built, saved whenever the step changes and cleared on reset or after a successful
 * submit. The UI watches the step, the error fields, the date check and the submit state through
 * read-only state flows. tryAdvance checks the current step. On step 0 it also needs a current
 * availability result for the event date, so it may start checkDateAvailability and let that
 * coroutine call nextStep later. submit validates the whole draft and then sends it in
 * viewModelScope.
 */
package app.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.BookingDraftStore
import app.data.BookingRepository
import app.di.ServiceLocator
import app.domain.BookingDraft
import app.domain.BookingValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import storage.DraftStore
import usecase.BookingUseCases

/**
 * Holds a booking draft in progress, the current step of the form (0 is the date
 * step), per-field errors, and the states of the date check and the submit.
 */
class BookingViewModel(
    application: Application,
    private val useCases: BookingUseCases,
    private val draftStore: DraftStore,
) : AndroidViewModel(application) {
    /**
     * Falls back to an empty draft when the store returns null; reset replaces it with a fresh
     * instance.
     */
    var draft: BookingDraft = draftStore.load() ?: BookingDraft()
    private val step = MutableStateFlow(0)
    val stepFlow: StateFlow<Int> = step.asStateFlow()
    private val errorFields = MutableStateFlow(emptySet<String>())
    val errorFieldsFlow: StateFlow<Set<String>> = errorFields.asStateFlow()
    private val submitState = MutableStateFlow(AsyncUiState())
    val submitStateFlow: StateFlow<AsyncUiState> = submitState.asStateFlow()
    private val dateState = MutableStateFlow(DateAvailabilityUiState())
    val dateStateFlow: StateFlow<DateAvailabilityUiState> = dateState.asStateFlow()

    fun nextStep() {
        draftStore.save(draft)
        // Steps stay within 0 to 4, so calling this on step 4 saves the draft but keeps the step
        // at 4.
        step.value = (step.value + 1).coerceAtMost(4)
    }

    fun previousStep() {
        draftStore.save(draft)
        errorFields.value = emptySet()
        // Clears errors so the earlier step starts with none shown; on step 0 the step stays at 0.
        step.value = (step.value - 1).coerceAtLeast(0)
    }

    fun checkDateAvailability(
        eventDate: String,
        proceedOnSuccess: Boolean = false,
    ) {
        // A blank date resets the check to its default state without launching a lookup.
        if (eventDate.isBlank()) {
            dateState.value = DateAvailabilityUiState()
            return
        }
        viewModelScope.launch {
            dateState.value = DateAvailabilityUiState(eventDate = eventDate, status = DateAvailabilityStatus.CHECKING)
            val result = runCatching { useCases.isDateAvailable(eventDate) }
            result.onSuccess { available ->
                // Ignore results for a date that is no longer in the draft
                if (draft.eventDate == eventDate) {
                    dateState.value = DateAvailabilityUiState(
                        eventDate = eventDate,
                        status = if (available) DateAvailabilityStatus.AVAILABLE else DateAvailabilityStatus.UNAVAILABLE,
                    )
                    if (available) {
                        errorFields.value = errorFields.value - "event_date"
                        // The step check keeps a late answer from moving the form forward if the
                        // user has already left step 0.
                        if (proceedOnSuccess && step.value == 0) nextStep()
                    } else errorFields.value = errorFields.value + "event_date"
                }
            }
            // A failed lookup does not block the user: no event_date error is added, and with
            // proceedOnSuccess the form still advances.
            result.onFailure {
                if (draft.eventDate == eventDate) {
                    dateState.value = DateAvailabilityUiState(
                        eventDate = eventDate,
                        status = DateAvailabilityStatus.FAILED,
                    )
                    if (proceedOnSuccess && step.value == 0) nextStep()
                }
            }
        }
    }

    fun reset() {
        draftStore.clear()
        draft = BookingDraft()
        dateState.value = DateAvailabilityUiState()
        submitState.value = AsyncUiState()
        step.value = 0
    }

    fun backToStep(target: Int) {
        // Only lowers the step; a larger value is ignored.
        if (target < step.value) step.value = target
    }

    /**
     * Returns true only when it advanced right away; false can still be followed by an advance
     * once a launched date check finishes.
     */
    fun tryAdvance(): Boolean {
        val validationErrors = BookingValidator.validateStep(draft, step.value)
        errorFields.value = validationErrors
        if (validationErrors.isNotEmpty()) return false
        // On the first step the event date must be confirmed available before advancing
        if (step.value == 0) {
            val dateState = dateState.value
            // A new check is needed if the draft's date differs from the last checked one, or if
            // that date was never checked or its check failed.
            if (
                dateState.eventDate != draft.eventDate ||
                dateState.status == DateAvailabilityStatus.IDLE ||
                dateState.status == DateAvailabilityStatus.FAILED
            ) {
                checkDateAvailability(draft.eventDate, proceedOnSuccess = true)
                return false
            }
            // A check is still running, so this waits; a check started by checkDateAvailability
            // with proceedOnSuccess advances the form itself.
            if (dateState.status == DateAvailabilityStatus.CHECKING) return false
            if (dateState.status == DateAvailabilityStatus.UNAVAILABLE) {
                errorFields.value = errorFields.value + "event_date"
                return false
            }
        }
        nextStep()
        return true
    }

    fun saveDraft() = draftStore.save(draft)

    fun submit(locale: String) {
        // The whole draft is validated, not just the current step; on errors no request is sent.
        val validationErrors = BookingValidator.validate(draft)
        if (validationErrors.isNotEmpty()) {
            errorFields.value = validationErrors
            return
        }
        viewModelScope.launch {
            submitState.value = AsyncUiState(loading = true)
            runCatching { useCases.createBooking(draft.toBookingRequest(locale)) }
                .onSuccess {
                    // Only the stored draft is cleared; the in-memory draft and step stay until
                    // reset is called.
                    draftStore.clear()
                    submitState.value = AsyncUiState(success = "booking_sent")
                }
                .onFailure { error ->
                    Log.e("BookingViewModel", "Booking submission failed", error)
                    submitState.value = AsyncUiState(
                        error = UiErrorMapper.bookingErrorCode(error),
                        detail = UiErrorMapper.apiErrorMessage(error),
                    )
                }
        }
    }

    /**
     * Used when the view model is created from an Application alone, taking its use cases from
     * ServiceLocator.
     */
    constructor(application: Application) : this(
        application,
        ServiceLocator.bookingUseCases(),
        BookingDraftStore(application),
    )

    /**
     * Builds the use cases around the given repository.
     */
    constructor(application: Application, repository: BookingRepository) : this(
        application,
        BookingUseCases(repository),
        BookingDraftStore(application),
    )
}
