package sqip.internal.scrubbing

import sqip.internal.stripNonDigits

internal class ExpirationDateScrubber : Scrubber {
    override fun scrub(
        current: String,
        proposed: String
    ): String {
        // A backspace is a proposal equal to the current text minus its last character, such as
        // "12/" becoming "12".
        val backspace = current.startsWith(proposed) && proposed.length == current.length - 1
        val expDateShort = proposed.stripNonDigits()
        if (expDateShort.isEmpty()) {
            return ""
        }
        // trim to only four characters if the passed in exp date is longer:
        val expDateForReal =
            if (expDateShort.length > 4) {
                expDateShort.substring(0, 4)
            } else {
                expDateShort
            }
        // backspace out the `/` if they delete a character:
        val sanitizedExpDate =
            if (backspace && !current[current.length - 1].isDigit()) {
                expDateForReal.substring(0, expDateForReal.length - 1)
            } else {
                expDateForReal
            }
        return StringBuilder().also { expDateStringBuilder ->
            sanitizedExpDate.forEach { char ->
                if (expDateStringBuilder.isEmpty()) {
                    // A first digit of 2 to 9 can only be a month, so "4" becomes "04" and the
                    // next digit starts the year.
                    if (char == '0' || char == '1') {
                        // first digit of a two-digit month
                        expDateStringBuilder.append(char)
                    } else {
                        // single-digit month, pad it with a leading zero
                        expDateStringBuilder.append('0')
                        expDateStringBuilder.append(char)
                    }
                } else if (expDateStringBuilder.length < 4) {
                    expDateStringBuilder.append(char)
                }
            }
            // The divider goes in as soon as the month is complete, so "12" shows as "12/" and
            // "1225" as "12/25".
            if (expDateStringBuilder.length >= 2) {
                // enough characters to introduce the divider but also have digits after
                expDateStringBuilder.insert(2, '/')
            }
        }.toString()
    }
}
