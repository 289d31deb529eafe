package app.ui

import androidx.compose.runtime.Composable

/**
 * Each lambda is built once and reused, so every caller passes the same instance and the value
 * stays stable between recompositions.
 */
object DecorativeIcons {
    /**
     * Each lambda only calls renderIcon, so size and tint changes belong in the icon object.
     */
    val forwardArrowIcon: @Composable () -> Unit = { ForwardArrowIcon.renderIcon() }

    val localBarIcon: @Composable () -> Unit = { CenteredLocalBarIcon.renderIcon() }

    val pinDropIcon: @Composable () -> Unit = { PinDropIcon.renderIcon() }

    val smallForwardArrowIcon: @Composable () -> Unit = { SmallForwardArrowIcon.renderIcon() }
}
