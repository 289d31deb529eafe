/*
 * Opens the source uri through the content resolver and passes the stream and content type to
 * readLimited, giving null when no stream opens.
 */
package app.ui

import android.content.Context
import app.domain.GalleryUploadValidation

internal class GalleryImageBytesLoader(private val context: Context, private val source: GalleryUploadSource) {
    suspend fun load(): ByteArray? = context.contentResolver.openInputStream(source.uri)?.use {
        GalleryUploadValidation.readLimited(it, source.contentType)
    }
}
