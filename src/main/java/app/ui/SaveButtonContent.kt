/*
 * Renders the inside of the save button from an AccountSettingsState held in a Compose State.
 * Reading state.value.saving during composition subscribes this content, so it recomposes when
 * saving flips and swaps the label and round arrow for ButtonActivityIndicator. In this code the
 * editable flag only changes colours: accentSoft and accentDeep when true, borderColor and
 * outlineColor when false.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
internal fun SaveButtonContent(
    errors: ErrorMessages,
    editable: Boolean,
    state: State<AccountSettingsState>
) {
    // The uneven padding, 20dp at the start and 8dp elsewhere, lets the 34dp round icon sit close
    // to the end edge.
    Row(
        modifier = Modifier
            .heightIn(min = 54.dp)
            .padding(start = 20.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While saving, a progress indicator replaces the label and the round icon
        if (state.value.saving) {
            ButtonActivityIndicator(errors.select("Guardando…", "Saving…"))
        } else {
            // weight(1f) makes the label fill the spare width so the circle stays at the end.
            Text(
                text = errors.select("Guardar información", "Save information"),
                color = if (editable) accentSoft else borderColor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            // RoundedCornerShape(50) means 50 percent corners, so the 34dp box becomes a circle
            // around an 18dp arrow.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .background(
                        if (editable) accentSoft else outlineColor,
                        RoundedCornerShape(50)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = if (editable) accentDeep else borderColor,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }
}
