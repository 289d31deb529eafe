package sqip.internal.scrubbing

import android.text.Editable
import android.widget.TextView

/**
 *
 * Just a scrubbing text watcher. It's up to the implementation of
 * scrubber that's passed in to do any work that's needed.
 *
 * This class should not be used for cursor scrubbing as it has no ability to cache or reset
 * the cursor.
 */
internal class ScrubbingTextWatcher(
    private val scrubber: Scrubber,
    val view: TextView
) : EmptyTextWatcher() {
    /**
     * Set while the scrubbed text is written back, because replace re-enters afterTextChanged.
     */
    private var formatting = false
    private var current = ""

    /**
     * Propagate changes from the field through the scrubber back into the field.
     */
    override fun afterTextChanged(editable: Editable) {
        // Ignore the change caused by our own replace below.
        if (formatting) {
            return
        }
        formatting = true
        val scrubbedInput = scrubber.scrub(current, editable.toString())

        if (editable.toString() != scrubbedInput) {
            editable.replace(0, editable.length, scrubbedInput)
        }
        // Read back from the view after the replace, so the next scrub compares against what the
        // field actually shows.
        current = view.text.toString()
        formatting = false
    }
}
