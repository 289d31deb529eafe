package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.BookingStatus
import app.domain.DashboardBooking
import app.domain.EventType
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Currency
import java.util.Locale

/** Spanish texts use es-MX formatting; every other language falls back to US formatting. */
private fun ErrorMessages.locale(): Locale = if (languageCode == "es") Locale.forLanguageTag("es-MX") else Locale.US

/** An amount in the booking's currency (an ISO code such as "USD"), e.g. "$1,250.00". */
fun formatMoney(amount: Double, currency: String, s: ErrorMessages): String =
    NumberFormat.getCurrencyInstance(s.locale()).apply { this.currency = Currency.getInstance(currency) }.format(amount)

/** The screens name the one money formatter in these forms too. */
fun formatAmount(amount: Double, currency: String, s: ErrorMessages): String = formatMoney(amount, currency, s)
/**
 * Like formatMoney, these throw when Currency.getInstance does not know the currency code.
 */
fun formatCurrency(amount: Double, currency: String, s: ErrorMessages): String = formatMoney(amount, currency, s)
fun formatPaymentAmount(amount: Double, currency: String, s: ErrorMessages): String = formatMoney(amount, currency, s)

/** An ISO date ("2025-06-14", or a timestamp starting with one) in the medium style; other text is shown as is. */
fun formatDate(isoDate: String, s: ErrorMessages): String =
    runCatching { LocalDate.parse(isoDate.take(10)).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(s.locale())) }
        .getOrDefault(isoDate)

/**
 * Same text as eventTypeLabel, including an "other" event's custom name.
 */
fun eventLabel(b: DashboardBooking, s: ErrorMessages): String = eventTypeLabel(b, s)

/**
 * Text that does not start with an ISO date comes back unchanged.
 */
fun formatEventDate(isoDate: String, s: ErrorMessages): String = formatDate(isoDate, s)

/** The event type; an "other" event shows the name the customer gave it when there is one. */
fun eventTypeLabel(b: DashboardBooking, s: ErrorMessages): String =
    b.eventName?.takeIf { b.eventType == EventType.other && it.isNotBlank() } ?: eventTypeText(b.eventType, s)

/**
 * There is no else branch, so a new EventType will not compile until it gets a label here.
 */
fun eventTypeText(type: EventType, s: ErrorMessages): String = when (type) {
    EventType.wedding -> s.select("Boda", "Wedding")
    EventType.corporate -> s.select("Evento corporativo", "Corporate event")
    EventType.privateParty -> s.select("Fiesta privada", "Private party")
    EventType.other -> s.select("Otro evento", "Other event")
}

/**
 * There is no else branch, so a new BookingStatus will not compile until it gets a label here.
 */
fun statusLabel(status: BookingStatus, s: ErrorMessages): String = when (status) {
    BookingStatus.NEW -> s.select("Nueva", "New")
    BookingStatus.inReview -> s.select("En revisión", "In review")
    BookingStatus.quoted -> s.select("Cotizada", "Quoted")
    BookingStatus.confirmed -> s.select("Confirmada", "Confirmed")
    BookingStatus.completed -> s.select("Completada", "Completed")
    BookingStatus.declined -> s.select("Rechazada", "Declined")
    BookingStatus.canceled -> s.select("Cancelada", "Canceled")
}

/**
 * Extension form of statusLabel; both always return the same text.
 */
fun BookingStatus.statusText(s: ErrorMessages): String = statusLabel(this, s)

/** Title of the booking detail: the event's name, or a generic one when it has none. */
fun heroTitle(title: String?, strings: ErrorMessages): String =
    title?.takeIf { it.isNotBlank() } ?: strings.select("Tu evento", "Your event")

/** Icon, label over value, and a divider below unless it is the last row. */
@Composable
fun InfoRow(icon: ImageVector, label: String, value: String, showDivider: Boolean = true) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = accentSoft)
        Column {
            Text(label, color = borderColor, fontSize = 12.sp)
            Text(value, color = primaryTextColor, fontWeight = FontWeight.SemiBold)
        }
    }
    // The divider sits outside the padded Row, so it spans the full width below the row.
    if (showDivider) HorizontalDivider(color = outlineColor)
}

/** Label and value on one line; a highlighted value is drawn bold in the accent colour. */
@Composable
fun DetailRow(label: String, value: String, highlighted: Boolean = false, showDivider: Boolean = true) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighting the label lets the value be measured first, so a long label wraps instead of
        // squeezing the value.
        Text(label, color = borderColor, fontSize = 13.sp, modifier = Modifier.weight(1f))
        Text(
            value,
            color = if (highlighted) accentSoft else primaryTextColor,
            fontSize = 13.sp,
            fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal
        )
    }
    // Pass false for the last row, so the list does not end on a divider.
    if (showDivider) HorizontalDivider(color = outlineColor)
}
