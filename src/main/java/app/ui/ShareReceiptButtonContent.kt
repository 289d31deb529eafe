package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ShareReceiptButtonContent(private val errors: ErrorMessages){
    @Composable
    fun Content(rowScope: RowScope) {
        // Only the localized label is drawn here, in the primary text color.
        Text(
            text = errors.select("Compartir recibo", "Share receipt"),
            color = getPrimaryText()
        )
    }
}
