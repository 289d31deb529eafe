/*
 * Wraps code in a platform trace section and ends it even when code throws.
 */
package app.tracing

import android.os.Trace

inline fun <T> trace(section: String, code: () -> T): T {
    Trace.beginSection(section)
    return try {
        code()
    } finally {
        Trace.endSection()
    }
}
