/*
 * Carries the six editable fields of a gallery item and checks them with isValid before they are
 * used. fromMedia reads them from a GalleryMedia, applyTo writes them back, and toMetadataMap
 * turns them into string pairs.
 */
package app.domain

data class GalleryUploadMetadata(
    val titleEs: String = "",
    val titleEn: String = "",
    val altTextEs: String = "",
    val altTextEn: String = "",
    val sortOrder: Int = 0,
    val isPublished: Boolean = true,
) {
    companion object {
        fun fromMedia(media: GalleryMedia) = GalleryUploadMetadata(
            titleEs = media.titleEs,
            titleEn = media.titleEn,
            altTextEs = media.altTextEs,
            altTextEn = media.altTextEn,
            sortOrder = media.sortOrder,
            isPublished = media.isPublished,
        )
    }

    // Titles up to 160 chars, alt texts up to 300 chars, sort order below 1000.
    val isValid: Boolean
        get() =
            titleEs.length <= 160 &&
                titleEn.length <= 160 &&
                altTextEs.length <= 300 &&
                altTextEn.length <= 300 &&
                sortOrder in 0..999

    fun applyTo(media: GalleryMedia): GalleryMedia {
        // Fails with IllegalArgumentException when a limit is broken, such as sortOrder 1000 or a
        // 161-character title. id, contentUrl, timestamps and the other fields carry over
        // unchanged.
        require(isValid)
        return media.copy(
            titleEs = titleEs,
            titleEn = titleEn,
            altTextEs = altTextEs,
            altTextEn = altTextEn,
            sortOrder = sortOrder,
            isPublished = isPublished,
        )
    }

    fun toMetadataMap(): Map<String, String> {
        // Runs the same check as applyTo. Numbers and flags become text, so sortOrder 7 maps to
        // "7".
        require(isValid)
        return mapOf(
            "titleEs" to titleEs,
            "titleEn" to titleEn,
            "altTextEs" to altTextEs,
            "altTextEn" to altTextEn,
            "sortOrder" to sortOrder.toString(),
            "isPublished" to isPublished.toString(),
        )
    }
}
