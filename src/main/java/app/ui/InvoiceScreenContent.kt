/*
 * Draws the payments screen from a single InvoiceState and passes every user action out through
 * callbacks, so it keeps no state of its own. InvoiceScreenContent stacks a fixed header, a
 * scrolling body with titles, the period panel and a total card, and then one result area picked
 * in the order loading, error, empty, list. InvoicePeriodPanel shows one chip per InvoicePeriod
 * and then either a range picker or a single date row, depending on the selected period.
 * formatPeriodLabel turns the period and anchor into inclusive start and end dates, and
 * formatPeriodRange renders them in a Spanish or US locale chosen from the language code.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.InvoicePeriod
import java.time.LocalDate
import java.time.format.FormatStyle

/**
 * Shows a caption beside a tappable pill that holds the date value and a calendar icon. FlowRow
 * with SpaceBetween keeps the caption on the left and the pill on the right while both fit. On a
 * narrow width or with a long caption, the pill wraps onto its own line, 6dp below. The whole pill
 * is the click target, and its minimum height is 48dp.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun InvoiceDateRow(label: String, value: String, onClick: () -> Unit) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            label,
            modifier = Modifier.align(Alignment.CenterVertically).padding(end = 8.dp),
            color = TextPrimary,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        Surface(onClick = onClick, shape = CircleShape, color = Hairline) {
            Row(
                modifier = Modifier.heightIn(min = 48.dp).padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(value, color = TextPrimary, fontSize = 13.sp, lineHeight = 18.sp)
                // The icon has a null content description because the value text beside it already
                // carries what the pill says.
                Icon(Icons.Filled.CalendarMonth, null, modifier = Modifier.size(17.dp), tint = Accent)
            }
        }
    }
}

/**
 * Picks one of three error presentations and keeps title, body, icon, primary action and label
 * consistent with it. Session expiry is tested first, so it wins over access denial. For example,
 * if isSessionExpired is true and error is also "receipts_access_denied", the screen shows the
 * sign-in variant.
 */
@Composable
private fun InvoiceLoadError(
    strings: ErrorMessages,
    state: InvoiceState,
    onRefresh: () -> Unit,
    onLogin: () -> Unit,
    onBack: () -> Unit,
) {
    val isSessionExpired = state.isSessionExpired
    // Access denial is recognised only by this exact error string. Any other non-null error,
    // including other permission-like codes, falls through to the generic connection message and
    // the retry action.
    val isAccessDenied = state.error == "receipts_access_denied"
    val title = when {
        isSessionExpired -> strings.select("Tu sesión terminó", "Your session has expired")
        isAccessDenied -> strings.select("Acceso administrativo requerido", "Administrator access required")
        else -> strings.select("No pudimos cargar los pagos", "We couldn't load the payments")
    }
    val body = when {
        isSessionExpired ->
            strings.select(
                "Inicia sesión de nuevo para consultar los pagos.",
                "Sign in again to review payments.",
            )
        isAccessDenied ->
            strings.select(
                "Esta cuenta no tiene permiso para consultar los pagos.",
                "This account doesn't have permission to view payments.",
            )
        else ->
            strings.select(
                "Comprueba tu conexión e inténtalo de nuevo.",
                "Check your connection and try again.",
            )
    }
    // The primary button calls a different callback per case: sign in for expiry, navigate back
    // for denial, and reload otherwise. The order of these branches must match the title and body
    // branches above.
    val onPrimary = when {
        isSessionExpired -> onLogin
        isAccessDenied -> onBack
        else -> onRefresh
    }
    val primaryLabel = when {
        isSessionExpired -> strings.select("Iniciar sesión", "Sign in")
        isAccessDenied -> strings.select("Volver al panel", "Back to dashboard")
        else -> strings.select("Reintentar", "Try again")
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both blocking cases use the lock icon, and only the generic failure shows the cloud-off
        // icon.
        Icon(
            if (!isSessionExpired && !isAccessDenied) Icons.Filled.CloudOff else Icons.Filled.Lock,
            null,
            modifier = Modifier.size(34.dp),
            tint = TextMuted,
        )
        Text(
            text = title,
            color = TextPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        Text(
            text = body,
            color = TextMuted,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
        )
        OutlinedButton(
            onClick = onPrimary,
            modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Accent.copy(alpha = 0.05f),
                contentColor = Accent,
            ),
            border = androidx.compose.foundation.BorderStroke(1.dp, Accent.copy(alpha = 0.65f)),
            contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        ) {
            Text(primaryLabel, modifier = Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Surface(shape = CircleShape, color = Accent) {
                Box(Modifier.size(34.dp), contentAlignment = Alignment.Center) {
                    // Retry shows a refresh glyph, while the two navigation actions (sign in and
                    // back) show a forward arrow.
                    Icon(
                        if (!isSessionExpired && !isAccessDenied) Icons.Filled.Refresh else Icons.AutoMirrored.Filled.ArrowForward,
                        null,
                        modifier = Modifier.size(18.dp),
                        tint = Background,
                    )
                }
            }
        }
        // Only the expiry case gets a secondary back link. In the denial case the primary button
        // already goes back, so a second back link would repeat it.
        if (isSessionExpired) {
            TextButton(onClick = onBack) {
                Text(strings.select("Volver al panel", "Back to dashboard"), color = TextMuted, fontSize = 13.sp)
            }
        }
    }
}

/**
 * Draws the period chooser card. Tapping a chip reports the chosen period through onPeriod, and
 * the panel does not change the state itself. The lower half then depends on state.period: RANGE
 * edits both ends through the range picker, and every other period edits one anchor date through
 * onPickAnchor.
 */
@Composable
private fun InvoicePeriodPanel(
    strings: ErrorMessages,
    state: InvoiceState,
    onPeriod: (InvoicePeriod) -> Unit,
    onPickAnchor: () -> Unit,
    onApplyRange: (LocalDate, LocalDate) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = CardSurface,
        border = androidx.compose.foundation.BorderStroke(1.dp, Hairline),
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Period selector
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Builds one chip per enum entry in declaration order. The row scrolls
                // horizontally, so chips never wrap. A chip counts as on when it equals
                // state.period, and that flag drives its fill, border, text colour and the
                // selected semantics that accessibility services read.
                InvoicePeriod.entries.forEach { p ->
                    val on = state.period == p
                    Surface(
                        onClick = { onPeriod(p) },
                        modifier = Modifier.semantics { selected = on },
                        shape = CircleShape,
                        color = if (on) Accent.copy(alpha = 0.1f) else ChipSurface,
                        border = androidx.compose.foundation.BorderStroke(
                            1.dp,
                            if (on) Accent.copy(alpha = 0.65f) else Hairline,
                        ),
                    ) {
                        Box(
                            Modifier.heightIn(min = 48.dp).padding(horizontal = 20.dp, vertical = 10.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                periodLabel(p, strings),
                                color = if (on) Accent else TextMuted,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp,
                            )
                        }
                    }
                }
            }

            // Range mode picks both ends; the other modes pick a single anchor date
            if (state.period == InvoicePeriod.RANGE) {
                // The picker receives the current range and reports a confirmed start and end
                // through onApplyRange. This panel does not validate or reorder the two dates.
                PaymentDateRangePicker(strings, state.range, onApplyRange)
            } else {
                // The row caption reuses the selected period's chip label, and the value comes
                // from anchorLabel for the current state.
                InvoiceDateRow(periodLabel(state.period, strings), anchorLabel(state, strings), onPickAnchor)
            }
        }
    }
}

/**
 * Top-level screen body. It renders purely from state and the callbacks, so a new state produces a
 * new frame. The total card is drawn no matter which result branch runs below it. Only the middle
 * column scrolls; the header stays fixed above it.
 */
@Composable
internal fun InvoiceScreenContent(
    c: ErrorMessages,
    state: InvoiceState,
    onBack: () -> Unit,
    onLogin: () -> Unit,
    onRefresh: () -> Unit,
    onPeriod: (InvoicePeriod) -> Unit,
    onPickAnchor: () -> Unit,
    onApplyRange: (LocalDate, LocalDate) -> Unit,
) {
    // The background is applied before the system-bar padding, so the colour fills behind the
    // status and navigation bars while the content stays inset from them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // ── Header ──
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedIconButton(
                onClick = onBack,
                colors = IconButtonDefaults.outlinedIconButtonColors(containerColor = CardSurface),
                border = androidx.compose.foundation.BorderStroke(1.dp, Hairline),
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    c.select("Volver al panel", "Back to dashboard"),
                    tint = TextPrimary,
                )
            }
            Text(
                c.select("Notas y pagos", "Notes and payments"),
                modifier = Modifier.weight(1f),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
            // Refresh is disabled and its icon muted while loading, so a reload cannot be started
            // on top of one already running.
            IconButton(onClick = onRefresh, enabled = !state.loading) {
                Icon(
                    Icons.Filled.Refresh,
                    c.select("Actualizar pagos", "Refresh payments"),
                    tint = if (state.loading) TextMuted else Accent,
                )
            }
        }

        // ── Content ──
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The title block scrolls with the content. Only the compact title in the header stays
            // pinned.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    c.select("HISTORIAL FINANCIERO", "FINANCIAL HISTORY"),
                    color = Accent,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.4.sp,
                    lineHeight = 16.sp,
                )
                Text(
                    c.select("Notas y pagos", "Notes and payments"),
                    color = TextPrimary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif,
                    lineHeight = 32.sp,
                )
                Text(
                    c.select("Consulta lo cobrado por periodo.", "Review payments collected by period."),
                    color = TextMuted,
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                )
            }

            InvoicePeriodPanel(
                strings = c,
                state = state,
                onPeriod = onPeriod,
                onPickAnchor = onPickAnchor,
                onApplyRange = onApplyRange,
            )

            // Total collected for the selected period
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(22.dp),
                color = CardSurface,
                border = androidx.compose.foundation.BorderStroke(1.dp, Accent.copy(alpha = 0.35f)),
            ) {
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    Text(
                        c.select("TOTAL COBRADO", "TOTAL COLLECTED"),
                        color = TextMuted,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp,
                        lineHeight = 16.sp,
                    )
                    // The amount appears only when isIdle is true. Otherwise the card shows a dash
                    // rather than a possibly stale or partial sum. The total is always formatted
                    // in USD.
                    Text(
                        if (state.isIdle) formatMoney(state.total, "USD", c) else "—",
                        color = Accent,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Serif,
                        lineHeight = 38.sp,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ReceiptLong, null, modifier = Modifier.size(18.dp), tint = Accent)
                        // The word is singular only when the count is exactly 1. A count of 0
                        // gives "0 transactions" and a count of 2 gives "2 transactions".
                        val count = state.receipts.size
                        Text(
                            if (state.isIdle) {
                                "$count ${
                                    c.select(
                                        if (state.receipts.size == 1) "operación" else "operaciones",
                                        if (state.receipts.size == 1) "transaction" else "transactions",
                                    )
                                }"
                            } else {
                                "—"
                            },
                            color = TextMuted,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                        )
                    }
                    // The period text is built from period, anchor and range only, not from loaded
                    // results. It therefore stays visible and correct while loading or after an
                    // error.
                    Text(formatPeriodLabel(state, c), color = TextMuted, fontSize = 12.sp, lineHeight = 18.sp)
                }
            }

            when {
                // Branch order sets priority. Loading hides everything else, and an error hides
                // receipts even when the list is not empty. The empty message appears only when
                // loading is false and error is null.
                state.loading -> {
                    BrandActivityIndicator(
                        c.select("Cargando pagos…", "Loading payments…"),
                        Modifier.fillMaxWidth().padding(vertical = 28.dp),
                    )
                }
                state.error != null -> {
                    InvoiceLoadError(
                        strings = c,
                        state = state,
                        onRefresh = onRefresh,
                        onLogin = onLogin,
                        onBack = onBack,
                    )
                }
                state.receipts.isEmpty() -> {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ReceiptLong, null, modifier = Modifier.size(32.dp), tint = TextMuted)
                        Text(
                            c.select("No hay pagos en este periodo.", "There are no payments in this period."),
                            color = TextMuted,
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                        )
                    }
                }
                else -> {
                    // Each row is wrapped in key(r.id), so its composition follows the receipt id
                    // rather than its position. Inserting or reordering receipts therefore does
                    // not hand one row's remembered state to another.
                    state.receipts.forEach { r ->
                        androidx.compose.runtime.key(r.id) { ReceiptRow(c, r) }
                    }
                }
            }
        }
    }
}

// -----------------------------------------------------------------------------
// Helpers
// -----------------------------------------------------------------------------
fun formatPeriodRange(start: LocalDate, end: LocalDate, c: ErrorMessages): String {
    // Only the code "es" selects the es-MX locale. Every other language code, including other
    // Spanish variants, falls back to US formatting.
    val loc = if (c.languageCode == "es") java.util.Locale.forLanguageTag("es-MX") else java.util.Locale.US
    // MEDIUM style prints day, abbreviated month and year in the chosen locale's own order. It is
    // used whenever a full date is shown.
    val full = java.time.format.DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(loc)
    // The branches are tested in order: single day, then different years, then same month, then
    // different months in one year. The first match wins.
    return when {
        start == end -> start.format(full)
        // The year check must come before the month check, because Month equality ignores the
        // year. Without it, the same month in two different years would collapse into a
        // single-month label with only the start year.
        start.year != end.year -> "${start.format(full)} – ${end.format(full)}"
        start.month == end.month -> {
            val m = start.format(java.time.format.DateTimeFormatter.ofPattern("MMM", loc))
            // Within one month, the day numbers share a single month and year. Days 3 and 17 give
            // "3–17 <month> <year>" in Spanish and "<month> 3–17, <year>" in English, joined by an
            // en dash.
            if (c.languageCode == "es") "${start.dayOfMonth}–${end.dayOfMonth} $m ${start.year}" else "$m ${start.dayOfMonth}–${end.dayOfMonth}, ${start.year}"
        }
        else -> {
            // Across months of the same year, each end shows its day and month, and the year
            // appears once at the end. Spanish separates the year with a space, English with a
            // comma.
            val m = java.time.format.DateTimeFormatter.ofPattern(if (c.languageCode == "es") "d MMM" else "MMM d", loc)
            "${start.format(m)} – ${end.format(m)}${if (c.languageCode == "es") " " else ", "}${end.year}"
        }
    }
}

/**
 * Converts the selected period into inclusive bounds and hands them to formatPeriodRange. For
 * example, an anchor on day 15 of a 30-day month gives days 1 to 30. A YEAR period gives day 1 to
 * day 365, or 366 in a leap year. DAY gives equal ends, so the result is one full date.
 */
fun formatPeriodLabel(state: InvoiceState, c: ErrorMessages): String {
    val (start, end) = when (state.period) {
        InvoicePeriod.DAY -> state.anchor to state.anchor
        // lengthOfMonth takes care of varying month lengths, so a February anchor ends on the 28th
        // or the 29th depending on the year.
        InvoicePeriod.MONTH -> state.anchor.withDayOfMonth(1) to state.anchor.withDayOfMonth(state.anchor.lengthOfMonth())
        InvoicePeriod.YEAR -> state.anchor.withDayOfYear(1) to state.anchor.withDayOfYear(state.anchor.lengthOfYear())
        InvoicePeriod.RANGE -> state.range.start to state.range.end
    }
    // MONTH bounds always land in the same-month branch. YEAR bounds span two months of one year,
    // so they take the last branch, with the year printed once.
    return formatPeriodRange(start, end, c)
}
