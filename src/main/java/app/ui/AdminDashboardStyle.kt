/*
 * Builds the Compose pieces of the admin bookings screen: a heading, a horizontally scrolling
 * strip of status chips, a status dropdown, a two-column grid of count cards and a navigation
 * drawer. None of these pieces holds selection state. Each receives the current
 * BookingStatusFilter or AdminDashboardState and reports taps through callbacks such as onFilter
 * or onSelect, so the caller changes state and these redraw with the new selection. The private
 * MenuSection, MenuIcon and MenuRow give captions, icon tiles and drawer rows a shared look.
 * Colors come from the adminDrawer helpers and inactiveColor.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PersonOff
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.BookingStatusFilter

/**
 * Default chips for the strip, in display order. AdminFilterMenu does not use this list; it walks
 * every BookingStatusFilter entry instead.
 */
val filters = listOf(
    BookingStatusFilter.ALL,
    BookingStatusFilter.NEW,
    BookingStatusFilter.IN_REVIEW,
    BookingStatusFilter.PAYMENT_DUE,
    BookingStatusFilter.CONFIRMED
)

// The default filters, with the selected one appended when it is not among them.
fun filtersIncluding(selected: BookingStatusFilter): List<BookingStatusFilter> =
    if (filters.contains(selected)) filters else filters + selected

/**
 * Draws an icon inside a rounded tile. When selected, the tile gets the tint at 0.08 alpha as fill
 * and at 0.4 as border; otherwise it has no fill color of its own and a highlight-colored border.
 * Compact mode makes a 9 + 20 + 9 = 38dp square against 10 + 22 + 10 = 42dp; drawer rows pass
 * compact = true, while the drawer header uses the larger tile.
 */
@Composable
private fun MenuIcon(icon: ImageVector, tint: Color, selected: Boolean, compact: Boolean = false) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = if (selected) tint.copy(alpha = 0.08f) else Color.Unspecified,
        border = BorderStroke(1.dp, if (selected) tint.copy(alpha = 0.4f) else adminDrawerHighlightColor())
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(if (compact) 9.dp else 10.dp)
                .size(if (compact) 20.dp else 22.dp),
            tint = tint
        )
    }
}

/**
 * One drawer entry: an optional selection bar, an icon tile, a label that takes the remaining
 * width and an optional count badge at the end. When a row is both emphasized and selected,
 * emphasized wins for fill and border because it is checked first in both when blocks.
 */
@Composable
private fun MenuRow(
    label: String,
    icon: ImageVector,
    selected: Boolean = false,
    badge: Int? = null,
    emphasized: Boolean = false,
    onClick: () -> Unit
) {
    // Emphasized rows (sign out) use a red accent instead of the primary color.
    val rowAccent = if (emphasized) Color(0xFFFF3B30).copy(alpha = 0.82f) else adminDrawerPrimaryColor()
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Exposes the selected state to accessibility services, since the bar, color and
                // font weight are only visual cues.
                this.selected = selected
            },
        shape = RoundedCornerShape(14.dp),
        color = when {
            // copy(alpha = ...) replaces the alpha rather than scaling it, so an emphasized row
            // fills with the red at 0.045 alpha, not 0.82 × 0.045.
            emphasized -> rowAccent.copy(alpha = 0.045f)
            selected -> rowAccent.copy(alpha = 0.07f)
            else -> Color.Unspecified
        },
        border = when {
            emphasized -> BorderStroke(1.dp, rowAccent.copy(alpha = 0.25f))
            selected -> BorderStroke(1.dp, rowAccent.copy(alpha = 0.4f))
            else -> null
        }
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 56.dp)
                .padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 3 × 32dp accent bar appears only on selected rows, so on those rows the icon and
            // label move right by the bar width plus the 10dp spacing.
            if (selected) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(32.dp)
                        .background(rowAccent, CircleShape)
                )
            }
            // The icon takes the accent tint for selected or emphasized rows, but its tile gets a
            // fill and an accent border only when selected; an emphasized, unselected row keeps
            // the plain highlight border around its icon.
            MenuIcon(icon, if (selected || emphasized) rowAccent else inactiveColor(), selected, compact = true)
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (selected || emphasized) rowAccent else adminDrawerTextColor(),
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
            // Any non-null badge is drawn, including 0. The drawer always passes its counts, so
            // those rows show a badge even when the count is zero.
            if (badge != null) {
                Surface(
                    shape = CircleShape,
                    color = if (selected) adminDrawerPrimaryColor().copy(alpha = 0.15f) else adminDrawerHighlightColor()
                ) {
                    Text(
                        text = badge.toString(),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        color = if (selected) adminDrawerPrimaryColor() else adminDrawerTextColor(),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

/**
 * Small uppercase, letter-spaced caption in the primary color. Kotlin's uppercase() uses the root
 * locale, so the result does not vary with the device language.
 */
@Composable
private fun MenuSection(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title.uppercase(),
        modifier = modifier,
        color = adminDrawerPrimaryColor(),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.3.sp
    )
}

/**
 * Heading above the bookings content: a section caption over a headline, each text passing a
 * Spanish and an English string to select.
 */
@Composable
fun AdminDashboardHeading(c: ErrorMessages) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        MenuSection(c.select("Panel administrativo", "Admin dashboard"))
        Text(
            text = c.select("Reservas", "Bookings"),
            style = MaterialTheme.typography.headlineSmall
        )
    }
}

/**
 * Dropdown listing every BookingStatusFilter entry, including any outside the default strip list,
 * with a check mark on the one equal to selectedFilter.
 */
@Composable
fun AdminFilterMenu(
    c: ErrorMessages,
    expanded: Boolean,
    selectedFilter: BookingStatusFilter,
    onDismiss: () -> Unit,
    onSelect: (BookingStatusFilter) -> Unit
) {
    // tonalElevation is 0 so the near-opaque adminDrawerSurfaceColor container keeps its own color; depth comes
    // only from the shadow and the border.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.width(260.dp),
        shape = RoundedCornerShape(28.dp),
        containerColor = adminDrawerSurfaceColor().copy(alpha = 0.98f),
        tonalElevation = 0.dp,
        shadowElevation = 12.dp,
        border = BorderStroke(1.dp, adminDrawerHighlightColor())
    ) {
        BookingStatusFilter.entries.forEach { status ->
            val isSelected = status == selectedFilter
            // A tap first reports the choice through onSelect and then calls onDismiss, so the
            // caller receives the new filter before the menu is asked to close.
            DropdownMenuItem(
                text = { Text(status.label(c)) },
                onClick = { onSelect(status); onDismiss() },
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .semantics {
                        this.selected = isSelected
                    },
                leadingIcon = {
                    if (isSelected) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            tint = adminDrawerPrimaryColor()
                        )
                    }
                },
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp)
            )
        }
    }
}

/**
 * Horizontally scrolling row of filter chips for the current state. The list comes from
 * filtersIncluding, so a selected filter outside the default five still gets a chip, appended
 * after CONFIRMED as the sixth item.
 */
@Composable
fun AdminFilterStrip(
    c: ErrorMessages,
    state: AdminDashboardState,
    onFilter: (BookingStatusFilter) -> Unit
) {
    val visibleFilters = filtersIncluding(state.filterValue)
    val lazyState = rememberLazyListState()
    val selectedFilter = state.filterValue
    // Keep the selected chip in view whenever the filter changes.
    LaunchedEffect(selectedFilter) {
        // indexOf cannot return -1 here because visibleFilters was built to contain
        // state.filterValue. For a filter outside the defaults the index is 5, the appended last
        // chip; for NEW it is 1.
        lazyState.animateScrollToItem(visibleFilters.indexOf(state.filterValue))
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = lazyState,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Keys use the enum name, which is unique per entry. LazyRow rejects repeated keys, and
        // filtersIncluding only appends the selected filter when it is absent, so no key repeats.
        items(visibleFilters, key = { it.name }) { status ->
            FilterChip(
                selected = state.filterValue == status,
                onClick = { onFilter(status) },
                label = { Text(status.label(c)) }
            )
        }
    }
}

/**
 * Four tappable count cards read from state.summary, each tied to the filter it selects. A card is
 * highlighted only when state.filterValue equals its filter. With IN_REVIEW active, which has no
 * card, none of the four is highlighted.
 */
@Composable
fun AdminKpiGrid(
    c: ErrorMessages,
    state: AdminDashboardState,
    onFilter: (BookingStatusFilter) -> Unit
) {
    val stats = state.summary
    val kpis = listOf(
        Triple(BookingStatusFilter.ALL, c.select("Total", "Total"), stats.total),
        Triple(BookingStatusFilter.NEW, c.select("Nuevas", "New"), stats.newCount),
        Triple(BookingStatusFilter.CONFIRMED, c.select("Confirmadas", "Confirmed"), stats.confirmed),
        Triple(BookingStatusFilter.PAYMENT_DUE, c.select("Pagos pendientes", "Pending payments"), stats.paymentDue)
    )
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Two cards per row.
        kpis.chunked(2).forEach { rowKpis ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // chunked(2) turns the four entries into two rows of two. weight(1f) splits each
                // row evenly, so each card takes half the width minus 5dp of the 10dp gap. An odd
                // number of entries would leave the last card alone, spanning its full row.
                rowKpis.forEach { (filter, label, count) ->
                    val isSelected = state.filterValue == filter
                    // Tapping a card calls onFilter with its filter even when it is already
                    // selected; nothing here toggles the selection off.
                    Surface(
                        onClick = { onFilter(filter) },
                        modifier = Modifier
                            .weight(1f)
                            .semantics {
                                this.selected = isSelected
                            },
                        shape = RoundedCornerShape(18.dp),
                        color = if (isSelected) adminDrawerPrimaryColor().copy(alpha = 0.08f) else adminDrawerSurfaceColor(),
                        border = BorderStroke(1.dp, if (isSelected) adminDrawerPrimaryColor() else adminDrawerHighlightColor())
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The count takes all free width, which pushes the check icon of a
                                // selected card to the right edge.
                                Text(
                                    text = count.toString(),
                                    modifier = Modifier.weight(1f),
                                    color = adminDrawerPrimaryColor(),
                                    style = MaterialTheme.typography.headlineSmall
                                )
                                if (isSelected) {
                                    Icon(
                                        imageVector = Icons.Filled.CheckCircle,
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        tint = adminDrawerPrimaryColor()
                                    )
                                }
                            }
                            Text(
                                text = label,
                                color = inactiveColor(),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Side drawer with a title header, a scrollable menu grouped into Overview, Management and System
 * sections, and a sign-out row at the bottom. Only the two Overview rows can appear selected: All
 * bookings when selectedFilter is ALL and Pending payments when it is PAYMENT_DUE. Any other
 * filter leaves every row unselected. Each row only forwards its tap to the matching callback.
 */
@Composable
fun AdminNavigationDrawer(
    c: ErrorMessages,
    inactiveCount: Int,
    allBookingTotal: Int,
    paymentDueCount: Int,
    selectedFilter: BookingStatusFilter,
    onClose: () -> Unit,
    onAllRequests: () -> Unit,
    onPayments: () -> Unit,
    onInvoices: () -> Unit,
    onGallery: () -> Unit,
    onWebsiteStatistics: () -> Unit,
    onAdministrators: () -> Unit,
    onInactiveUsers: () -> Unit,
    onProfile: () -> Unit,
    onRefresh: () -> Unit,
    onSignOut: () -> Unit
) {
    // Width is capped at 360dp and the corners are square. The inner Column paints the vertical
    // gradient over this container color.
    ModalDrawerSheet(
        modifier = Modifier
            .widthIn(max = 360.dp)
            .fillMaxHeight(),
        drawerShape = RoundedCornerShape(0.dp),
        drawerContainerColor = adminDrawerSurfaceColor(),
        drawerContentColor = adminDrawerTextColor()
    ) {
        // Padding comes after background, so the gradient covers the full drawer width while the
        // content sits 18dp in from each side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            adminDrawerSurfaceColor(),
                            adminDrawerGradientEndColor()
                        )
                    )
                )
                .padding(horizontal = 18.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MenuIcon(Icons.Filled.Dashboard, adminDrawerPrimaryColor(), selected = true)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    MenuSection(c.select("Administración", "Administration"))
                    Text(
                        "Velvet Lounge",
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Serif
                    )
                }
                // This close button is the only icon here with a content description; the icon
                // tiles pass null.
                OutlinedIconButton(
                    onClick = onClose,
                    border = BorderStroke(1.dp, adminDrawerHighlightColor())
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = c.select("Cerrar menú", "Close menu")
                    )
                }
            }
            HorizontalDivider(color = adminDrawerHighlightColor())

            // weight(1f) gives this menu whatever height the header and sign-out block leave, and
            // verticalScroll lets it scroll inside that height, so the header and sign-out row
            // stay fixed. Padding is applied after verticalScroll, so the 16dp scrolls along with
            // the rows.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                MenuSection(c.select("Resumen", "Overview"), Modifier.padding(start = 10.dp, bottom = 4.dp))
                MenuRow(
                    label = c.select("Todas las reservas", "All bookings"),
                    icon = Icons.Filled.CalendarMonth,
                    selected = selectedFilter == BookingStatusFilter.ALL,
                    badge = allBookingTotal,
                    onClick = onAllRequests
                )
                MenuRow(
                    label = c.select("Pagos pendientes", "Pending payments"),
                    icon = Icons.Filled.Payments,
                    selected = selectedFilter == BookingStatusFilter.PAYMENT_DUE,
                    badge = paymentDueCount,
                    onClick = onPayments
                )

                // Rows in Management and System pass no selected flag, so they are never
                // highlighted, whatever filter is active.
                MenuSection(c.select("Gestión", "Management"), Modifier.padding(start = 10.dp, top = 12.dp, bottom = 4.dp))
                MenuRow(
                    label = c.select("Notas y pagos", "Notes and payments"),
                    icon = Icons.AutoMirrored.Filled.ReceiptLong,
                    onClick = onInvoices
                )
                MenuRow(
                    label = c.select("Administrar galería", "Manage gallery"),
                    icon = Icons.Filled.PhotoLibrary,
                    onClick = onGallery
                )
                MenuRow(
                    label = c.select("Eventos del sitio web", "Website event count"),
                    icon = Icons.Filled.Analytics,
                    onClick = onWebsiteStatistics
                )
                MenuRow(
                    label = c.select("Administradores", "Administrators"),
                    icon = Icons.Filled.AdminPanelSettings,
                    onClick = onAdministrators
                )
                // The only Management row with a badge, showing inactiveCount even when it is 0.
                MenuRow(
                    label = c.select("Cuentas desactivadas", "Inactive accounts"),
                    icon = Icons.Filled.PersonOff,
                    badge = inactiveCount,
                    onClick = onInactiveUsers
                )

                MenuSection(c.select("Sistema", "System"), Modifier.padding(start = 10.dp, top = 12.dp, bottom = 4.dp))
                MenuRow(
                    label = c.select("Perfil y configuración", "Profile and settings"),
                    icon = Icons.Filled.AccountCircle,
                    onClick = onProfile
                )
                // No row calls onClose itself; whether the drawer closes after a tap is up to each
                // callback.
                MenuRow(
                    label = c.select("Actualizar información", "Refresh data"),
                    icon = Icons.Filled.Refresh,
                    onClick = onRefresh
                )
            }
            HorizontalDivider(color = adminDrawerHighlightColor())
            // Follows the MenuSection pattern but with inactiveColor and 1sp letter spacing.
            Text(
                c.select("Sesión administrativa", "Admin session").uppercase(),
                modifier = Modifier.padding(start = 10.dp, top = 14.dp, bottom = 8.dp),
                color = inactiveColor(),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
            // The only emphasized row, drawn with the red accent. It sits outside the scrolling
            // column, so it stays visible however long the menu grows.
            MenuRow(
                label = c.select("Cerrar sesión", "Sign out"),
                icon = Icons.AutoMirrored.Filled.Logout,
                emphasized = true,
                onClick = onSignOut
            )
            // Leaves 12dp between the sign-out row and the drawer's bottom edge.
            Spacer(Modifier.height(12.dp))
        }
    }
}
