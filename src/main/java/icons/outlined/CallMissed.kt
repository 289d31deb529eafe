/*
 * Lazily builds a 24 by 24 dp vector made of one closed, black, non-zero-filled path, and keeps it
 * in a file-level variable. Every later call returns that same ImageVector instead of rebuilding
 * it.
 */
package icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first call builds the icon.
 */
private var callMissedVector: ImageVector? = null

public fun Icons.AutoMirrored.Outlined.callMissed(): ImageVector {
    val cached = callMissedVector
    if (cached != null) return cached
    val icon = ImageVector.Builder(
        name = "AutoMirrored.Outlined.CallMissed",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(19.59f, 7.0f)
            lineTo(12.0f, 14.59f)
            lineTo(6.41f, 9.0f)
            horizontalLineTo(11.0f)
            verticalLineTo(7.0f)
            // The left edge goes from (3,7) down 8 to (3,15), then right 2 to (5,15).
            horizontalLineTo(3.0f)
            verticalLineToRelative(8.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(-4.59f)
            // From (5,10.41) the outline goes diagonally to (12,17.41), then up to (21,8.41), then
            // back to the start at (19.59,7).
            lineToRelative(7.0f, 7.0f)
            lineToRelative(9.0f, -9.0f)
            lineTo(19.59f, 7.0f)
            close()
        }
    }.build()
    callMissedVector = icon
    return icon
}
