/*
 * Looks up the display name and byte size of a content Uri through the ContentResolver, reading
 * only the first row, and returns ("gallery-media", 0L) when the query gives no cursor or no rows.
 */
package app.ui

import android.content.Context
import android.net.Uri

class GalleryMetadataLoader(
    private val context: Context,
    private val uri: Uri
) {
    // Reads display name and size of the picked media, falling back to defaults
    suspend operator fun invoke(): Pair<String, Long> {
        val projection = arrayOf(
            "_display_name",
            "_size"
        )
        return context.getContentResolver().query(uri, projection, null, null, null)?.use {
            if (!it.moveToFirst()) {
                null
            } else {
                val nameIndex = it.getColumnIndex("_display_name")
                val sizeIndex = it.getColumnIndex("_size")
                // Each field falls back on its own, so a row that has a name but no size column,
                // or a null size, gives (name, 0L).
                Pair(
                    if (nameIndex >= 0) it.getString(nameIndex) else "gallery-media",
                    if (sizeIndex >= 0 && !it.isNull(sizeIndex)) it.getLong(sizeIndex) else 0L
                )
            }
        } ?: Pair("gallery-media", 0L)
    }
}
