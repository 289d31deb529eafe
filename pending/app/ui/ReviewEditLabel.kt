package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import c1.dl

/**
 * Centers an 18 dp edit icon whose accessibility text includes the field name.
 */
internal class ReviewEditLabel(
    private val field: String
) {
    @Composable
    fun Content() {
        Box(contentAlignment = a2.c_2.a.i()) {
            Icon(
                imageVector = dl.a(u0.a_2.c_2.a),
                contentDescription = "Edit $field",
                modifier = Modifier.size(18.dp),
                tint = accentSoft
            )
        }
    }
}
