/*
 * Gives every TextWatcher callback an empty body, so subclasses such as ScrubbingTextWatcher
 * override only the callbacks they need.
 */
package sqip.internal.scrubbing

import android.text.Editable
import android.text.TextWatcher

internal abstract class EmptyTextWatcher : TextWatcher {
    override fun afterTextChanged(editable: Editable) { // no-op
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) { // no-op
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) { // no-op
    }
}
