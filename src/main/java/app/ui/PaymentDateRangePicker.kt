/*
 * Renders a collapsible date-range picker: a header card shows the current range and toggles an
 * inline month calendar, and an Apply button sits below it. The range is held as local epoch-day
 * state and reaches the caller only through onApply; day taps, presets and the header all edit
 * that local state. A range takes two taps: the first is parked in firstTapDay, and the second
 * sends both days to DateRangeHelper.rangeBetween and closes the calendar. CalendarMenu and
 * CalendarRoundButton provide the month, year and arrow controls that move the shown month.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.DateRange
import app.domain.DateRangeHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

/**
 * Keeps a working copy of the range until Apply. Because rememberSaveable has no keys here, a
 * later change to the range argument does not reset startDay, endDay or the shown month once they
 * are stored.
 */
@Composable
fun PaymentDateRangePicker(
    c: LocalizedStrings,
    range: DateRange,
    onApply: (LocalDate, LocalDate) -> Unit
) {
    // Dates are stored as epoch-day Longs rather than LocalDate so the default saveable state can
    // hold them; they are turned back into LocalDate below on every recomposition.
    var startDay by rememberSaveable { mutableLongStateOf(range.start.toEpochDay()) }
    var endDay by rememberSaveable { mutableLongStateOf(range.end.toEpochDay()) }
    // Always holds the epoch day of the first of a month; every writer below uses
    // withDayOfMonth(1) or atDay(1).
    var shownMonthDay by rememberSaveable { mutableLongStateOf(range.start.withDayOfMonth(1).toEpochDay()) }
    // First day picked for a new range; null while no selection is in progress
    var firstTapDay by rememberSaveable { mutableStateOf<Long?>(null) }
    // Controls whether the calendar panel under the Apply button is composed at all.
    var calendarOpen by rememberSaveable { mutableStateOf(false) }
    // Set only by Apply. Cleared by any day tap, by opening the calendar and by choosing a preset,
    // so the note never outlives a later edit.
    var rangeAppliedShown by rememberSaveable { mutableStateOf(false) }
    val startDate = LocalDate.ofEpochDay(startDay)
    val endDate = LocalDate.ofEpochDay(endDay)
    // monthStart is the YearMonth the grid shows; the arrows and both menus compute their new
    // month from it.
    val monthStart = YearMonth.from(LocalDate.ofEpochDay(shownMonthDay))
    // Only "es" gets Spanish formatting; any other language falls back to US English for month
    // names, weekday letters and dates.
    val locale = if (c.language == "es") Locale.forLanguageTag("es-MX") else Locale.US
    // Full date style feeds each day cell's content description, so screen readers hear the
    // weekday and full month rather than a bare day number.
    val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(locale)
    // Closing always drops a pending first tap, so reopening starts a fresh two-tap selection.
    val closeCalendar: () -> Unit = {
        calendarOpen = false
        firstTapDay = null
    }
    // The first tap only records a day and leaves startDay and endDay as they were. The second tap
    // commits and closes the calendar.
    val onDayClicked: (LocalDate) -> Unit = { day ->
        rangeAppliedShown = false
        val firstTap = firstTapDay
        if (firstTap == null) {
            firstTapDay = day.toEpochDay()
        } else {
            // The two taps may come in either order, so rangeBetween is given the first tap and
            // the second tap as they are. startDay and endDay take its result.
            val range = DateRangeHelper.rangeBetween(LocalDate.ofEpochDay(firstTap), day)
            startDay = range.start.toEpochDay()
            endDay = range.end.toEpochDay()
            closeCalendar()
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        // Opening always jumps the grid back to the month of the committed start date, whatever
        // month was last browsed. Closing goes through closeCalendar, so a half-made selection is
        // discarded.
        Surface(onClick = {
            if (calendarOpen) closeCalendar() else { shownMonthDay = startDate.withDayOfMonth(1).toEpochDay(); calendarOpen = true; rangeAppliedShown = false }
        }, modifier = Modifier.fillMaxWidth().semantics {
            // Exposes the open or closed state to accessibility services, since the card gives no
            // other expanded cue.
            stateDescription = c.select(if (calendarOpen) "Expandido" else "Contraído", if (calendarOpen) "Expanded" else "Collapsed")
        }, shape = RoundedCornerShape(14.dp), color = CardSurface, border = BorderStroke(1.dp, if (calendarOpen) accentColor.copy(alpha = 0.7f) else borderColor)) {
            Row(Modifier.heightIn(min = 64.dp).padding(14.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    Text(c.select("RANGO DE FECHAS", "DATE RANGE"), color = textMuted, fontSize = 10.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp)
                    // While a first tap is pending, the header shows that day in short format plus
                    // a prompt for the end date. Otherwise formatPeriodRange renders the committed
                    // range.
                    val endLabel = firstTapDay?.let { "${LocalDate.ofEpochDay(it).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale))} — ${c.select("Elegir fecha final", "Choose end date")}" } ?: formatPeriodRange(startDate, endDate, c)
                    Text(endLabel, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                }
                // Null description: the icon is decorative and the card's text already carries the
                // meaning.
                Icon(Icons.Rounded.DateRange, null, Modifier.size(20.dp), tint = accentColor)
            }
        }
        // Apply passes the committed range, never a pending tap, because the button is disabled
        // while firstTapDay is set. rangeAppliedShown is the flag behind the "Range applied"
        // note, not a second picker.
        OutlinedButton(onClick = {
            onApply(startDate, endDate)
            closeCalendar()
            rangeAppliedShown = true
        }, modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp), enabled = firstTapDay == null, shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(containerColor = accentColor.copy(alpha = 0.07f), contentColor = accentColor),
            border = BorderStroke(1.dp, accentColor.copy(alpha = if (firstTapDay == null) 0.72f else 0.3f)),
            contentPadding = PaddingValues(start = 22.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)) {
            Text(c.select("Aplicar", "Apply"), Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // The arrow badge dims to 0.4 alpha with the border while a first tap is pending,
            // matching the disabled state.
            Box(Modifier.size(34.dp).background(accentColor.copy(alpha = if (firstTapDay == null) 1f else 0.4f), CircleShape), contentAlignment = Alignment.Center) {
                Icon(Icons.AutoMirrored.Rounded.ArrowForward, null, Modifier.size(18.dp), tint = onAccentColor)
            }
        }
        // The whole panel, including its menus and presets, leaves composition when closed.
        if (calendarOpen) {
            Surface(shape = RoundedCornerShape(22.dp), color = CardSurface, border = BorderStroke(1.dp, accentColor.copy(alpha = 0.3f))) {
                Column(Modifier.fillMaxWidth().padding(10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The polite live region makes screen readers announce the change from the
                        // start prompt to the end prompt after the first tap.
                        Text(text = if (firstTapDay == null) c.select("Selecciona la fecha inicial", "Select the start date") else c.select("Ahora selecciona la fecha final", "Now select the end date"),
                            modifier = Modifier.weight(1f).semantics { liveRegion = LiveRegionMode.Polite }, color = accentColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                        CalendarRoundButton(Icons.Rounded.Close, c.select("Cerrar calendario", "Close calendar"), closeCalendar)
                    }
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        // minusMonths and plusMonths carry across year ends; for example, January
                        // 2024 goes back to December 2023.
                        CalendarRoundButton(Icons.AutoMirrored.Rounded.KeyboardArrowLeft, c.select("Mes anterior", "Previous month")) { shownMonthDay = monthStart.minusMonths(1).atDay(1).toEpochDay() }
                        // The button label is the month name with its first letter title-cased,
                        // while the items use the raw display name. CalendarMenu compares them
                        // ignoring case, so the current month is still found and bolded. withMonth
                        // keeps the shown year.
                        CalendarMenu(
                            monthStart.month.getDisplayName(TextStyle.FULL, locale).replaceFirstChar { ch -> ch.titlecase(locale) },
                            c.select("Mes", "Month"),
                            (1..12).toList(),
                            { Month.of(it).getDisplayName(TextStyle.FULL, locale) },
                            { shownMonthDay = monthStart.withMonth(it).atDay(1).toEpochDay() }
                        )
                        // The year list spans 100 years on each side of the shown year and is
                        // rebuilt from the new year after each pick, so repeated picks can walk
                        // further out. The current year always sits at index 100.
                        CalendarMenu(
                            monthStart.year.toString(),
                            c.select("Año", "Year"),
                            (monthStart.year - 100..monthStart.year + 100).toList(),
                            Int::toString,
                            { shownMonthDay = monthStart.withYear(it).atDay(1).toEpochDay() }
                        )
                        CalendarRoundButton(Icons.AutoMirrored.Rounded.KeyboardArrowRight, c.select("Mes siguiente", "Next month")) { shownMonthDay = monthStart.plusMonths(1).atDay(1).toEpochDay() }
                    }
                    // Marked as a heading so accessibility navigation can jump to the shown month.
                    Text(monthStart.format(DateTimeFormatter.ofPattern("MMMM yyyy", locale)), modifier = Modifier.align(Alignment.CenterHorizontally).semantics { heading() }, color = textColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    // DayOfWeek.entries runs Monday to Sunday, so the header columns are
                    // Monday-first. The letters are hidden from accessibility because each day
                    // cell speaks its full date.
                    Row { DayOfWeek.entries.forEach { Box(Modifier.weight(1f).height(24.dp).clearAndSetSemantics {}, contentAlignment = Alignment.Center) { Text(it.getDisplayName(TextStyle.NARROW, locale), color = textMuted, fontSize = 11.sp) } } }
                    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                        // chunked(7) splits the flat list from monthWeeks into rows of seven,
                        // matched column by column to the weekday header.
                        DateRangeHelper.monthWeeks(monthStart).chunked(7).forEach { week ->
                            Row {
                                week.forEach { date ->
                                    val inMonth = YearMonth.from(date) == monthStart
                                    // During a pending selection, only the first tapped day counts
                                    // as an endpoint, and the committed range is not highlighted.
                                    val isEndpoint = if (firstTapDay != null) date.toEpochDay() == firstTapDay else date == startDate || date == endDate
                                    // Example: with March 5 to March 9 committed and March shown,
                                    // cells 5 through 9 get the tinted fill. Spill-over days from
                                    // nearby months never do, even if they lie inside the range.
                                    val inRange = firstTapDay == null && date >= startDate && date <= endDate && inMonth
                                    val cellShape = RoundedCornerShape(8.dp)
                                    // Endpoints are outlined only in the shown month, so an
                                    // endpoint that appears as a spill-over day stays plain.
                                    val outlined = inRange || (isEndpoint && inMonth)
                                    val cellModifier = Modifier.weight(1f).height(40.dp)
                                        .background(if (inRange) accentColor.copy(alpha = 0.14f) else Color.Transparent, cellShape)
                                        .then(if (outlined) Modifier.border(1.dp, accentColor.copy(alpha = 0.22f), cellShape) else Modifier)
                                    // Only in-month cells are clickable and described. Spill-over
                                    // cells clear their semantics, so they are neither announced
                                    // nor tappable.
                                    Box(
                                        if (inMonth) cellModifier.semantics {
                                            contentDescription = date.format(dateFormat)
                                            selected = isEndpoint || inRange
                                        }.clickable(role = Role.Button) { onDayClicked(date) } else cellModifier.clearAndSetSemantics {},
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The solid accent circle marks endpoints. Text color
                                        // checks inMonth first, so a spill-over endpoint still
                                        // shows muted.
                                        Box(Modifier.size(30.dp).background(if (isEndpoint && inMonth) accentColor else Color.Transparent, CircleShape), contentAlignment = Alignment.Center) {
                                            Text(date.dayOfMonth.toString(), Modifier.clearAndSetSemantics {},
                                                color = if (!inMonth) textMuted.copy(alpha = 0.35f) else if (isEndpoint) onAccentColor else textColor,
                                                fontSize = 12.sp, fontWeight = if (isEndpoint) FontWeight.Bold else FontWeight.Medium)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Presets come two per row. Picking one replaces the working range and closes
                    // the calendar but does not call onApply; the caller sees it only after Apply.
                    DateRangeHelper.Preset.entries.chunked(2).forEach { presets ->
                        Row {
                            presets.forEach { preset ->
                                TextButton(onClick = {
                                    val presetRange = DateRangeHelper.rangeFor(preset)
                                    startDay = presetRange.start.toEpochDay()
                                    endDay = presetRange.end.toEpochDay()
                                    closeCalendar()
                                    rangeAppliedShown = false
                                }, modifier = Modifier.weight(1f).heightIn(min = 48.dp), contentPadding = PaddingValues(4.dp)) {
                                    Text(preset.label(c))
                                }
                            }
                        }
                    }
                    // The legend pairs the solid dot with endpoints and the faint pill with the
                    // tinted in-between days.
                    HorizontalDivider(color = borderColor)
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.size(8.dp).background(accentColor, CircleShape))
                        Text(c.select("Inicio y fin", "Start and end"), color = textMuted, fontSize = 10.sp)
                        Spacer(Modifier.width(4.dp))
                        Box(Modifier.size(16.dp, 6.dp).background(accentColor.copy(alpha = 0.25f), CircleShape))
                        Text(c.select("Rango intermedio", "Dates in between"), color = textMuted, fontSize = 10.sp)
                    }
                }
            }
        }
        // Confirms the last Apply until the range is next edited or the calendar is opened again.
        if (rangeAppliedShown) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Rounded.CheckCircle, null, Modifier.size(16.dp), tint = accentColor)
                Text(c.select("Rango aplicado", "Range applied"), color = accentColor, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Gives the arrow and close buttons a fixed 48dp square touch target; the label becomes the icon's
 * content description, which is the button's only accessible name.
 */
@Composable
private fun CalendarRoundButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    OutlinedIconButton(onClick = onClick, modifier = Modifier.size(48.dp), border = BorderStroke(1.dp, borderColor)) {
        Icon(icon, label, Modifier.size(20.dp), tint = accentColor)
    }
}

/**
 * A text button showing the current value opens a height-capped dropdown of values. Picking one
 * calls onSelect and closes the menu. expanded uses remember rather than rememberSaveable, so an
 * open menu comes back closed after recreation.
 */
@Composable
private fun CalendarMenu(selected: String, label: String, values: List<Int>, labelFor: (Int) -> String, onSelect: (Int) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // Scroll offsets are counted in 48dp rows converted to pixels, so the initial position assumes
    // each menu item is that tall.
    val menuHeight = with(LocalDensity.current) { 48.dp.roundToPx() }
    // Opens the menu scrolled so the current value sits two rows below the top
    val scrollState = remember(selected, menuHeight) {
        // If no label matches, indexOfFirst gives -1 and the coercion below starts the list at the
        // top. For the year menu the index is always 100, giving an offset of 98 rows; for April
        // in the month menu, index 3 gives one row.
        val selectedIndex = values.indexOfFirst { labelFor(it).equals(selected, ignoreCase = true) }
        ScrollState((selectedIndex - 2).coerceAtLeast(0) * menuHeight)
    }
    Box {
        // The content description replaces the visible value text for accessibility, so the button
        // is announced as "Month" or "Year" rather than the selected value.
        TextButton(onClick = { expanded = true }, modifier = Modifier.semantics { contentDescription = label }, contentPadding = PaddingValues(horizontal = 2.dp)) {
            Text(selected, color = textColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Icon(Icons.Rounded.KeyboardArrowDown, null, Modifier.size(14.dp), tint = accentColor)
        }
        // Passing the precomputed scrollState makes the menu open already scrolled. The 300dp cap
        // keeps the 201-year list from covering the whole screen.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }, modifier = Modifier.heightIn(max = 300.dp), scrollState = scrollState, shape = RoundedCornerShape(16.dp), containerColor = surfaceColor) {
            values.forEach { value ->
                DropdownMenuItem(text = {
                    Text(labelFor(value), color = textColor, fontWeight = if (labelFor(value).equals(selected, ignoreCase = true)) FontWeight.Bold else FontWeight.Normal)
                }, onClick = { onSelect(value); expanded = false })
            }
        }
    }
}
