package app.ui

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

// Puts the saved navigation bar color back when the effect leaves the composition.
internal class RestoreNavigationBarColor(
    private val color: Int?,
    private val window: Window
) : DisposableEffectResult {
    /**
     * A null color means nothing was saved, so the current navigation bar color stays as it is.
     */
    override fun dispose() {
        color?.let {
            window.navigationBarColor = it
        }
    }
}
