/*
 * Edits a delivered-events count: load fetches it into text, the user edits text, and save parses
 * it and stores the returned value back into text. All state is one immutable snapshot in a
 * Compose state, replaced by copy on each change. The loading and saving flags block overlapping
 * calls and edits, and failures become an error kind rather than propagating.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import app.data.ApiException
import app.data.WebsiteStatisticsRepository
import app.domain.WebsiteEventCount
import java.util.concurrent.CancellationException

internal class WebsiteStatisticsEditor(
    private val repository: WebsiteStatisticsRepository = WebsiteStatisticsRepository(),
) {
    private val state = mutableStateOf(WebsiteStatisticsEditorState())
    val uiState: WebsiteStatisticsEditorState
        get() = state.value

    fun onTextChanged(newText: String) {
        // Edits are ignored until a load has succeeded and while any request runs.
        if (!uiState.loaded || uiState.loading || uiState.saving) {
            return
        }

        // Non-digit input keeps the old text and sets invalidInput instead.
        val valid = WebsiteEventCount.isDigitsOnly(newText)
        state.value = uiState.copy(
            text = if (valid) newText else uiState.text,
            saved = false,
            invalidInput = !valid,
            error = null,
        )
    }

    suspend fun load() {
        if (uiState.loading || uiState.saving) {
            return
        }

        // loaded is cleared first, so after a failed load editing stays disabled until a later
        // load succeeds.
        state.value = uiState.copy(
            loaded = false,
            loading = true,
            saved = false,
            invalidInput = false,
            error = null,
        )

        try {
            val statistics = repository.load()
            state.value = uiState.copy(
                text = statistics.eventsDelivered.toString(),
                loaded = true,
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            state.value = uiState.copy(error = exception.mapError(WebsiteStatisticsErrorKind.LOAD))
        } finally {
            // Runs after success, failure or cancellation, so loading never stays stuck on.
            state.value = uiState.copy(loading = false)
        }
    }

    suspend fun save() {
        if (!uiState.isSaveable) {
            return
        }

        // A null parse ends save quietly, without setting saving or error.
        val eventsDelivered = WebsiteEventCount.parseNumber(uiState.text) ?: return
        state.value = uiState.copy(saving = true, saved = false, error = null)

        try {
            val statistics = repository.save(eventsDelivered)
            state.value = uiState.copy(
                text = statistics.eventsDelivered.toString(),
                saved = true,
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            state.value = uiState.copy(error = exception.mapError(WebsiteStatisticsErrorKind.SAVE))
        } finally {
            state.value = uiState.copy(saving = false)
        }
    }

    /**
     * Only the exception itself is checked, not its causes; 401 and 403 get their own kinds, and
     * everything else uses the fallback.
     */
    private fun Exception.mapError(
        fallback: WebsiteStatisticsErrorKind,
    ): WebsiteStatisticsErrorKind =
        when ((this as? ApiException)?.code) {
            401 -> WebsiteStatisticsErrorKind.SESSION
            403 -> WebsiteStatisticsErrorKind.PERMISSION
            else -> fallback
        }
}
