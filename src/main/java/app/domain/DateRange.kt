package app.domain

import java.time.LocalDate

/** A range of whole days, both ends included. */
data class DateRange(override val start: LocalDate, override val endInclusive: LocalDate) : ClosedRange<LocalDate> {
    val end: LocalDate get() = endInclusive
}
