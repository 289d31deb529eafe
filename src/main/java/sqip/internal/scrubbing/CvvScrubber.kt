package sqip.internal.scrubbing

import sqip.Card
import sqip.internal.getMaxCvvLength

class CvvScrubber : Scrubber {
    internal var brand = Card.Brand.UNKNOWN

    override fun scrub(
        current: String,
        proposed: String
    ): String {
        // Reject input longer than the maximum CVV length for the current brand.
        if (proposed.length > brand.getMaxCvvLength()) {
            // Returning the current value drops the whole edit, so a paste that overflows the
            // limit leaves the field unchanged rather than truncated.
            return current
        }

        return proposed
    }
}
