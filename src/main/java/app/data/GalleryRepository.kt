/*
 * Runs the gallery admin operations (list, delete, update and upload) against the server through
 * ApiProvider. Every public method first checks the role held by ApiProvider, so a non-admin fails
 * before any request is sent. Each method then builds its path, sends the call and, except for
 * delete, decodes the JSON reply into GalleryMedia with ApiProvider.json.
 */
package app.data

import app.domain.GalleryMedia
import app.domain.GalleryUploadMetadata
import app.domain.GalleryUploadValidation
import app.domain.UpdateGalleryMediaRequest
import kotlinx.serialization.builtins.ListSerializer

class GalleryRepository {

    private fun checkAdmin() {
        val role = ApiProvider.getRole()
        // A null role also fails here: the safe call gives null, which is not equal to true.
        if (role?.equals("admin", ignoreCase = true) != true) {
            throw IllegalStateException("Administrator access required")
        }
    }

    suspend fun all(): List<GalleryMedia> {
        checkAdmin()
        val bodyResponse = ApiProvider.send(
            path = "api/v1/gallery/admin",
            authenticated = true
        )
        return ApiProvider.json.decodeFromString(ListSerializer(GalleryMedia.serializer()), bodyResponse)
    }

    suspend fun deleteItem(id: String) {
        checkAdmin()
        ApiProvider.send(
            path = "api/v1/gallery/$id",
            method = "DELETE",
            authenticated = true
        )
    }

    /**
     * Only the editable fields go into the PUT body, and the id goes in the path. The caller
     * should use the returned server copy instead of the object it passed in.
     */
    suspend fun update(media: GalleryMedia): GalleryMedia {
        checkAdmin()
        val metadata = UpdateGalleryMediaRequest(
            titleEs = media.titleEs,
            titleEn = media.titleEn,
            altTextEs = media.altTextEs,
            altTextEn = media.altTextEn,
            sortOrder = media.sortOrder,
            isPublished = media.isPublished
        )
        val bodyResponse = ApiProvider.send(
            path = "api/v1/gallery/${media.id}",
            method = "PUT",
            body = ApiProvider.json.encodeToString(UpdateGalleryMediaRequest.serializer(), metadata),
            authenticated = true
        )
        return ApiProvider.json.decodeFromString(GalleryMedia.serializer(), bodyResponse)
    }

    suspend fun upload(
        fileName: String,
        contentType: String,
        bytes: ByteArray,
        metadata: GalleryUploadMetadata
    ): GalleryMedia {
        checkAdmin()

        // Validate the file size before uploading
        GalleryUploadValidation.validateSize(contentType, bytes.size.toLong())

        // The metadata is sent as extra multipart form fields next to the file part.
        val fields = metadata.toMetadataMap()
        val bodyResponse = ApiProvider.sendMultipart(
            path = "api/v1/gallery",
            fileName = fileName,
            contentType = contentType,
            bytes = bytes,
            fields = fields
        )
        return ApiProvider.json.decodeFromString(GalleryMedia.serializer(), bodyResponse)
    }
}
