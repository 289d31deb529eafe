package app.ui

import androidx.compose.runtime.MutableState
import app.data.GalleryRepository
import app.domain.GalleryMedia

/**
 * Deletes one gallery item and mirrors the outcome into the shared UI states; only the deleted id
 * is removed from the list.
 */
class GalleryFileDeleter(
    private val file: GalleryMedia,
    private val deletingId: MutableState<String?>,
    private val repository: GalleryRepository,
    private val strings: ErrorMessages,
    private val filesState: MutableState<List<GalleryMedia>>,
    private val successMessage: MutableState<String?>,
    private val errorState: MutableState<String?>
) {
    suspend operator fun invoke() {
        // Marks the file as being deleted until the request finishes
        deletingId.value = file.id
        // runCatching turns any thrown failure into the error message instead of leaving
        // deletingId set.
        val result = runCatching { repository.deleteItem(file.id) }
        if (result.isSuccess) {
            filesState.value = filesState.value.filterNot { it.id == file.id }
            successMessage.value = strings.select("Archivo eliminado.", "File deleted.")
        }
        if (result.exceptionOrNull() != null) {
            errorState.value = strings.select("No se pudo eliminar el archivo.", "The file could not be deleted.")
        }
        // Cleared on both success and failure, so the item never stays marked as deleting.
        deletingId.value = null
    }
}
