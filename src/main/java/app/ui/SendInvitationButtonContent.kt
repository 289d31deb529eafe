/*
 * Draws the inside of the send-invitation button as a full-width row: a leading status glyph, the
 * localized label and a round trailing badge. The leading glyph depends on the saving flag in
 * AdministratorAccessState, read through a Compose State so the row recomposes when that flag
 * changes.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The State is held rather than its value, so state.value is read during composition and later
 * updates reach this content.
 */
internal class SendInvitationButtonContent(
    private val messages: ErrorMessages,
    private val state: State<AdministratorAccessState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Start padding is 18 dp but end padding only 7 dp, so the trailing badge sits close to
        // the right edge while the icon keeps room on the left.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 54.dp)
                .padding(start = 18.dp, top = 7.dp, end = 7.dp, bottom = 7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While saving is true a 20 dp spinner replaces the send icon; both are 20 dp, so the
            // label does not shift when they swap.
            if (state.value.saving) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = accentSoft,
                    strokeWidth = 2.dp,
                )
            } else {
                // The description is null because the label beside it already names the action.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the label all remaining row width, which pushes the badge to the
            // end of the row.
            Text(
                messages.select("Enviar invitación", "Send invitation"),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
            )
            // contentColor accentDeep becomes the default content colour for whatever
            // invitationArrowIcon draws inside the circle.
            Surface(
                shape = CircleShape,
                color = accentSoft,
                contentColor = accentDeep,
                content = AdministratorAccessComposables.invitationArrowIcon,
            )
        }
    }
}
