package app.ui

import androidx.compose.runtime.MutableState

import app.data.GalleryRepository
import app.domain.GalleryMedia

/**
 * Holds the gallery states and repository so the gallery reload can be started with a single
 * call.
 */
class GalleryContentLoader(
    val loadingState: MutableState<Boolean>,
    val loadError: MutableState<String>,
    val repository: GalleryRepository,
    val mediaState: MutableState<List<GalleryMedia>>,
    val errorMessages: ErrorMessages
) {
    /**
     * Suspends until reloadGallery finishes; call it from a coroutine.
     */
    suspend fun load() {
        reloadGallery(loadingState, loadError, repository, mediaState, errorMessages)
    }
}
