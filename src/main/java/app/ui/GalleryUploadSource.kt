package app.ui

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.GalleryRepository
import app.domain.GalleryMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A picked file waiting for review; item is null for a new upload and set when editing that item. */
data class GalleryUploadSource(
    val uri: Uri,
    val fileName: String,
    val contentType: String,
    val sizeBytes: Long,
    val displayOrder: Int,
    val item: GalleryMedia? = null,
)

/** Loads the gallery's items into items; a failure leaves the list as it was and sets the error text. */
suspend fun reloadGallery(
    loading: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    repo: GalleryRepository,
    items: MutableState<List<GalleryMedia>>,
    strings: ErrorMessages,
) {
    loading.value = true
    /**
     * The old error is cleared first, so a retry does not keep showing a stale failure.
     */
    setErrorMessage(errorMessage, "")
    /**
     * On failure items is left untouched, so the last loaded list stays on screen.
     */
    runCatching { repo.all() }
        .onSuccess { items.value = it }
        .onFailure { errorMessage.value = strings.select("No se pudo cargar la galería.", "The gallery could not be loaded.") }
    /**
     * Reached on both outcomes, because runCatching keeps exceptions from skipping this line.
     */
    loading.value = false
}

/** The picked image, read within the upload limit; videos and unreadable files show their kind. */
@Composable
fun GalleryUploadPreview(strings: ErrorMessages, source: GalleryUploadSource, modifier: Modifier) {
    val context = LocalContext.current
    // Keyed on source: picking another file restarts loading. The initial null shows the fallback
    // text until decoding finishes.
    val image by produceState<ImageBitmap?>(null, source) {
        // Non-image files are never read, so image stays null and the fallback text is shown.
        if (source.contentType.startsWith("image/")) {
            // Reading and decoding run on the IO dispatcher to keep them off the main thread.
            value = withContext(Dispatchers.IO) {
                // A failed read becomes null, and decodeByteArray returns null for bytes it cannot
                // decode. Either way the fallback text is shown.
                runCatching { GalleryImageBytesLoader(context, source).load() }.getOrNull()
                    ?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
            }
        }
    }
    Box(modifier.background(PanelColor, RoundedCornerShape(18.dp)), contentAlignment = Alignment.Center) {
        // The file name is the image's content description.
        image?.let { Image(it, source.fileName, Modifier.fillMaxWidth(), contentScale = ContentScale.Fit) }
            ?: Text(
                if (source.contentType.startsWith("video/")) "VIDEO" else strings.select("Vista previa no disponible", "Preview unavailable"),
                color = TextSecondaryColor,
                fontSize = 13.sp,
            )
    }
}

/** One gallery item with its title, kind, size, visibility and order, and its edit and delete buttons. */
@Composable
fun GalleryMediaCard(
    strings: ErrorMessages,
    item: GalleryMedia,
    canDelete: Boolean,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
) {
    Surface(shape = RoundedCornerShape(18.dp), color = PanelColor, border = BorderStroke(1.dp, BorderColor)) {
        Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The title in the current language is used first, then the original file name if that
            // title is blank.
            Text(
                strings.select(item.titleEs, item.titleEn).ifBlank { item.originalFileName },
                color = TextPrimaryColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                buildString {
                    // Any content type not starting with "image/" is labelled VIDEO.
                    append(if (item.contentType.startsWith("image/")) strings.select("IMAGEN", "IMAGE") else "VIDEO")
                    append(" · ")
                    append(if (item.isPublished) strings.select("Visible", "Visible") else strings.select("Oculto", "Hidden"))
                    append(" · ")
                    append(strings.select("Posición", "Position") + " ${item.sortOrder}")
                },
                color = TextSecondaryColor,
                fontSize = 12.sp,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons are enabled by canDelete.
                TextButton(onClick = onEdit, enabled = canDelete) {
                    Text(strings.select("Editar", "Edit"), color = AccentColor)
                }
                TextButton(onClick = onDelete, enabled = canDelete) {
                    Text(strings.select("Eliminar", "Delete"), color = MaterialTheme.colorScheme.error)
                }
            }
        }
    }
}

/**
 * Generic setter; T comes from the state, so only a value of that type can be stored.
 */
fun <T> setResult(state: MutableState<T>, value: T) { state.value = value }
