/*
 * A serializable request body with titles and alt texts in Es and En variants, plus a sort order
 * and a publish flag.
 */
package app.domain

import kotlinx.serialization.Serializable

@Serializable
data class UpdateGalleryMediaRequest(
    val titleEs: String,
    val titleEn: String,
    val altTextEs: String,
    val altTextEn: String,
    val sortOrder: Int,
    val isPublished: Boolean
)
