/*
 * Draws the package's icon at 25 dp, tinted accentSoft and anchored to the top-start corner of its
 * Box.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PackageCardIcon(private val pkg: HomePackage) {
    @Composable
    fun Render() {
        Box(contentAlignment = Alignment.TopStart) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = pkg.icon,
                contentDescription = null,
                tint = accentSoft,
                modifier = Modifier.size(25.dp),
            )
        }
    }
}
