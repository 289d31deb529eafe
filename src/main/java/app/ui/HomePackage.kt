/*
 * Holds one package option: its ServicePackage id, a name, an icon, and each text field, including
 * the feature lists, as paired Es and En variants.
 */
package app.ui

import app.domain.ServicePackage

import androidx.compose.ui.graphics.vector.ImageVector

internal data class HomePackage(
    val id: ServicePackage,
    val name: String,
    val icon: ImageVector,
    val eyebrowEs: String,
    val eyebrowEn: String,
    val descriptionEs: String,
    val descriptionEn: String,
    val featuresEs: List<String>,
    val featuresEn: List<String>,
    val bestEs: String,
    val bestEn: String,
)
