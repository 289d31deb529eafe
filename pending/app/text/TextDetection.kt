package app.text

import ee.l_2
import java.io.EOFException
import ub.u_2

/**
 * Returns true when the first 16 code points of this buffer (at most 64 bytes)
 * hold no control characters other than whitespace.
 */
fun l_2.isPlainText(): Boolean = try {
    val sample = l_2()
    // Copies at most 64 bytes, enough for 16 code points of up to four bytes each, so short
    // buffers are sampled whole.
    n(sample, 0, u_2.C(size(), 64L))
    repeat(16) {
        if (sample.k()) return true
        val cp = sample.B0()
        if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) return false
    }
    true
} catch (_: EOFException) {
    false
}
