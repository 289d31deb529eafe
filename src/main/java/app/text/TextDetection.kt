package app.text

import java.io.EOFException
import okio.Buffer

/**
 * Returns true when the first 16 code points of this buffer (at most 64 bytes)
 * hold no control characters other than whitespace.
 */
fun Buffer.isPlainText(): Boolean = try {
    val sample = Buffer()
    // Copies at most 64 bytes, enough for 16 code points of up to four bytes each, so short
    // buffers are sampled whole.
    copyTo(sample, 0, size.coerceAtMost(64L))
    repeat(16) {
        if (sample.exhausted()) return true
        val cp = sample.readUtf8CodePoint()
        if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) return false
    }
    true
} catch (_: EOFException) {
    false
}
