/*
 * Validates a file picked from the gallery and, if it fits the size limit, stores it as the
 * pending upload. The busy flag is raised and messages are cleared first. Metadata is then read on
 * the IO dispatcher, and the MIME type is taken from the content resolver.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.domain.GalleryMedia
import app.domain.GalleryUploadValidation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks the picked gallery file against the upload limits and stores it as the pending upload. */
suspend fun CoroutineScope.preparePickedUpload(pickerBusy: MutableState<Boolean>, infoMessage: MutableState<String>, errorMessage: MutableState<String>, context: Context, uri: Uri, itemsState: MutableState<List<GalleryMedia>>, resultState: MutableState<GalleryUploadSource?>, strings: LocalizedStrings) { setPickerBusy(pickerBusy, true)
            setInfoMessage(infoMessage, "")
            setErrorMessage(errorMessage, "")
            // runCatching catches every exception in the block, including the two thrown below.
            // This lets the final setPickerBusy call run, and their own messages are never shown.
            runCatching {
                val metadata = withContext(Dispatchers.IO) { GalleryMetadataLoader(context, uri)() }
                val contentType = context.contentResolver.getType(uri)
                    ?: throw IllegalStateException("Unsupported media type")
                val maxSize = GalleryUploadValidation.maxSizeForContentType(contentType)
                // A size of 0 or less skips the limit check entirely. With limit L, size 0 passes
                // and size L+1 fails.
                if (metadata.second > 0 && metadata.second > maxSize) {
                    throw IllegalArgumentException("File too large")
                }
                // The order is the current item count capped at 999: 3 items give order 3, and
                // 1200 items give 999.
                val order = itemsOf(itemsState).size.coerceAtMost(999)
                setResult(
                    resultState,
                    GalleryUploadSource(
                        uri = uri,
                        fileName = metadata.first,
                        contentType = contentType,
                        sizeBytes = metadata.second,
                        displayOrder = order,
                    ),
                )
            }.onFailure {
                // Every failure gets this one fixed message, which lists the accepted formats and
                // limits.
                setErrorMessage(errorMessage, strings.select("No se pudo preparar el archivo. Usa JPG, PNG, WebP o AVIF de hasta 15 MB; MP4 o WebM de hasta 250 MB.", "The file could not be prepared. Use JPG, PNG, WebP or AVIF up to 15 MB; MP4 or WebM up to 250 MB."))
            }
            // This lowers the busy flag that was raised at the start, after either the success or
            // the failure path.
            setPickerBusy(pickerBusy, false) }
