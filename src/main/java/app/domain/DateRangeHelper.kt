package app.domain

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/** Date ranges for the payments report's range picker. */
object DateRangeHelper {
    enum class Preset { TODAY, LAST_SEVEN_DAYS, THIS_MONTH, LAST_MONTH }

    /** The range between two picked days, in whichever order they were picked. */
    fun rangeBetween(first: LocalDate, second: LocalDate): DateRange =
        if (first <= second) DateRange(first, second) else DateRange(second, first)

    /** The days of the month's calendar grid: whole weeks, Monday first, padded with days of the neighbouring months. */
    fun monthWeeks(month: YearMonth): List<LocalDate> {
        val first = month.atDay(1).minusDays((month.atDay(1).dayOfWeek.value - DayOfWeek.MONDAY.value).toLong())
        val last = month.atEndOfMonth().plusDays((DayOfWeek.SUNDAY.value - month.atEndOfMonth().dayOfWeek.value).toLong())
        return generateSequence(first) { it.plusDays(1) }.takeWhile { it <= last }.toList()
    }

    fun rangeFor(preset: Preset, today: LocalDate = LocalDate.now()): DateRange = when (preset) {
        Preset.TODAY -> DateRange(today, today)
        Preset.LAST_SEVEN_DAYS -> DateRange(today.minusDays(6), today)
        Preset.THIS_MONTH -> DateRange(today.withDayOfMonth(1), today)
        Preset.LAST_MONTH -> YearMonth.from(today).minusMonths(1).let { DateRange(it.atDay(1), it.atEndOfMonth()) }
    }
}
