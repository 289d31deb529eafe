/*
 * Checks event counts typed as text: at most four ASCII digits, from 0 to MAX_VALUE.
 */
package app.domain

object WebsiteEventCount {
    const val MAX_VALUE = 9_999

    /**
     * Signs, spaces and non-ASCII digits are rejected. An empty string passes this check, but
     * parseNumber returns null for it.
     */
    fun isDigitsOnly(text: String): Boolean = text.length <= 4 && text.all { it in '0'..'9' }

    fun parseNumber(text: String): Int? {
        if (!isDigitsOnly(text)) return null
        return text.toIntOrNull()?.takeIf { it in 0..MAX_VALUE }
    }

    fun isWithinLimit(value: Int): Boolean = value in 0..MAX_VALUE
}
