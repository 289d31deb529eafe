package app.data

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.time.LocalDate
import java.time.ZoneId

/**
 * Returns 30% of [amount], rounded half-up to two decimals.
 */
fun thirtyPercentOf(amount: Double): Double =
    BigDecimal.valueOf(amount)
        .multiply(BigDecimal("0.30"))
        .setScale(2, RoundingMode.HALF_UP)
        .toDouble()

/**
 * Builds the relative receipts URL for the range; both ends are the start of
 * their day in [zone], sent as URL-encoded instants.
 */
fun receiptUrl(from: LocalDate, toExclusive: LocalDate, zone: ZoneId): String {
    // Instant.toString is ISO-8601 in UTC with a trailing Z, so in a zone east of UTC a local
    // midnight falls on the previous UTC date.
    val fromIso = from.atStartOfDay(zone).toInstant().toString()
    val toIso = toExclusive.atStartOfDay(zone).toInstant().toString()
    return "api/v1/payments/receipts?from=${fromIso.urlEncode()}&to=${toIso.urlEncode()}"
}

/**
 * Form encoding turns the colons in the instants into %3A.
 */
private fun String.urlEncode(): String = URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
