package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * backBadgeContent is a val, so one lambda instance is shared by every caller.
 */
internal object DashboardComposables {
    /** Arrow inside the accent circle of the "Back to requests" control. */
    val backBadgeContent: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.padding(8.dp).size(18.dp),
            tint = accentDeep
        )
    }
}

/**
 * Step badge of the request progress tracker: the current step shows its number on the accent
 * badge, a step already reached shows a check, a later step its number in the muted colour.
 */
@Composable
internal fun progressContent(index: Int, selected: Boolean, enabled: Boolean) {
    // selected is tested first, so the current step shows its number even when enabled is also
    // true.
    when {
        // index is zero-based, so step 0 shows as "1".
        selected -> Text("${index + 1}", color = accentDeep, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        enabled -> Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp), tint = accentSoft)
        else -> Text("${index + 1}", color = borderColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}
