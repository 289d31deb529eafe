/*
 * Checks pure domain and formatting rules with no Android or backend involved. The rules covered
 * are the per-type upload size limits, reading a stream only up to that limit, the limits on
 * gallery metadata fields, the range picker's day grid and presets, and the labels shown for
 * invoice periods. Each test calls the helpers directly with fixed dates and sizes and compares
 * exact results.
 */
package app.domain

import app.ui.ErrorMessages
import app.ui.InvoiceState
import app.ui.Language
import app.ui.formatPeriodLabel
import java.io.ByteArrayInputStream
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class GalleryAndPeriodRulesTest {
    @Test
    fun uploadsStayWithinTheirTypesLimit() {
        val limit = GalleryUploadValidation.maxSizeForContentType("image/png")
        // The image limit is 15 × 1024 × 1024 bytes, and the next line checks that video gets a
        // larger one.
        assertEquals(15_728_640, limit)
        assertEquals(262_144_000, GalleryUploadValidation.maxSizeForContentType("video/webm"))
        // A type with no limit of its own is refused outright rather than given a default.
        assertThrows(IllegalArgumentException::class.java) { GalleryUploadValidation.maxSizeForContentType("image/gif") }
        // A stream of exactly the limit is accepted and returned whole; one byte more fails with
        // the message checked below.
        assertEquals(limit, GalleryUploadValidation.readLimited(ByteArrayInputStream(ByteArray(limit)), "image/png").size)
        val over = assertThrows(IllegalArgumentException::class.java) {
            GalleryUploadValidation.readLimited(ByteArrayInputStream(ByteArray(limit + 1)), "image/png")
        }
        assertEquals("File too large", over.message)
        // An empty stream is refused even for an accepted type.
        assertThrows(IllegalArgumentException::class.java) { GalleryUploadValidation.readLimited(ByteArrayInputStream(ByteArray(0)), "video/mp4") }
        // The review form's limits: titles 160, texts 300, order 0..999.
        assertEquals(false, GalleryUploadMetadata(titleEs = "x".repeat(161)).isValid)
        assertEquals(false, GalleryUploadMetadata(sortOrder = 1000).isValid)
        assertEquals(true, GalleryUploadMetadata(altTextEn = "x".repeat(300), sortOrder = 999).isValid)
    }

    @Test
    fun rangePickerDaysAndPresets() {
        val a = LocalDate.of(2024, 3, 9)
        val b = LocalDate.of(2024, 2, 27)
        // The arguments are given later-first, and the range still comes back with the earlier
        // date as its start.
        assertEquals(DateRange(b, a), DateRangeHelper.rangeBetween(a, b))
        // February 2024 starts on a Thursday and ends on a Thursday: whole weeks from Monday 29 Jan to Sunday 3 Mar.
        val days = DateRangeHelper.monthWeeks(YearMonth.of(2024, 2))
        assertEquals(LocalDate.of(2024, 1, 29), days.first())
        assertEquals(LocalDate.of(2024, 3, 3), days.last())
        assertEquals(DayOfWeek.MONDAY, days.first().dayOfWeek)
        // 35 days is five full Monday-to-Sunday weeks.
        assertEquals(35, days.size)
        val january = LocalDate.of(2025, 1, 14)
        // From 14 Jan 2025 the last-month preset gives all of December 2024, crossing the year
        // boundary.
        assertEquals(DateRange(LocalDate.of(2024, 12, 1), LocalDate.of(2024, 12, 31)), DateRangeHelper.rangeFor(DateRangeHelper.Preset.LAST_MONTH, january))
        // The seven days include the reference day itself: 8 through 14 January.
        assertEquals(DateRange(LocalDate.of(2025, 1, 8), january), DateRangeHelper.rangeFor(DateRangeHelper.Preset.LAST_SEVEN_DAYS, january))
    }

    @Test
    fun periodLabelsSpanTheWholePeriod() {
        val en = ErrorMessages(Language.EN)
        val leapDay = LocalDate.of(2024, 2, 10)
        // A month anchored anywhere in February 2024 ends on the 29th because 2024 is a leap year.
        // Within one month the label names the month once.
        assertEquals("Feb 1–29, 2024", formatPeriodLabel(InvoiceState(period = InvoicePeriod.MONTH, anchor = leapDay), en))
        // Across months of the same year, both ends name their month and the year appears once.
        assertEquals("Jan 1 – Dec 31, 2024", formatPeriodLabel(InvoiceState(period = InvoicePeriod.YEAR, anchor = leapDay), en))
        val range = DateRange(LocalDate.of(2023, 12, 30), LocalDate.of(2024, 1, 2))
        // A range that crosses a year carries the year on both ends.
        assertEquals("Dec 30, 2023 – Jan 2, 2024", formatPeriodLabel(InvoiceState(period = InvoicePeriod.RANGE, range = range), en))
    }
}
