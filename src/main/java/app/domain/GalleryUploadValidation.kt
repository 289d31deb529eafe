/*
 * Enforces per-media-type upload size caps. readLimited reads a stream into memory in 8 KiB chunks
 * and stops as soon as the running total would pass the cap. It then rechecks the final size
 * through validateSize, which also rejects empty uploads. Unknown types throw before any bytes are
 * read.
 */
package app.domain

import java.io.ByteArrayOutputStream
import java.io.InputStream

internal object GalleryUploadValidation {
    fun maxSizeForContentType(contentType: String): Int =
        when (contentType) {
            "image/jpeg", "image/png", "image/webp", "image/avif" -> 15_728_640
            "video/mp4", "video/webm" -> 262_144_000
            else -> throw IllegalArgumentException("Unsupported media type")
        }

    fun readLimited(input: InputStream, contentType: String): ByteArray {
        val maxSize = maxSizeForContentType(contentType)
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(8_192)
        while (true) {
            val read = input.read(chunk)
            if (read == -1) break
            // The check runs before the write, so the buffer never exceeds the cap; for example,
            // 15,728,000 bytes buffered plus an 8,192-byte read throws for an image.
            if (buffer.size().toLong() + read > maxSize) throw IllegalArgumentException("File too large")
            buffer.write(chunk, 0, read)
        }
        validateSize(contentType, buffer.size().toLong())
        return buffer.toByteArray()
    }

    fun validateSize(contentType: String, sizeBytes: Long) {
        if (sizeBytes !in 1L..maxSizeForContentType(contentType)) throw IllegalArgumentException("Invalid file size")
    }
}
