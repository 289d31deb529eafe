/*
 * Holds one serializable gallery item: where its content lives, its file details, Spanish and
 * English title and alt text, its sort position, publish flag and timestamps as strings.
 */
package app.domain

import kotlinx.serialization.Serializable

@Serializable
data class GalleryMedia(
    val id: String,
    val kind: String,
    val contentUrl: String,
    val originalFileName: String,
    val contentType: String,
    val sizeBytes: Long,
    val titleEs: String = "",
    val titleEn: String = "",
    val altTextEs: String = "",
    val altTextEn: String = "",
    val sortOrder: Int = 0,
    val isPublished: Boolean = true,
    val createdAt: String = "",
    val updatedAt: String = "",
)
