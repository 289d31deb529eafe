package app.ui

import androidx.compose.runtime.Composable

/**
 * Each lambda is built once and reused, so every caller passes the same instance and the value
 * stays stable between recompositions.
 */
object ComposableSingletons3 {
    val boxIcon22: @Composable () -> Unit = { Icon22Lambda.renderIcon() }

    val boxIcon25: @Composable () -> Unit = { Icon25Lambda.renderIcon() }

    val boxIcon23: @Composable () -> Unit = { Icon23Lambda.renderIcon() }

    val boxIcon20: @Composable () -> Unit = { Icon20Lambda.renderIcon() }
}
