/*
 * Shows one fixed set of payment and cancellation terms in four containers: an expandable review
 * section, a card that opens the terms in a modal bottom sheet, a static card, and an expandable
 * disclosure card. Each container passes every text to strings.select as a Spanish and English
 * pair. The private BookingPolicyContent builds the bullet list for all four containers, so
 * editing the terms there changes every one of them. Open and expanded flags live in
 * rememberSaveable state inside each composable, so they survive recomposition and configuration
 * changes but are never shared between containers.
 */
package app.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccessTime
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Version tag of the booking terms presented in this file.
internal const val termsVersion = "booking-terms-14d-v1"

/**
 * Builds a column of three parts spaced 18dp apart: a card whose header row toggles the terms, a
 * notice that submitting creates no charge, and a centred response-time row. The notice and the
 * response row always show, whatever the expanded state.
 */
@Composable
internal fun BookingPolicyReviewSection(
    strings: LocalizedStrings,
    modifier: Modifier = Modifier
) {
    // The section starts expanded and the caller cannot change that, because this composable takes
    // no initial-state parameter; rememberSaveable keeps the user's choice across rotation.
    val expanded = rememberSaveable { mutableStateOf(true) }
    // With the chevron at 0 degrees ExpandMore points down, and at 180 it points up. The angle
    // animates between those two values when expanded flips, and the label names the animation for
    // tooling.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = "reviewPolicyChevron"
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // animateContentSize on the card animates the height change when the detail column below
        // is added to or removed from composition.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            shape = RoundedCornerShape(22.dp),
            colors = CardDefaults.cardColors(
                containerColor = SurfaceRaised.copy(alpha = 0.34f)
            ),
            border = BorderStroke(1.dp, HairlineSubtle)
        ) {
            Column {
                // Only the header row is the toggle target, so taps on the expanded bullets do not
                // collapse the section. The semantics block merges the icon and title into one
                // button node and reports Expanded or Collapsed. Because clickable comes before
                // padding in the modifier chain, the padded area is also touchable.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            role = Role.Button
                            stateDescription = if (expanded.value) {
                                strings.select("Expandida", "Expanded")
                            } else {
                                strings.select("Contraída", "Collapsed")
                            }
                        }
                        .clickable(role = Role.Button) { expanded.value = !expanded.value }
                        .padding(horizontal = 18.dp, vertical = 17.dp)
                ) {
                    // The icon has a null content description and so is decorative; the merged
                    // title text carries the meaning for accessibility.
                    Icon(Icons.Outlined.ReceiptLong, null, tint = Ink)
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the title all the width the two icons leave, so a long
                    // translation wraps instead of pushing the chevron off the row.
                    Text(
                        strings.select(
                            "Consulta las condiciones de pago y cancelación",
                            "Review payment and cancellation terms"
                        ),
                        modifier = Modifier.weight(1f),
                        color = Ink,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge
                    )
                    Icon(
                        Icons.Outlined.ExpandMore,
                        null,
                        tint = InkMuted,
                        modifier = Modifier.rotate(chevronRotation)
                    )
                }
                // The detail column is composed only while expanded. Collapsing removes it from
                // composition rather than hiding it, and that change is what animateContentSize
                // animates.
                if (expanded.value) {
                    Column(
                        modifier = Modifier.padding(
                            start = 18.dp,
                            end = 18.dp,
                            bottom = 20.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // This serif heading stands in for the "Important booking information"
                        // title that BookingPolicyContent would otherwise draw.
                        Text(
                            strings.select("Información importante de reservación", "Important booking information"),
                            color = InkMuted,
                            fontSize = 25.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.Serif,
                            lineHeight = 29.sp
                        )
                        // showImportant = false skips the content's own title, so the heading
                        // above does not appear twice.
                        BookingPolicyContent(strings, showImportant = false)
                    }
                }
            }
        }
        // Sits outside the card, so the no-charge notice stays visible even while the terms are
        // collapsed.
        Text(
            strings.select(
                "Enviar esta solicitud no realiza ningún cargo ni confirma la reservación. Los importes y fechas exactos aparecerán en tu cotización.",
                "Submitting this request does not create a charge or confirm the booking. Exact amounts and dates will appear in your quote."
            ),
            color = Ink,
            modifier = Modifier.padding(horizontal = 4.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Outlined.AccessTime, null, tint = Ink, modifier = Modifier.size(19.dp))
            Spacer(Modifier.width(10.dp))
            Text(
                strings.select("Respuesta en 24–48 horas", "Response in 24–48 hours"),
                color = Ink,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BookingPolicySheetLink(
    strings: LocalizedStrings,
    modifier: Modifier = Modifier
) {
    // Starts closed. Because the flag is saveable, an open sheet is shown again after a
    // configuration change.
    val sheetOpen = rememberSaveable { mutableStateOf(false) }
    // A tap only sets sheetOpen to true; the sheet itself comes from the conditional block further
    // down in this same composable. The caller's modifier is applied first, then width, semantics
    // and click handling.
    Card(
        modifier = modifier.fillMaxWidth().semantics { role = Role.Button }.clickable(role = Role.Button) { sheetOpen.value = true },
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceRaised.copy(alpha = 0.42f)),
        border = BorderStroke(1.dp, HairlineSubtle)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 19.dp)
        ) {
            Icon(Icons.Outlined.ReceiptLong, null, tint = Ink)
            Spacer(Modifier.width(12.dp))
            Text(
                strings.select("Consulta las condiciones de pago y cancelación", "Review payment and cancellation terms"),
                modifier = Modifier.weight(1f),
                color = Ink,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
            // ChevronRight marks that the tap opens a separate surface, unlike the ExpandMore
            // chevrons of the inline variants.
            Icon(Icons.Outlined.ChevronRight, null, tint = InkMuted)
        }
    }
    // The sheet exists only while sheetOpen is true. onDismissRequest, fired by a swipe down or a
    // tap on the scrim, is the only path that sets it back to false.
    if (sheetOpen.value) {
        ModalBottomSheet(
            onDismissRequest = { sheetOpen.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = SheetSurface
        ) {
            // heightIn caps the sheet body at 680dp, and the inner column scrolls any terms that
            // go past that limit.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 680.dp)
                    .padding(horizontal = 22.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                Text(
                    strings.select("Condiciones de pago y cancelación", "Payment and cancellation terms"),
                    color = InkMuted,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge
                )
                // The title and divider sit outside the scrolling column, so they stay in place
                // while the terms scroll under them.
                HorizontalDivider(color = HairlineSubtle)
                // The bottom padding comes after verticalScroll in the chain, so it belongs to the
                // scrolled content and appears only once the list is scrolled to its end.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 32.dp)
                ) {
                    // Uses the default showImportant = true, so the list opens with its own
                    // "Important" section title.
                    BookingPolicyContent(strings)
                }
            }
        }
    }
}

/**
 * Shows a non-collapsible card with a gold header, a divider and the full terms. Despite its name,
 * initiallyOpen here controls no expansion: it only decides whether the no-charge notice is
 * appended at the end.
 */
@Composable
internal fun BookingPolicyCard(
    strings: LocalizedStrings,
    modifier: Modifier = Modifier,
    initiallyOpen: Boolean = false
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = CardSurface),
        border = BorderStroke(1.dp, HairlineSubtle)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Info, null, tint = AccentGold)
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(
                        strings.select("CONDICIONES", "TERMS"),
                        color = AccentGold,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        strings.select("Información importante de reservación", "Important booking information"),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            HorizontalDivider(color = HairlineSubtle)
            BookingPolicyContent(strings)
            // When initiallyOpen is true, the gold notice follows the terms; when it is false, the
            // card ends after the last cancellation bullet.
            if (initiallyOpen) {
                Text(
                    strings.select(
                        "Enviar esta solicitud no genera un cobro ni confirma la reservación. Los importes y fechas exactos se mostrarán en tu cotización.",
                        "Submitting this request does not create a charge or confirm the booking. Exact amounts and dates will be shown in your quote."
                    ),
                    color = AccentGold,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Draws a compact gold card with a one-line summary that expands in place to show the full terms.
 * The whole card is the toggle target, so a tap anywhere on it, bullets included, collapses it
 * again.
 */
@Composable
internal fun BookingPolicyDisclosure(
    strings: LocalizedStrings,
    modifier: Modifier = Modifier,
    initiallyOpen: Boolean = false
) {
    // initiallyOpen only seeds the first composition. rememberSaveable has no key here, so a later
    // change to the argument does not change an already stored state.
    val expanded = rememberSaveable { mutableStateOf(initiallyOpen) }
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = "bookingPolicyChevron"
    )
    // Semantics and clickable sit on the card itself and not on a header row, which is how any tap
    // on the card reaches the toggle. mergeDescendants makes screen readers read the summary and
    // state as one button.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .semantics(mergeDescendants = true) {
                role = Role.Button
                stateDescription = if (expanded.value) {
                    strings.select("Expandida", "Expanded")
                } else {
                    strings.select("Contraída", "Collapsed")
                }
            }
            .clickable(role = Role.Button) { expanded.value = !expanded.value },
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = AccentGold.copy(alpha = 0.1f)),
        border = BorderStroke(1.dp, AccentGold.copy(alpha = 0.38f))
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Info, null, tint = AccentGold)
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        strings.select("INFORMACIÓN DE RESERVACIÓN", "BOOKING INFORMATION"),
                        color = AccentGold,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // The summary restates the 30% retainer and the 14-day balance deadline from
                    // BookingPolicyContent, so it must be edited by hand whenever those bullets
                    // change.
                    Text(
                        strings.select(
                            "30% no reembolsable · saldo 14 días antes",
                            "30% non-refundable · balance due 14 days before"
                        ),
                        color = InkMuted,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Chevron rotation works as in the review section: 0 degrees while collapsed, 180
                // degrees while expanded.
                Icon(Icons.Outlined.ExpandMore, null, tint = InkMuted, modifier = Modifier.rotate(chevronRotation))
            }
            // The divider and terms are composed only while expanded, so a collapsed card shows
            // just the header row.
            if (expanded.value) {
                HorizontalDivider(color = HairlineSubtle)
                BookingPolicyContent(strings)
            }
        }
    }
}

/**
 * Builds the terms list shared by all four containers, in this order: an optional title, five
 * payment bullets, a "Cancellation policy" title, then three cancellation bullets, each 14dp
 * apart.
 */
@Composable
private fun BookingPolicyContent(
    strings: LocalizedStrings,
    showImportant: Boolean = true
) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        // Callers that draw their own heading pass false here to avoid a duplicate title.
        if (showImportant) PolicySectionTitle(strings.select("Información importante", "Important booking information"))
        PolicyBullet(
            strings.select(
                "Se requiere un anticipo no reembolsable del 30% del total de la factura para reservar la fecha. Vence al recibir la factura.",
                "A 30% non-refundable retainer of the total invoice is required to secure the event date and is due upon receipt."
            )
        )
        PolicyBullet(
            strings.select(
                "Si liquidas el total al recibir la factura, antes de pagar el anticipo, recibes un 10% de descuento.",
                "Pay the invoice in full upon receipt, before paying the retainer, to receive a 10% discount."
            )
        )
        PolicyBullet(
            strings.select(
                "El saldo restante debe liquidarse a más tardar 14 días antes del evento.",
                "The remaining balance must be paid in full no later than 14 days before the event."
            )
        )
        PolicyBullet(
            strings.select(
                "Los saldos vencidos generan un recargo del 5% por semana hasta su liquidación. Example Catering Co. puede suspender o cancelar servicios por falta de pago.",
                "Overdue balances incur a 5% late fee per week until paid in full. Example Catering Co. may suspend or cancel services for unpaid balances."
            )
        )
        PolicyBullet(
            strings.select(
                "El cargo por servicio está incluido en el precio cotizado.",
                "Service charge is included in the quoted price."
            )
        )
        // Unlike the first title, the cancellation title has no flag and always shows.
        PolicySectionTitle(strings.select("Política de cancelación", "Cancellation policy"))
        PolicyBullet(
            strings.select(
                "Las cancelaciones realizadas 14 días o más antes del evento pierden únicamente el anticipo inicial.",
                "Cancellations made 14 days or more before the event forfeit the initial retainer only."
            )
        )
        PolicyBullet(
            strings.select(
                "Las cancelaciones dentro de los 14 días anteriores al evento generan un cargo adicional de $200.",
                "Cancellations made within 14 days of the event incur an additional $200 cancellation fee."
            )
        )
        PolicyBullet(
            strings.select(
                "Las cancelaciones durante la semana del evento pueden generar cargos adicionales por productos, alquileres, personal o preparaciones personalizadas ya contratados.",
                "Same-week cancellations may incur additional charges for products, rentals, staffing, or custom preparations already secured."
            )
        )
    }
}

/**
 * Gives both section titles one shared style: titleMedium, semibold, in the muted ink colour.
 */
@Composable
private fun PolicySectionTitle(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        color = InkMuted
    )
}

/**
 * Builds one bullet row. Alignment.Top keeps the gold glyph beside the first line when the text
 * wraps, and weight(1f) lets the text fill the remaining width and wrap inside it.
 */
@Composable
private fun PolicyBullet(text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        Text("•", color = AccentGold, style = MaterialTheme.typography.bodyMedium)
        Text(text, modifier = Modifier.weight(1f), color = Ink, style = MaterialTheme.typography.bodyMedium)
    }
}
