/*
 * Builds one dark colour scheme, a type scale and a set of corner shapes, and hands all three to
 * MaterialTheme through ZenbeLiaTheme so composables inside it read them from the theme. The same
 * few private base colours are also exposed directly, through getter functions and many alias
 * properties and functions, for code that uses colours outside theme lookups. Every alias points
 * to one of the base values, so changing a base colour recolours each alias and scheme role that
 * points to it.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The JVM name keeps this getter apart from the getAccentSoft() function below and the lowercase
 * accentSoft property, which would otherwise all compile to the same getter signature; each
 * Color(Long) packs alpha, red, green and blue into the low 32 bits of the number.
 */
@get:JvmName("accentSoftColor")
val AccentSoft = Color(4292128567L)

private val AccentMuted = Color(4291407210L)

private val AccentDeep = Color(4278650889L)

private val AccentStrong = Color(4279703836L)

/**
 * Same value as AccentStrong; the scheme uses it for surface, and getPrimaryColor returns it.
 */
@get:JvmName("primaryColorValue")
val PrimaryColor = AccentStrong

private val SurfaceDim = Color(4279243284L)

private val OutlineGrey = Color(4280954162L)

val TextPrimary = Color(4294374381L)

@get:JvmName("borderColorValue")
val BorderColor = Color(4289374628L)

private val SuccessGreen = Color(4281259105L)

private val HighlightColor = Color(4294937130L)

/**
 * PrimaryTint and PrimaryDeep are aliases of AccentSoft and AccentDeep, feeding the primary,
 * onPrimary and background roles.
 */
private val PrimaryTint = AccentSoft

private val PrimaryDeep = AccentDeep

/**
 * The dark scheme puts PrimaryDeep under both primary content and the background, and TextPrimary
 * over background and surface. Changing one of those values recolors several roles at once.
 */
private val colorScheme = darkColorScheme(
    primary = PrimaryTint,
    onPrimary = PrimaryDeep,
    secondary = AccentMuted,
    background = PrimaryDeep,
    onBackground = TextPrimary,
    surface = PrimaryColor,
    onSurface = TextPrimary,
    surfaceVariant = SurfaceDim,
    onSurfaceVariant = BorderColor,
    error = Color(4294929264L),
    outline = OutlineGrey)

/**
 * The local style names do not match the Material slots they fill, for example headline goes to
 * displayLarge and label to bodyLarge; Typography slots left out keep Material's defaults.
 */
private val typography = run {
    val fontFamilies = FontFamily.Companion
    val fontFamily = fontFamilies.Serif
    val fontWeights = FontWeight.Companion
    val fontWeight = fontWeights.Bold
    val headline = TextStyle(
        fontSize = 52.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = 56.sp)
    val title = TextStyle(
        fontSize = 35.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = 39.sp)
    // Only headline and title set the serif family; the body, label, caption and overline styles
    // set none.
    val body = TextStyle(
        fontSize = 27.sp,
        fontWeight = fontWeight,
        lineHeight = 32.sp)
    val bodySmall = TextStyle(
        fontSize = 22.sp,
        fontWeight = fontWeights.Medium,
        lineHeight = 28.sp)
    val label = TextStyle(
        fontSize = 17.sp,
        lineHeight = 25.sp)
    val caption = TextStyle(
        fontSize = 15.sp,
        lineHeight = 21.sp)
    // Em spacing scales with the style's size: at 15 sp, 0.3 em comes to 4.5 sp between letters.
    val letterSpacing = 0.3.em
    val overline = TextStyle(
        fontSize = 15.sp,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing)
    Typography(
        displayLarge = headline,
        headlineLarge = title,
        headlineMedium = body,
        titleLarge = bodySmall,
        bodyLarge = label,
        bodyMedium = caption,
        labelLarge = overline)
}

/**
 * Arguments are positional in MaterialTheme's order: colour scheme, shapes, typography, then
 * content; extraSmall is not set, so it keeps the default shape.
 */
@Composable
fun ZenbeLiaTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme,
        Shapes(
            small = RoundedCornerShape(12.dp),
            medium = RoundedCornerShape(18.dp),
            large = RoundedCornerShape(24.dp),
            extraLarge = RoundedCornerShape(30.dp)),
        typography,
        content)
}

/**
 * Each getter returns its base value unchanged, so getPrimaryColor and getAccentStrong give the
 * same colour.
 */
fun getPrimaryColor() = PrimaryColor

fun getAccentSoft() = AccentSoft

fun getAccentMuted() = AccentMuted

fun getAccentDeep() = AccentDeep

fun getOutlineGrey() = OutlineGrey

fun getBorderColor() = BorderColor

fun getSuccessGreen() = SuccessGreen

fun getAccentStrong() = AccentStrong

fun getSurfaceDim() = SurfaceDim

fun getPrimaryText() = TextPrimary

fun getHighlightColor() = HighlightColor

fun getPrimaryTint() = PrimaryTint

fun getPrimaryDeep() = PrimaryDeep

/**
 * The screens read the palette under these names too; each name is one of the colours above.
 */
val accentSoft: Color @JvmName("accentSoftToken") get() = AccentSoft
/**
 * Function and property share the name accentSoft because the property's getter is renamed to
 * accentSoftToken on the JVM.
 */
fun accentSoft() = AccentSoft
val accentColor: Color @JvmName("accentColorToken") get() = AccentSoft
fun accentColor() = AccentSoft
val AccentColor = AccentSoft
val Accent = AccentSoft
val AccentGold = AccentSoft
val DashboardAccent = AccentSoft
val ProgressBadgeColor = AccentSoft
val PaymentDrawerAccentColor = AccentSoft
fun adminDrawerPrimaryColor() = AccentSoft
val borderColor: Color @JvmName("borderColorToken") get() = BorderColor
val MutedTextColor = BorderColor
val TextMuted = BorderColor
val textMuted: Color @JvmName("textMutedToken") get() = BorderColor
val InkMuted = BorderColor
val TextSecondaryColor = BorderColor
val SecondaryTextColor = BorderColor
val PaymentDrawerBorderColor = BorderColor
fun inactiveColor() = BorderColor
fun getIconTint() = BorderColor
val primaryTextColor: Color @JvmName("primaryTextColorToken") get() = TextPrimary
val LightTextColor = TextPrimary
val Ink = TextPrimary
val TextPrimaryColor = TextPrimary
val PrimaryTextColor = TextPrimary
val ForegroundColor = TextPrimary
fun inkColor() = TextPrimary
fun adminDrawerTextColor() = TextPrimary
/**
 * Both names resolve to the text colour TextPrimary rather than a surface colour.
 */
val PaymentDrawerCardColor = TextPrimary
val OnPrimaryColor = TextPrimary
val statusTextColor: Color @JvmName("statusTextColorToken") get() = TextPrimary
val textColor: Color @JvmName("textColorToken") get() = TextPrimary
val accentDeep: Color @JvmName("accentDeepToken") get() = AccentDeep
val BackgroundColor = AccentDeep
val Background = AccentDeep
/**
 * Same value as the scheme's onPrimary and background, which are both AccentDeep.
 */
val OnAccentColor = AccentDeep
val onAccentColor: Color @JvmName("onAccentColorToken") get() = AccentDeep
val accentStrong: Color @JvmName("accentStrongToken") get() = AccentStrong
val ChipColor = AccentStrong
@get:JvmName("cardColorValue")
val CardColor = AccentStrong
val CardSurface = AccentStrong
val SheetSurface = AccentStrong
val PanelColor = AccentStrong
val PanelBackground = AccentStrong
val surfaceColor = AccentStrong
fun panelSurfaceColor() = AccentStrong
fun adminDrawerGradientEndColor() = AccentStrong
fun adminDrawerSurfaceColor() = SurfaceDim
val ChipSurface = SurfaceDim
val SurfaceRaised = SurfaceDim
val ControlBackgroundColor = SurfaceDim
val ReferenceCardBackground = SurfaceDim
val outlineColor: Color @JvmName("outlineColorToken") get() = OutlineGrey
val Hairline = OutlineGrey
val HairlineSubtle = OutlineGrey
fun adminDrawerHighlightColor() = OutlineGrey
val successColor: Color @JvmName("successColorToken") get() = SuccessGreen
val ReferenceCardBorder = AccentMuted
fun brandPurple() = AccentMuted

/**
 * Groups three dialog lookups, each returning a base colour from above.
 */
object DialogColors {
    fun mutedText() = BorderColor
    fun headerText() = TextPrimary
    fun badgeBackground() = AccentStrong
}
