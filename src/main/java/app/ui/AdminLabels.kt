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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.BookingStatusFilter
import app.domain.InvoicePeriod
import app.domain.PaymentStatus
import app.domain.ServicePackage
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

fun filterLabel(filter: BookingStatusFilter, strings: ErrorMessages): String = when (filter) {
    BookingStatusFilter.ALL -> strings.select("Todas", "All")
    BookingStatusFilter.NEW -> strings.select("Nuevas", "New")
    BookingStatusFilter.IN_REVIEW -> strings.select("En revisión", "In review")
    BookingStatusFilter.PAYMENT_DUE -> strings.select("Pagos pendientes", "Pending payments")
    BookingStatusFilter.CONFIRMED -> strings.select("Confirmadas", "Confirmed")
    BookingStatusFilter.QUOTED -> strings.select("Cotizadas", "Quoted")
    BookingStatusFilter.COMPLETED -> strings.select("Completadas", "Completed")
    BookingStatusFilter.DECLINED -> strings.select("Rechazadas", "Declined")
    BookingStatusFilter.CANCELED -> strings.select("Canceladas", "Canceled")
}

fun BookingStatusFilter.label(c: ErrorMessages): String = filterLabel(this, c)

/** The package names as the public home shows them, the same in both languages. */
fun servicePackageText(servicePackage: ServicePackage, strings: ErrorMessages): String = when (servicePackage) {
    ServicePackage.basic -> "Basic"
    ServicePackage.premium -> "Premium"
    ServicePackage.luxury -> "Luxury"
    ServicePackage.bartenderEssentials -> "Bartender Essentials"
}

fun paymentStatusText(status: PaymentStatus, strings: ErrorMessages): String = when (status) {
    PaymentStatus.unpaid -> strings.select("Sin pagos", "Unpaid")
    PaymentStatus.partiallyPaid -> strings.select("Pago parcial", "Partially paid")
    PaymentStatus.paid -> strings.select("Pagado", "Paid")
}

fun periodLabel(period: InvoicePeriod, c: ErrorMessages): String = when (period) {
    InvoicePeriod.DAY -> c.select("Día", "Day")
    InvoicePeriod.MONTH -> c.select("Mes", "Month")
    InvoicePeriod.YEAR -> c.select("Año", "Year")
    InvoicePeriod.RANGE -> c.select("Rango", "Range")
}

/** The anchor date as the period reads it: the day, its month or its year. */
fun anchorLabel(state: InvoiceState, c: ErrorMessages): String {
    val locale = if (c.languageCode == "es") Locale.forLanguageTag("es-MX") else Locale.US
    val format = when (state.period) {
        InvoicePeriod.MONTH -> DateTimeFormatter.ofPattern("MMMM yyyy", locale)
        InvoicePeriod.YEAR -> DateTimeFormatter.ofPattern("yyyy", locale)
        InvoicePeriod.DAY, InvoicePeriod.RANGE -> DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
    }
    return state.anchor.format(format)
}

/** Icon, label and value of one booking detail, with a divider below unless showDivider is false. */
@Composable
fun SummaryRow(icon: ImageVector, label: String, value: String, showDivider: Boolean = true) {
    Row(Modifier.fillMaxWidth().padding(vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Icon(icon, null, Modifier.size(20.dp), tint = accentSoft)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(label, color = borderColor, fontSize = 12.sp)
            Text(value, color = primaryTextColor, fontSize = 15.sp)
        }
    }
    if (showDivider) HorizontalDivider(color = outlineColor)
}
