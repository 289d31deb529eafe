/*
 * Supplies scaffold content that places the offline banner in a column, using the given context
 * and error messages.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal class ScaffoldContentLambda(
    val context: Context,
    val errorMessages: ErrorMessages,
) {
    @Composable
    fun Content() {
            Column {
                // Banner offline global para todas las pantallas
                OfflineBanner(context = context, errorMessages = errorMessages)
            }
    }
}
