/*
 * Row content for a button that leads back to the requests list: a bold localized label, then a
 * weighted spacer that pushes a round accent-coloured badge to the far end.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class BackToRequestsButtonContent(private val errors: ErrorMessages){
    @Composable
    fun Content(rowScope: RowScope) {
        Text(text = errors.select("Volver a solicitudes", "Back to requests"), fontWeight = FontWeight.Bold)
        // weight is only available in RowScope, so the caller passes its scope in.
        Spacer(modifier = with(rowScope) { Modifier.weight(1f) })
        Surface(
            shape = CircleShape,
            color = getAccentSoft(),
            content = DashboardComposables.backBadgeContent
        )
    }
}
