/*
 * Builds the public landing screen as a Compose scaffold: a fixed header, a floating bottom bar,
 * and one lazy list of width-capped sections between them. The screen holds no booking or account
 * logic. Every quote button calls one onBook callback, with a ServicePackage when a specific offer
 * is chosen and null for a general request; header and bar taps go to onAccount and
 * onToggleLanguage. Text is passed as Spanish and English pairs to the messages object, while the
 * package and essentials lists switch directly on its language field. The bottom bar and the list
 * share one LazyListState, so bar taps scroll by item index. Cards keep their expanded state in
 * rememberSaveable values.
 */
package app.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.BusinessCenter
import androidx.compose.material.icons.rounded.Celebration
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Liquor
import androidx.compose.material.icons.rounded.LocalBar
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.domain.ServicePackage
import kotlinx.coroutines.launch
import java.time.Year

/**
 * Display data for the three tier cards, shown in this order in the services section. Each entry
 * holds its Spanish and English text side by side. PackageCard picks a whole features list by
 * language, shows its first three entries, and reveals the rest on expansion, so the first three
 * items of each list act as the headline features. The id is what the card's quote button sends to
 * onBook, and the id's name also keys the card's saved expanded flag, so ids must stay distinct
 * across entries.
 */
internal val packages = listOf(
    HomePackage(
        id = ServicePackage.basic,
        name = "Basic",
        icon = Icons.Rounded.LocalBar,
        eyebrowEs = "Servicio esencial de bar",
        eyebrowEn = "Essential Bar Service",
        descriptionEs = "Servicio profesional con todo lo esencial para una celebración impecable.",
        descriptionEn = "Professional bar service with the essentials for a polished celebration.",
        featuresEs = listOf(
            "2 cócteles de autor",
            "1 mocktail de autor",
            "Servicio profesional",
            "2 integrantes del equipo",
            "Jugos, jarabes y mezcladores frescos",
            "Guarniciones estándar",
            "Herramientas y equipo",
            "Montaje y desmontaje",
            "Lista personalizada de alcohol",
            "Vasos desechables premium",
            "El cliente proporciona el alcohol"
        ),
        featuresEn = listOf(
            "2 signature cocktails",
            "1 signature mocktail",
            "Professional bartending",
            "2 Velvet Pour staff",
            "Fresh juices, syrups and mixers",
            "Standard garnishes",
            "Bar tools and equipment",
            "Setup and breakdown",
            "Custom alcohol shopping list",
            "Premium disposable drinkware",
            "Client provides alcohol"
        ),
        bestEs = "Cumpleaños, showers y reuniones pequeñas.",
        bestEn = "Birthdays, showers and smaller gatherings."
    ),
    HomePackage(
        id = ServicePackage.premium,
        name = "Premium",
        icon = Icons.Rounded.Star,
        eyebrowEs = "Experiencia elevada de coctelería",
        eyebrowEn = "Elevated Cocktail Experience",
        descriptionEs = "Todo lo incluido en Basic, con más personal, presentación y detalle.",
        descriptionEn = "Everything in Basic, elevated with more staff, presentation and cocktail detail.",
        featuresEs = listOf(
            "3 cócteles de autor",
            "1 mocktail de autor",
            "2 bartenders y 1 barback",
            "Cristalería especial",
            "Guarniciones premium",
            "Jarabes y cordiales avanzados",
            "Hielo especial cuando aplique",
            "Menú personalizado",
            "Presentación elevada",
            "Estación Velvet Pour",
            "El cliente proporciona el alcohol"
        ),
        featuresEn = listOf(
            "3 signature cocktails",
            "1 signature mocktail",
            "2 bartenders and 1 barback",
            "Specialty glassware",
            "Premium garnishes",
            "Advanced syrups and cordials",
            "Specialty ice when applicable",
            "Custom cocktail menu",
            "Elevated presentation",
            "Velvet Pour station",
            "Client provides alcohol"
        ),
        bestEs = "Bodas, eventos corporativos y fiestas privadas.",
        bestEn = "Weddings, corporate events and upscale private parties."
    ),
    HomePackage(
        id = ServicePackage.luxury,
        name = "Luxury",
        icon = Icons.Rounded.WorkspacePremium,
        eyebrowEs = "Experiencia Velvet Pour",
        eyebrowEn = "Velvet Pour Experience",
        descriptionEs = "Todo lo incluido en Premium, transformado en una experiencia totalmente personalizada.",
        descriptionEn = "Everything in Premium, transformed into a fully customized cocktail experience.",
        featuresEs = listOf(
            "4 cócteles de autor",
            "1 mocktail de autor",
            "Presentación experiencial",
            "Humo, burbujas y aromas",
            "Flavor Blaster",
            "Técnicas avanzadas",
            "Guarniciones personalizadas",
            "Impresiones comestibles",
            "Hielo y cristalería especiales",
            "Elementos interactivos",
            "Opción de caviar",
            "Menú diseñado a medida",
            "Soporte dedicado",
            "Experiencia temática",
            "Montaje y desmontaje"
        ),
        featuresEn = listOf(
            "4 signature cocktails",
            "1 signature mocktail",
            "Experiential presentation",
            "Smoke, bubbles and aromas",
            "Flavor Blaster",
            "Advanced techniques",
            "Custom garnishes",
            "Edible prints",
            "Specialty ice and glassware",
            "Interactive elements",
            "Caviar option",
            "Bespoke cocktail menu",
            "Dedicated support",
            "Theme-based experience",
            "Setup and breakdown"
        ),
        bestEs = "Bodas de lujo, activaciones, cenas VIP y celebraciones inmersivas.",
        bestEn = "Luxury weddings, activations, VIP dinners and immersive celebrations."
    )
)

/**
 * Root of the screen. It only wires callbacks: the header gets onAccount and onToggleLanguage, the
 * bottom bar gets onAccount plus a general onBook(null), and each section that has a quote button
 * gets onBook itself. The same messages object is handed to every section for its text.
 */
@Composable
fun PublicHomeScreen(
    c: ErrorMessages,
    onBook: (ServicePackage?) -> Unit,
    onAccount: () -> Unit,
    onToggleLanguage: () -> Unit
) {
    // Shared by the LazyColumn and the bottom bar. Home and Packages call animateScrollToItem with
    // indexes 0 and 1. Those land on the hero and services items only while the two stay first and
    // second in the list below.
    val listState = rememberLazyListState()
    // animateScrollToItem is a suspend function, so the bar's click handlers launch it in this
    // scope. The scope is tied to this composition, and its coroutines are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    // Scaffold passes scaffoldPadding to the content, and the list applies it, so the first and
    // last items are not hidden under the header or the floating bar. In the bottom bar, the quote
    // item calls onBook(null), the same general request as the hero button, and the account item
    // reuses onAccount.
    Scaffold(
        topBar = {
            HomeItem {
                // Wrapped in HomeItem so the header is capped at the same 760 dp width as the list
                // sections and stays centred on wide screens.
                HomeHeader(c, onAccount, onToggleLanguage)
            }
        },
        bottomBar = {
            PublicHomeNavigation(
                c,
                { scope.launch { listState.animateScrollToItem(0) } },
                { scope.launch { listState.animateScrollToItem(1) } },
                { onBook(null) },
                onAccount
            )
        },
        containerColor = BackgroundColor
    ) { scaffoldPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding),
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 32.dp
            ),
            verticalArrangement = Arrangement.spacedBy(42.dp)
        ) {

            // Item keys are unique strings, so each section's saveable state stays tied to its
            // key, even when the item scrolls out of view. The list adds 16 dp on each side and 42
            // dp between sections. On a 400 dp wide phone, each section therefore gets 368 dp,
            // well under HomeItem's cap. This is index 0, the Home button's target.
            item(key = "hero") {
                HomeItem {
                    Hero(c, onBook)
                }
            }

            // Index 1, the Packages button's target. HomeSection upper-cases the title, marks the
            // subtitle as a heading and stacks its children with its default 16 dp spacing.
            item(key = "services") {
                HomeItem {
                    HomeSection(
                        title = c.pick("Tres niveles de servicio", "Three service levels"),
                        subtitle = c.pick("Para cada celebración", "For every celebration")
                    ) {
                        // Each card keeps its own expanded flag, keyed by its id's name, so
                        // opening one tier leaves the others as they were.
                        packages.forEach { item ->
                            PackageCard(c, item, onBook)
                        }

                        // Placed after the three tiers as a separate offer. Its quote button sends
                        // ServicePackage.bartenderEssentials rather than one of the ids from
                        // packages.
                        BartenderEssentialsCard(c, onBook)
                    }
                }
            }

            // Process takes only messages and no callback, so this section has no actions.
            item(key = "process") {
                HomeItem {
                    Process(c)
                }
            }

            // ServiceArea receives the real onBook here. Its own default is an empty lambda, so a
            // call that omits it gets a button that does nothing.
            item(key = "serviceArea") {
                HomeItem {
                    ServiceArea(c, onBook)
                }
            }

            // EventTypes, like Process, is display only and receives no callbacks.
            item(key = "eventTypes") {
                HomeItem {
                    EventTypes(c)
                }
            }

            // Faqs keeps its open question in rememberSaveable state, so the lazy item key brings
            // that choice back when the section scrolls into view again.
            item(key = "faqs") {
                HomeItem {
                    Faqs(c)
                }
            }

            // One of several general quote entry points. Like the hero, the service area and the
            // bottom bar, it ends in onBook(null).
            item(key = "finalCta") {
                HomeItem {
                    FinalCta(c, onBook)
                }
            }

            // Last item. The footer opens its links itself through the platform URI handler
            // instead of reporting taps upward.
            item(key = "footer") {
                HomeItem {
                    Footer(c)
                }
            }
        }
    }
}

// Centers the content and limits its width on large screens.
@Composable
internal fun HomeItem(content: @Composable () -> Unit) {
    // The outer Box takes the full width it is offered and places the inner Box at the top centre.
    // That is what moves a capped column into the middle of a wide screen.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // widthIn(max = 760.dp) comes before fillMaxWidth, so the box fills whatever width it is
        // given, up to the cap. For example, in a 1000 dp wide area the content is 760 dp with 120
        // dp free on each side. On narrow screens it takes the full width.
        Box(
            modifier = Modifier
                .widthIn(max = 760.dp)
                .fillMaxWidth()
        ) {
            content()
        }
    }
}

/**
 * Header row: logo on the left, a flexible spacer, then the language switch and the round account
 * button on the right. statusBarsPadding keeps the row below the system status bar, and the extra
 * 6/4 dp padding spaces it vertically.
 */
@Composable
internal fun HomeHeader(
    messages: ErrorMessages,
    onAccount: () -> Unit,
    onToggleLanguage: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(top = 6.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 148 × 66 dp box with ContentScale.Fit, so the logo is scaled down to fit inside
        // without cropping, whatever the drawable's aspect ratio.
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = "Velvet Pour Co.",
            modifier = Modifier
                .width(148.dp)
                .height(66.dp),
            contentScale = ContentScale.Fit
        )

        // Takes all the remaining width, which pushes the switch and the account button to the
        // right edge on any screen width.
        Spacer(modifier = Modifier.weight(1f))

        // Worked size: 90 × 48 dp, minus 3 dp padding on every side, leaves 84 × 42 dp. The two
        // equal-weight segments therefore get 42 × 42 dp each, so their CircleShape draws as a
        // true circle.
        Surface(
            modifier = Modifier
                .width(90.dp)
                .height(48.dp),
            shape = RoundedCornerShape(26.dp),
            color = ChipColor,
            border = BorderStroke(1.dp, BorderColor)
        ) {
            // selectableGroup tells accessibility services that the two selectable segments form
            // one set of choices, not two unrelated controls.
            Row(
                modifier = Modifier
                    .padding(3.dp)
                    .selectableGroup()
            ) {
                // Selected only when the language is exactly "es". Both segments get the same
                // callback, and FlagSegment decides whether a tap forwards it.
                FlagSegment(
                    "\uD83C\uDDF2\uD83C\uDDFD",
                    messages.language == "es",
                    Modifier.weight(1f),
                    onToggleLanguage
                )
                // Selected only when the language is exactly "en". For any other value, neither
                // segment looks selected, and a tap on either one calls the callback.
                FlagSegment(
                    "\uD83C\uDDFA\uD83C\uDDF8",
                    messages.language == "en",
                    Modifier.weight(1f),
                    onToggleLanguage
                )
            }
        }

        Spacer(modifier = Modifier.width(9.dp))

        // clickable is part of the modifier given to the Surface, so the whole 48 dp circle
        // responds to taps and calls onAccount.
        Surface(
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = onAccount),
            shape = CircleShape,
            color = ChipColor,
            border = BorderStroke(1.dp, BorderColor)
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The icon's contentDescription is the button's only spoken label. Its text comes
                // from the same pick pair used across the screen.
                Icon(
                    imageVector = Icons.Rounded.Person,
                    contentDescription = messages.pick("Ingresar", "Sign in"),
                    modifier = Modifier.size(23.dp),
                    tint = AccentColor
                )
            }
        }
    }
}

/**
 * One half of the language switch. Its look depends only on selected: a faint accent fill with a
 * stronger accent border when chosen, and transparent with no border otherwise.
 */
@Composable
private fun FlagSegment(
    flag: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // selectable reports both the selected state and the Tab role to accessibility services.
    // fillMaxHeight makes the segment as tall as the switch's inner row.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .selectable(
                selected = selected,
                role = Role.Tab,
                onClick = {
                    if (!selected) {
                        // Only an unselected segment forwards the tap. Tapping the language that
                        // is already active never calls the shared callback.
                        onClick()
                    }
                }
            ),
        shape = CircleShape,
        color = if (selected) AccentColor.copy(alpha = 0.12f) else Color.Transparent,
        border = if (selected) {
            // The border alpha of 0.62 is much higher than the fill's 0.12, so the chosen segment
            // reads mainly by its outline.
            BorderStroke(1.dp, AccentColor.copy(alpha = 0.62f))
        } else {
            null
        }
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(text = flag, fontSize = 17.sp)
        }
    }
}

/**
 * Top card of the list: a photo band above a text block. Its quote button calls onBook(null), so
 * no package is preselected. The two small rows at the bottom are information only and are not
 * clickable.
 */
@Composable
internal fun Hero(
    messages: ErrorMessages,
    onBook: (ServicePackage?) -> Unit
) {
    // The shadow uses the same 30 dp corner radius as the card's shape, so the drawn shadow
    // follows the rounded corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 24.dp,
                shape = RoundedCornerShape(30.dp),
                ambientColor = Color.Black.copy(alpha = 0.32f),
                spotColor = Color.Black.copy(alpha = 0.32f)
            ),
        shape = RoundedCornerShape(30.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor),
        border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.25f))
    ) {
        // The column's gradient starts at pure black, which is also the last stop of the photo
        // scrim below. The photo therefore fades into the text area without a visible seam.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Black, Color(0xFF15130D))))
        ) {
            // Fixed 260 dp band. With ContentScale.Crop and centre alignment, the image covers the
            // whole band, and any excess is trimmed evenly from both sides.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp)
            ) {
                // A null content description marks the photo as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.hero),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

                // Scrim over the photo. The three stops are evenly spaced, so the top half stays
                // nearly clear (up to 6% black) and the bottom half ramps to solid black.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.06f),
                                    Color.Black
                                )
                            )
                        )
                )
            }

            Column(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 22.dp),
                verticalArrangement = Arrangement.spacedBy(13.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Decorative icon with no description. The text next to it carries the
                    // meaning.
                    Icon(
                        imageVector = Icons.Rounded.Star,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AccentColor
                    )

                    Text(
                        text = messages.pick("BAR PREMIUM PARA EVENTOS", "PREMIUM EVENT BAR"),
                        color = AccentColor,
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.35.sp
                        )
                    )
                }

                // Marked as a heading so screen-reader users can jump to it. The other sections
                // mark their main titles the same way.
                Text(
                    text = messages.pick("Tu evento, elevado.", "Your event, elevated."),
                    modifier = Modifier.semantics { heading() },
                    style = MaterialTheme.typography.headlineLarge.copy(fontFamily = FontFamily.Serif)
                )

                Text(
                    text = messages.pick(
                        "Coctelería personalizada y servicio impecable para una celebración completamente tuya.",
                        "Custom cocktails and impeccable service for a celebration that feels entirely yours."
                    ),
                    color = MutedTextColor,
                    style = MaterialTheme.typography.bodyLarge
                )

                // Full-width 54 dp outlined pill. The content padding is 20 dp at the start and
                // only 7 dp at the end.
                OutlinedButton(
                    onClick = { onBook(null) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    shape = RoundedCornerShape(28.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AccentColor),
                    border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.75f)),
                    contentPadding = PaddingValues(start = 20.dp, end = 7.dp)
                ) {
                    Text(
                        text = messages.pick("Solicitar cotización", "Request a quote"),
                        fontWeight = FontWeight.Bold
                    )
                }

                // SpaceBetween pushes the two information rows to opposite ends of the full-width
                // row. They are aligned at the top in case one label wraps.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Rounded.LocalBar,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = MutedTextColor
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = messages.pick("Sin compromiso", "No obligation"),
                            color = MutedTextColor,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Rounded.Schedule,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = MutedTextColor
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = messages.pick("Respuesta 24–48 h", "Reply in 24–48 h"),
                            color = MutedTextColor,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Floating four-item bottom bar, with behaviour wired by PublicHomeScreen. The active highlight is
 * fixed on the Quote item and does not follow the list's scroll position.
 */
@Composable
private fun PublicHomeNavigation(
    messages: ErrorMessages,
    onHome: () -> Unit,
    onPackages: () -> Unit,
    onQuote: () -> Unit,
    onAccount: () -> Unit
) {
    // Modifiers apply in order: the navigation-bar inset and the 14/4 dp padding sit outside, then
    // height(54.dp) sizes what remains. The drawn bar stays 54 dp tall whatever the system inset
    // is.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 14.dp, vertical = 4.dp)
            .height(54.dp),
        shape = RoundedCornerShape(38.dp),
        color = Color(0xFF20201E).copy(alpha = 0.97f),
        shadowElevation = 16.dp,
        border = BorderStroke(1.dp, BorderColor)
    ) {
        // The 3 dp inner padding keeps each item's rounded highlight clear of the bar's outer
        // border.
        Row(
            modifier = Modifier.padding(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Plain items get weight 1. Worked example: on a 418 dp inner row the weights sum to
            // 4.18, so each plain item is 100 dp wide and Quote is 118 dp.
            PublicNavItem(
                Icons.Rounded.Home,
                messages.pick("Inicio", "Home"),
                false,
                Modifier.weight(1f),
                onHome
            )

            // Scrolls the shared list to index 1, the services section.
            PublicNavItem(
                Icons.Rounded.Liquor,
                messages.pick("Paquetes", "Packages"),
                false,
                Modifier.weight(1f),
                onPackages
            )

            // The only item passed isActive = true. The extra 0.18 weight gives its side-by-side
            // icon and label more room than the stacked layout of the others.
            PublicNavItem(
                Icons.Rounded.Star,
                messages.pick("Cotizar", "Quote"),
                true,
                Modifier.weight(1.18f),
                onQuote
            )

            PublicNavItem(
                Icons.Rounded.Person,
                messages.pick("Cuenta", "Account"),
                false,
                Modifier.weight(1f),
                onAccount
            )
        }
    }
}

/**
 * One bar cell. The active form places the icon and a 12 sp label side by side in accent colour.
 * The inactive form stacks the icon over a 9 sp muted label. Labels stay on one line in both
 * forms. The icons have null descriptions, so the label text names the cell.
 */
@Composable
private fun PublicNavItem(
    icon: ImageVector,
    label: String,
    isActive: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The click is on the modifier, so the whole cell height, not just the icon, is the tap
    // target.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(30.dp),
        color = if (isActive) {
            AccentColor.copy(alpha = 0.12f)
        } else {
            Color.Transparent
        },
        border = if (isActive) {
            BorderStroke(1.dp, AccentColor.copy(alpha = 0.52f))
        } else {
            null
        }
    ) {
        if (isActive) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    tint = AccentColor
                )

                Spacer(modifier = Modifier.width(7.dp))

                Text(
                    text = label,
                    color = AccentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MutedTextColor
                )

                Spacer(modifier = Modifier.height(1.dp))

                Text(
                    text = label,
                    color = MutedTextColor,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * One tier card. It shows a fixed-height summary with the first three features and expands in
 * place to show the remaining features and the ideal-use text. The quote button sends item.id to
 * onBook, so the booking callback knows which tier was chosen.
 */
@Composable
internal fun PackageCard(
    messages: ErrorMessages,
    item: HomePackage,
    onBook: (ServicePackage?) -> Unit
) {
    // Keyed by the id's name, so each tier keeps its own flag. rememberSaveable keeps it across
    // configuration changes and while the card is scrolled out of the lazy list. Cards start
    // collapsed.
    var expanded by rememberSaveable(item.id.name) { mutableStateOf(false) }
    // Only an exact "es" selects the Spanish list. Any other language value, not only "en", falls
    // back to English.
    val features = if (messages.language == "es") item.featuresEs else item.featuresEn

    // animateContentSize comes before the conditional height, so it animates the change that
    // height causes. Collapsed, the card is pinned to 322 × 450 dp. Expanded, the height follows
    // the content and grows smoothly. The fixed 322 dp width ignores the 760 dp column, so wide
    // screens show the same card size.
    Card(
        modifier = Modifier
            .width(322.dp)
            .animateContentSize()
            .then(if (!expanded) Modifier.height(450.dp) else Modifier),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor),
        border = BorderStroke(
            1.dp,
            if (expanded) AccentColor.copy(alpha = 0.52f) else Color.White.copy(alpha = 0.13f)
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        listOf(AccentColor.copy(alpha = 0.055f), CardColor, CardColor)
                    )
                )
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(13.dp)
        ) {
            // Square-cornered 52 dp tile that frames the package icon. The icon has no description
            // because the card's name text names the tier.
            Surface(
                modifier = Modifier.size(52.dp),
                shape = RoundedCornerShape(2.dp),
                color = Color.Black.copy(alpha = 0.15f),
                border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.5f))
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = item.icon,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = AccentColor
                    )
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                // The eyebrow is upper-cased at runtime, so the data keeps it in normal case in
                // both languages.
                Text(
                    text = messages.pick(item.eyebrowEs, item.eyebrowEn).uppercase(),
                    color = AccentColor,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp
                    )
                )

                // The tier name is not translated and is marked as a heading, so each card is
                // reachable by heading navigation.
                Text(
                    text = item.name,
                    modifier = Modifier.semantics { heading() },
                    style = MaterialTheme.typography.titleLarge.copy(fontFamily = FontFamily.Serif)
                )

                // Capped at three lines, which limits how much of the collapsed card's fixed 450
                // dp height the description can use.
                Text(
                    text = messages.pick(item.descriptionEs, item.descriptionEn),
                    color = MutedTextColor,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
                // take(3) returns at most the first three entries. Basic's 11 features show 3 here
                // and 8 when expanded; Luxury's 15 show 3 and 12.
                features.take(3).forEach { feature ->
                    PackageFeature(feature)
                }
            }

            // Square-cornered, unlike the rounded buttons elsewhere. The tap sends this card's id,
            // not null, so the request names the tier.
            OutlinedButton(
                onClick = { onBook(item.id) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(0.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AccentColor),
                border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.72f))
            ) {
                Text(
                    text = messages.pick("Cotizar este paquete", "Quote this package"),
                    fontWeight = FontWeight.Bold
                )
            }

            HorizontalDivider(color = BorderColor)

            // The whole 34 dp row is the toggle target. Flipping expanded swaps the label and sign
            // and removes the 450 dp height cap at the same time.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(34.dp)
                    .clickable { expanded = !expanded },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (expanded) {
                        messages.pick("Ocultar detalles", "Hide details")
                    } else {
                        messages.pick("Ver paquete completo", "View full package details")
                    },
                    color = AccentColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )

                Spacer(modifier = Modifier.weight(1f))

                // The sign shows the action the next tap will take: plus to open, minus to close.
                Text(
                    text = if (expanded) "−" else "+",
                    color = AccentColor,
                    fontSize = 24.sp
                )
            }

            if (expanded) {
                // The ALSO INCLUDES block appears only when there are features past the first
                // three. With three or fewer, the expanded card shows only the ideal-use text.
                if (features.size > 3) {
                    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
                        Text(
                            text = messages.pick("TAMBIÉN INCLUYE", "ALSO INCLUDES"),
                            color = AccentColor,
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 1.sp
                            )
                        )

                        // drop(3) is the exact complement of take(3) above, so each feature
                        // appears once across the two blocks.
                        features.drop(3).forEach { feature ->
                            PackageFeature(feature)
                        }
                    }
                }

                // Shown only while expanded, so the ideal-use text adds to the card's height only
                // in that state.
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    Text(
                        text = messages.pick("IDEAL PARA", "BEST FOR"),
                        color = AccentColor,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp
                        )
                    )

                    Text(
                        text = messages.pick(item.bestEs, item.bestEn),
                        color = MutedTextColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

/**
 * One feature line: a check mark next to the text, top-aligned so the mark stays beside the first
 * line when the text wraps.
 */
@Composable
private fun PackageFeature(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The mark uses the same bodySmall style as the text, so the two line up on the same
        // baseline size.
        Text(
            text = "✓",
            color = AccentColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )

        // Limited to two lines to keep rows compact. Longer feature text is cut off after the
        // second line.
        Text(
            text = text,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Labour-only offer card, separate from the three tiers. Its lists are built here from the
 * language field rather than taken from packages, and its quote button always sends
 * ServicePackage.bartenderEssentials. Unlike PackageCard, it has no fixed height, so only
 * animateContentSize shapes the open and close.
 */
@Composable
internal fun BartenderEssentialsCard(
    messages: ErrorMessages,
    onBook: (ServicePackage?) -> Unit
) {
    // No key is passed because a single instance is shown, so the flag is saved under its position
    // in the composition. It starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // Only an exact "es" gives Spanish; every other value gives the English lists. The lists are
    // plain values recomputed on each recomposition, not remembered.
    val includes = if (messages.language == "es") {
        listOf(
            "Bartender(s) profesional(es) con certificación BASSET",
            "Montaje completo de la estación de bar",
            "Desmontaje y limpieza básica",
            "Kit profesional de herramientas de bartender",
            "Shakers, jiggers, coladores y cucharas de bar",
            "Maceradores, sacacorchos y destapadores",
            "Vertedores, tapetes y herramientas para guarniciones",
            "Organización y manejo de hielo durante el servicio",
            "Preparación de cócteles, cerveza, vino y bebidas sin alcohol",
            "Servicio responsable de alcohol y coordinación previa"
        )
    } else {
        listOf(
            "BASSET-certified professional bartender(s)",
            "Complete bar setup",
            "Bar breakdown and basic cleanup",
            "Professional bartender tool kit",
            "Shakers, jiggers, strainers and bar spoons",
            "Muddlers, wine keys and bottle openers",
            "Pour spouts, bar mats and garnish tools",
            "Bar organization and ice management during service",
            "Cocktail, beer, wine and non-alcoholic beverage service",
            "Responsible alcohol service and pre-event coordination"
        )
    }

    // Items the client supplies, shown under YOU PROVIDE with the default check marker.
    val clientProvides = if (messages.language == "es") {
        listOf("Alcohol", "Mezcladores", "Hielo", "Guarniciones e ingredientes", "Cristalería o vasos")
    } else {
        listOf("Alcohol", "Mixers", "Ice", "Garnishes and ingredients", "Glassware or cups")
    }

    // Optional extras. They are passed with a plus marker so they read as additions rather than
    // included items.
    val addOns = if (messages.language == "es") {
        listOf(
            "Bar portátil",
            "Cristalería",
            "Hielo y mezcladores",
            "Personal adicional",
            "Menú personalizado y equipo especial"
        )
    } else {
        listOf(
            "Portable bar",
            "Glassware",
            "Ice and mixers",
            "Additional staff",
            "Custom menu and specialty equipment"
        )
    }

    // Spans the full column width, unlike the fixed 322 dp tier cards above it, and uses a
    // slightly heavier 1.2 dp accent border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor),
        border = BorderStroke(1.2.dp, AccentColor.copy(alpha = 0.45f))
    ) {
        Column(
            modifier = Modifier
                .background(
                    Brush.linearGradient(
                        listOf(AccentColor.copy(alpha = 0.13f), CardColor, CardColor)
                    )
                )
                .padding(19.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top
            ) {
                Surface(
                    modifier = Modifier.size(46.dp),
                    shape = RoundedCornerShape(14.dp),
                    color = AccentColor.copy(alpha = 0.14f)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.Rounded.LocalBar,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = AccentColor
                        )
                    }
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    Text(
                        text = messages.pick(
                            "SERVICIO FLEXIBLE · SOLO BARTENDER",
                            "FLEXIBLE SERVICE · LABOR ONLY"
                        ),
                        color = AccentColor,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp
                        )
                    )

                    // The offer name is not translated, like the tier names in packages.
                    Text(
                        text = "Bartender Essentials",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge.copy(fontFamily = FontFamily.Serif)
                    )
                }
            }

            Text(
                text = messages.pick(
                    "Tú proporcionas las bebidas. Nosotros llevamos el bartender, las herramientas y la ejecución.",
                    "You provide the beverages. We bring the bartender, tools, and service execution."
                ),
                color = MutedTextColor,
                style = MaterialTheme.typography.bodyMedium
            )

            // Three equal-weight badges with 8 dp gaps. Worked example: a 368 dp card minus 19 dp
            // padding on each side leaves 330 dp, so each badge is (330 − 16) / 3 ≈ 104.7 dp wide.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                EssentialsBadge(
                    Icons.Rounded.LocalBar,
                    messages.pick("Certificado", "Certified"),
                    Modifier.weight(1f)
                )
                EssentialsBadge(
                    Icons.Rounded.BusinessCenter,
                    messages.pick("Herramientas", "Tools"),
                    Modifier.weight(1f)
                )
                EssentialsBadge(
                    Icons.Rounded.Liquor,
                    messages.pick("Montaje", "Setup"),
                    Modifier.weight(1f)
                )
            }

            // The click handler is on the 46 dp Surface, so tapping anywhere on the bar flips
            // expanded.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clickable { expanded = !expanded },
                shape = RoundedCornerShape(14.dp),
                color = AccentColor.copy(alpha = 0.12f)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (expanded) {
                            messages.pick("Ocultar detalles", "Hide details")
                        } else {
                            messages.pick("Ver detalles", "View details")
                        },
                        color = AccentColor,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = if (expanded) "−" else "+",
                        color = AccentColor,
                        fontSize = 20.sp
                    )
                }
            }

            // The expanded block is inserted above the quote button, so the button moves down as
            // the card grows.
            if (expanded) {
                HorizontalDivider(color = BorderColor)

                EssentialsDetail(messages.pick("INCLUYE", "INCLUDES"), includes)

                EssentialsDetail(messages.pick("TÚ PROPORCIONAS", "YOU PROVIDE"), clientProvides)

                // The third argument overrides EssentialsDetail's default check marker.
                EssentialsDetail(
                    messages.pick("COMPLEMENTOS OPCIONALES", "OPTIONAL ADD-ONS"),
                    addOns,
                    "+"
                )

                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    Text(
                        text = messages.pick("IDEAL PARA", "BEST FOR"),
                        color = AccentColor,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp
                        )
                    )

                    Text(
                        text = messages.pick(
                            "Clientes que ya cuentan con bebidas e insumos y necesitan personal profesional y ejecución del servicio de bar.",
                            "Clients who already have beverages and supplies and need professional staffing and bar execution."
                        ),
                        color = MutedTextColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // Kept outside the expanded block, so this offer can be quoted without opening the
            // details.
            OutlinedButton(
                onClick = { onBook(ServicePackage.bartenderEssentials) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = LightTextColor),
                border = BorderStroke(1.2.dp, AccentColor.copy(alpha = 0.82f))
            ) {
                Text(
                    text = messages.pick("Cotizar Bartender Essentials", "Quote Bartender Essentials"),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * 56 dp tall tile with an accent icon over a label. Its width comes entirely from the caller's
 * modifier.
 */
@Composable
private fun EssentialsBadge(
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.height(56.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.White.copy(alpha = 0.035f)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AccentColor
            )

            Spacer(modifier = Modifier.height(5.dp))

            // Single line at 9 sp, so a long translation is cut off rather than making the tile
            // taller.
            Text(
                text = label,
                color = MutedTextColor,
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }
    }
}

/**
 * Titled list used three times by the essentials card. Item text has no line limit, so long
 * entries wrap fully, unlike PackageFeature's two lines. An empty list would show only the title.
 */
@Composable
private fun EssentialsDetail(
    title: String,
    items: List<String>,
    marker: String = "✓"
) {
    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
        Text(
            text = title,
            color = AccentColor,
            style = MaterialTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
        )

        // Each entry gets its own row, with the marker aligned to the top of the first text line.
        items.forEach { item ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = marker,
                    color = AccentColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )

                Text(
                    text = item,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Three numbered steps in one card. Titles and descriptions come from pick, while the step numbers
 * are fixed strings. Each step is told whether it is last, so the timeline connector stops after
 * the final step.
 */
@Composable
internal fun Process(
    messages: ErrorMessages
) {
    // Triples of (number, title, description), unpacked by destructuring in the loop below. Their
    // order is the display order.
    val steps = listOf(
        Triple(
            "01",
            messages.pick("Cuéntanos sobre tu evento", "Tell us about your event"),
            messages.pick(
                "Fecha, ubicación, invitados y el estilo que imaginas.",
                "Date, location, guest count, and the style you envision."
            )
        ),
        Triple(
            "02",
            messages.pick("Recibe una propuesta", "Receive a proposal"),
            messages.pick(
                "Diseñamos una experiencia y cotización a tu medida.",
                "We design a custom experience and quote for you."
            )
        ),
        Triple(
            "03",
            messages.pick("Confirma y celebra", "Confirm and celebrate"),
            messages.pick(
                "Nos ocupamos del bar para que disfrutes el momento.",
                "We handle the bar so you can enjoy every moment."
            )
        )
    )

    // Label, heading and card are spaced 16 dp apart. Inside the card, the steps control their own
    // spacing through padding.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = messages.pick("ASÍ DE FÁCIL", "IT'S THAT SIMPLE"),
            color = AccentColor,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.05.sp
            )
        )

        Text(
            text = messages.pick("De la idea al primer brindis.", "From the idea to the first toast."),
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif
            )
        )

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(22.dp),
            colors = CardDefaults.cardColors(containerColor = CardColor),
            border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.2f))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.linearGradient(listOf(CardColor, Color(0xFF151412))))
                    .padding(horizontal = 18.dp, vertical = 20.dp)
            ) {
                // isLast is true only for the final index, here 2 of 0–2. That step gets no
                // connector and no bottom padding.
                steps.forEachIndexed { index, (number, title, description) ->
                    ProcessStep(
                        number,
                        title,
                        description,
                        index == steps.lastIndex
                    )
                }
            }
        }
    }
}

/**
 * One timeline row: a 34 dp numbered circle with an optional line under it on the left, and text
 * on the right. The connector's 58 dp height is fixed, not measured from the text, so circle
 * spacing depends on that constant and the text column's height together.
 */
@Composable
private fun ProcessStep(
    number: String,
    title: String,
    description: String,
    isLast: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The left column's height is 34 dp for the last step and 34 + 58 = 92 dp for the others.
        // The row takes the taller of this column and the text column.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Surface(
                modifier = Modifier.size(34.dp),
                shape = CircleShape,
                color = AccentColor
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        text = number,
                        color = BackgroundColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Connector line to the next step.
            if (!isLast) {
                // 1 dp line fading from 60% to 12% accent alpha, so it trails off toward the next
                // circle.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(58.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    AccentColor.copy(alpha = 0.6f),
                                    AccentColor.copy(alpha = 0.12f)
                                )
                            )
                        )
                )
            }
        }

        // The 4 dp top padding nudges the title toward the middle of the 34 dp circle. The 22 dp
        // bottom padding on all but the last step adds room before the next row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 4.dp, bottom = if (isLast) 0.dp else 22.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Serif
                )
            )

            Text(
                text = description,
                color = MutedTextColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Service-area call to action. Its action is a clickable Surface rather than a Button, and a tap
 * calls onBook(null). With the default parameter, the pill has no effect.
 */
@Composable
internal fun ServiceArea(
    messages: ErrorMessages,
    onBook: (ServicePackage?) -> Unit = {}
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 20.dp,
                shape = RoundedCornerShape(24.dp),
                ambientColor = Color.Black.copy(alpha = 0.28f),
                spotColor = Color.Black.copy(alpha = 0.28f)
            ),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor),
        border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.28f))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(Color(0xFF1B1A15), CardColor)))
                .padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Surface(
                    modifier = Modifier.size(44.dp),
                    shape = CircleShape,
                    color = AccentColor.copy(alpha = 0.12f),
                    border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.24f))
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.Rounded.LocationOn,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = AccentColor
                        )
                    }
                }

                Text(
                    text = messages.pick("SERVICIO DONDE LO NECESITES", "SERVICE WHEREVER YOU NEED IT"),
                    color = AccentColor,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.95.sp
                    )
                )
            }

            // Marked as a heading like the other section titles, so it can be reached by heading
            // navigation.
            Text(
                text = messages.pick(
                    "Llevamos la experiencia Velvet Pour hasta tu evento.",
                    "We bring the Velvet Pour experience to your event."
                ),
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif
                )
            )

            Text(
                text = messages.pick(
                    "Comparte la dirección y confirmaremos disponibilidad en tu cotización.",
                    "Share the address and we'll confirm availability in your quote."
                ),
                color = MutedTextColor,
                style = MaterialTheme.typography.bodyMedium
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.LocationOn,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AccentColor
                )

                Text(
                    text = messages.pick(
                        "Chicago · Estados Unidos · Destinos",
                        "Chicago · Nationwide · Destinations"
                    ),
                    color = AccentColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // The whole 54 dp pill is the tap target and asks for a general quote with no package
            // chosen.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .clickable { onBook(null) },
                shape = RoundedCornerShape(27.dp),
                color = AccentColor.copy(alpha = 0.08f),
                border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.72f))
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = messages.pick("Consultar disponibilidad", "Check availability"),
                        color = AccentColor,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * A header plus one card per event type, all display only. Card numbers come from list position
 * rather than the data, so reordering the triples renumbers the cards.
 */
@Composable
internal fun EventTypes(
    messages: ErrorMessages
) {
    // Triples of (icon, title, description) in display order.
    val eventTypes = listOf(
        Triple(
            Icons.Rounded.Favorite,
            messages.pick("Bodas y celebraciones", "Weddings & celebrations"),
            messages.pick(
                "Menús personalizados y servicio coordinado para disfrutar cada momento.",
                "Custom menus and coordinated service so you can enjoy every moment."
            )
        ),
        Triple(
            Icons.Rounded.BusinessCenter,
            messages.pick("Eventos corporativos", "Corporate events"),
            messages.pick(
                "Presentación profesional adaptada a tu marca, equipo o invitados.",
                "Professional presentation tailored to your brand, team, or guests."
            )
        ),
        Triple(
            Icons.Rounded.Celebration,
            messages.pick("Fiestas privadas", "Private parties"),
            messages.pick(
                "Una propuesta flexible que transforma reuniones en experiencias memorables.",
                "A flexible proposal that turns gatherings into memorable experiences."
            )
        )
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = messages.pick("CADA CELEBRACIÓN ES DISTINTA", "EVERY CELEBRATION IS DIFFERENT"),
            color = AccentColor,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.05.sp
            )
        )

        Text(
            text = messages.pick("Una experiencia para cada momento.", "An experience for every moment."),
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif
            )
        )

        // index + 1 is zero-padded to two digits: index 0 gives "01" and index 2 gives "03". A
        // tenth entry would give "10".
        eventTypes.forEachIndexed { index, (icon, title, description) ->
            EventTypeCard(
                "%02d".format(index + 1),
                icon,
                title,
                description
            )
        }
    }
}

/**
 * Card with a large faint number behind an icon tile and text. The number comes first in the Box,
 * so the row drawn after it paints on top.
 */
@Composable
private fun EventTypeCard(
    number: String,
    icon: ImageVector,
    title: String,
    description: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.12f))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(CardColor, Color(0xFF141412))))
                .padding(18.dp)
        ) {
            // 54 sp serif at 5.5% accent alpha, anchored to the top-end corner. It is shifted 2 dp
            // right and 12 dp up, so part of it sits in the card's 18 dp padding.
            Text(
                text = number,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 2.dp, y = (-12).dp),
                color = AccentColor.copy(alpha = 0.055f),
                fontSize = 54.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top
            ) {
                Surface(
                    modifier = Modifier.size(44.dp),
                    shape = RoundedCornerShape(14.dp),
                    color = AccentColor.copy(alpha = 0.11f),
                    border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.19f))
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = AccentColor
                        )
                    }
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(7.dp)
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.Serif
                        )
                    )

                    Text(
                        text = description,
                        color = MutedTextColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Accordion of question cards where at most one answer is open at a time. The whole card is the
 * click target. Its accessibility data reports a button role plus an expanded or collapsed state
 * description.
 */
@Composable
internal fun Faqs(
    messages: ErrorMessages
) {
    // Pairs built with to, so the loop below unpacks each entry into (question, answer). The list
    // order is both the display order and the index stored in expandedIndex.
    val faqs = listOf(
        messages.pick(
            "¿Cómo funciona su servicio de bar móvil?",
            "How does your mobile bar service work?"
        ) to messages.pick(
            "Operamos principalmente como un servicio de bar de contratación en seco. Proporcionamos todo lo necesario para una experiencia excepcional: mixólogos profesionales, menús de cócteles personalizados, jugos frescos, jarabes elaborados en casa, guarniciones, hielo, cristalería o vasos, herramientas de bar y montaje y desmontaje. Conforme a las regulaciones locales, el cliente proporciona físicamente el alcohol; nosotros lo guiamos paso a paso con una lista de compra precisa basada en el número de invitados y el menú.",
            "We operate primarily as a dry-hire bar service. We provide everything needed for an exceptional beverage experience: professional mixologists, custom cocktail menus, fresh juices, house-made syrups, garnishes, ice, drinkware, bar tools, setup, and breakdown. Per local regulations, the client provides the alcohol; we guide them with a precise shopping list based on guest count and menu."
        ),
        messages.pick(
            "¿Sirven shots o bebidas sin hielo?",
            "Do you serve shots or drinks ordered neat?"
        ) to messages.pick(
            "No. Todas las bebidas con destilados se sirven con hielo para cumplir las normas de servicio responsable y asegurar temperatura y dilución adecuadas.",
            "No. All spirit-based drinks are served over ice to follow responsible-service rules and ensure proper temperature and dilution."
        ),
        messages.pick("¿Cuentan con seguro?", "Are you insured?") to messages.pick(
            "Sí. Contamos con responsabilidad civil general y responsabilidad por bebidas alcohólicas; podemos proporcionar un Certificado de Seguro al lugar.",
            "Yes. We carry general and liquor liability insurance and can provide a Certificate of Insurance to the venue."
        ),
        messages.pick("¿Sus bartenders están certificados?", "Are your bartenders certified?") to messages.pick(
            "Sí. Nuestro personal cuenta con certificaciones vigentes como BASSET en Illinois o TIPS a nivel nacional.",
            "Yes. Our staff hold current certifications such as BASSET in Illinois or TIPS nationally."
        ),
        messages.pick(
            "¿Ofrecen opciones para eventos pet-friendly?",
            "Do you offer options for pet-friendly events?"
        ) to messages.pick(
            "Sí. Podemos preparar paw-tails sin alcohol e ingredientes aptos para perros, adaptados a restricciones y políticas del lugar.",
            "Yes. We can prepare alcohol-free paw-tails with dog-safe ingredients, tailored to restrictions and venue policies."
        ),
        messages.pick(
            "¿Sus servicios son inclusivos para todas las personas y comunidades?",
            "Are your services inclusive of all people and communities?"
        ) to messages.pick(
            "Absolutamente. Celebramos el amor y la diversidad, y mantenemos una política de respeto y cero discriminación.",
            "Absolutely. We celebrate love and diversity and maintain a policy of respect and zero discrimination."
        ),
        messages.pick("¿Cuándo recibiré mi cotización?", "When will I receive my quote?") to messages.pick(
            "Respondemos normalmente dentro de 24 a 48 horas.",
            "We typically respond within 24 to 48 hours."
        ),
        messages.pick("¿Los paquetes se pueden personalizar?", "Can packages be customized?") to messages.pick(
            "Sí. La propuesta final se adapta a tu evento.",
            "Yes. The final proposal is tailored to your event."
        ),
        messages.pick("¿Cómo confirmo mi evento?", "How do I confirm my event?") to messages.pick(
            "Ingresa a tu cuenta, revisa el importe y realiza el pago seguro con Square.",
            "Sign in, review the amount, and make a secure payment with Square."
        ),
        messages.pick("¿Ofrecen servicio fuera de Chicago?", "Do you provide service outside Chicago?") to messages.pick(
            "Sí. Ofrecemos servicio en los 50 estados y destinos internacionales seleccionados, sujeto a disponibilidad, traslado y requisitos locales.",
            "Yes. We serve all 50 states and select international destinations, subject to availability, travel, and local requirements."
        )
    )

    // Index of the expanded question, -1 when all are collapsed.
    var expandedIndex by rememberSaveable { mutableIntStateOf(0) }

    // The saved index starts at 0, so the first answer is open on first display. Because it is an
    // Int in rememberSaveable, the choice survives configuration changes.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = messages.pick("PREGUNTAS FRECUENTES", "FREQUENTLY ASKED QUESTIONS"),
            color = AccentColor,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.05.sp
            )
        )

        Text(
            text = messages.pick("Antes del primer brindis.", "Before the first toast."),
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif
            )
        )

        // isExpanded compares this card's index with the single saved index. Storing a new index
        // is therefore what closes whichever card was open before.
        faqs.forEachIndexed { index, (question, answer) ->
            val isExpanded = expandedIndex == index

            // animateContentSize smooths the height change as the answer appears or disappears.
            // semantics merges the card's texts into one node and adds role and state, and
            // clickable adds the tap with the same Button role.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .semantics(mergeDescendants = true) {
                        role = Role.Button
                        // The description follows isExpanded, so after each tap a screen reader
                        // can announce the card's new state.
                        stateDescription = if (isExpanded) {
                            messages.pick("Expandida", "Expanded")
                        } else {
                            messages.pick("Contraída", "Collapsed")
                        }
                    }
                    .clickable(role = Role.Button) {
                        // Tapping the open card stores -1, closing all of them; tapping any other
                        // card stores its index. Worked example: with card 0 open, tapping card 3
                        // stores 3, and tapping card 3 again stores -1.
                        expandedIndex = if (isExpanded) -1 else index
                    },
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = CardColor),
                border = BorderStroke(
                    1.dp,
                    if (isExpanded) AccentColor.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.1f)
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.linearGradient(listOf(CardColor, Color(0xFF141412))))
                        .padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = question,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily.Serif
                            )
                        )

                        // Open cards show a solid accent badge with a dark minus. Closed cards
                        // show a faint fill with an accent border and a plus.
                        Surface(
                            modifier = Modifier.size(34.dp),
                            shape = CircleShape,
                            color = if (isExpanded) {
                                AccentColor
                            } else {
                                AccentColor.copy(alpha = 0.08f)
                            },
                            border = if (isExpanded) {
                                null
                            } else {
                                BorderStroke(1.dp, AccentColor.copy(alpha = 0.34f))
                            }
                        ) {
                            Box(contentAlignment = Alignment.Center) {
                                Text(
                                    text = if (isExpanded) "−" else "+",
                                    color = if (isExpanded) BackgroundColor else AccentColor,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }

                    if (isExpanded) {
                        // IntrinsicSize.Min gives the row a definite height equal to the answer
                        // text's height. The 2 dp bar's fillMaxHeight then stretches exactly along
                        // the answer.
                        Row(
                            modifier = Modifier.height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Accent bar beside the answer. Its height comes only from the row's
                            // intrinsic height, not from any fixed size.
                            Box(
                                modifier = Modifier
                                    .width(2.dp)
                                    .fillMaxHeight()
                                    .background(
                                        AccentColor.copy(alpha = 0.75f),
                                        RoundedCornerShape(1.dp)
                                    )
                            )

                            Text(
                                text = answer,
                                color = MutedTextColor,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Closing call to action. Its button calls onBook(null), the same general request as the hero.
 */
@Composable
internal fun FinalCta(
    messages: ErrorMessages,
    onBook: (ServicePackage?) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 22.dp,
                shape = RoundedCornerShape(26.dp),
                ambientColor = Color.Black.copy(alpha = 0.3f),
                spotColor = Color.Black.copy(alpha = 0.3f)
            ),
        shape = RoundedCornerShape(26.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor),
        border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.3f))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(Color(0xFF1E1C14), CardColor)))
                .padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(17.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.Star,
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    tint = AccentColor
                )

                Text(
                    text = messages.pick("TU CELEBRACIÓN COMIENZA AQUÍ", "YOUR CELEBRATION STARTS HERE"),
                    color = AccentColor,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.05.sp
                    )
                )
            }

            Text(
                text = messages.pick(
                    "Diseñemos una experiencia extraordinaria.",
                    "Let's design an extraordinary experience."
                ),
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif
                )
            )

            Text(
                text = messages.pick(
                    "La solicitud es gratuita y sin compromiso.",
                    "The request is free and comes with no obligation."
                ),
                color = MutedTextColor,
                style = MaterialTheme.typography.bodyMedium
            )

            // The only filled Button on the screen: accent background with BackgroundColor text.
            // This sets it apart from the outlined and Surface-based quote actions.
            Button(
                onClick = { onBook(null) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(17.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AccentColor,
                    contentColor = BackgroundColor
                ),
                contentPadding = PaddingValues(horizontal = 18.dp)
            ) {
                Text(
                    text = messages.pick("Solicitar cotización", "Request a quote"),
                    fontWeight = FontWeight.Bold
                )
            }

            // Two small information rows with fixed 18 dp spacing. Neither row is clickable.
            Row(
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.Top
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Rounded.LocalBar,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = MutedTextColor
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = messages.pick("Sin compromiso", "No obligation"),
                        color = MutedTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Rounded.Schedule,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = MutedTextColor
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = messages.pick("Respuesta 24–48 h", "Reply in 24–48 h"),
                        color = MutedTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun Footer(
    messages: ErrorMessages
) {
    // Read during composition so the click lambdas below can hand web and mailto links to the
    // platform's URI handler.
    val uriHandler = LocalUriHandler.current

    // Builds ordered (label, url) pairs. Each of the three web entries is guarded by a startsWith
    // check on its own literal. Their order here is the order the labels appear in the row.
    val links = buildList {
        if ("https://velvetpour.example/privacy".startsWith("https://")) {
            add(messages.pick("Privacidad", "Privacy") to "https://velvetpour.example/privacy")
        }
        if ("https://velvetpour.example/terms".startsWith("https://")) {
            add(messages.pick("Términos", "Terms") to "https://velvetpour.example/terms")
        }
        if ("https://velvetpour.example/account-deletion".startsWith("https://")) {
            add(
                messages.pick("Eliminar cuenta", "Delete account") to
                    "https://velvetpour.example/account-deletion"
            )
        }
        // Appended after the web entries with no guard, so it is the last link. Its scheme is
        // mailto rather than https.
        add(messages.pick("Soporte", "Support") to "mailto:info@velvetpour.example")
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            AccentColor.copy(alpha = 0.45f),
                            BorderColor,
                            Color.Transparent
                        )
                    )
                )
        )

        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = "Velvet Pour Co.",
            modifier = Modifier
                .width(158.dp)
                .height(64.dp),
            contentScale = ContentScale.Fit
        )

        Text(
            text = messages.pick("Coctelería que evoluciona contigo.", "Cocktails that evolve with you."),
            color = MutedTextColor,
            style = MaterialTheme.typography.bodyMedium
        )

        // FlowRow moves labels to a new line when the width runs out, with 16 dp between labels
        // and 9 dp between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            links.forEach { (label, url) ->
                Text(
                    text = label,
                    // With no app for the link (no browser or mail app), the tap does nothing instead of crashing.
                    modifier = Modifier.clickable { runCatching { uriHandler.openUri(url) } },
                    color = AccentColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        // The year comes from the device clock in the default time zone each time this composes,
        // so the notice follows the current year without code changes.
        Text(
            text = "© ${Year.now().value} Velvet Pour Co.",
            color = MutedTextColor.copy(alpha = 0.72f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Section wrapper: an upper-cased accent label, a subtitle marked as a heading, then the caller's
 * content, all stacked with one spacing value. content runs in ColumnScope, so callers can use
 * Column-only modifiers such as weight or align.
 */
@Composable
internal fun HomeSection(
    title: String,
    subtitle: String,
    spacing: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // uppercase() is applied here, so callers pass the title in normal case, as the services
        // section does.
        Text(
            text = title.uppercase(),
            color = AccentColor,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.1.sp
            )
        )

        Text(
            text = subtitle,
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium
        )

        // Children are placed directly in this Column, so spacing also separates each child from
        // the next. In the services section, that puts 16 dp between the cards.
        content()
    }
}
