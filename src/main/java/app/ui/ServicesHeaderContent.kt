/*
 * Builds the services section as a HomeSection with a bilingual title and subtitle. Its body is
 * FullServiceRowSection, which receives onSelect.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.domain.ServicePackage

@Composable
internal fun ServicesHeaderContent(messages: ErrorMessages, onSelect: (ServicePackage?) -> Unit) {
    HomeSection(
        title = messages.select("Nuestros servicios", "Our services"),
        subtitle = messages.select("Un bar diseñado alrededor de tu evento.", "A bar designed around your event."),
    ) {
        FullServiceRowSection(messages, onSelect)
    }
}
