/*
 * Builds the card body that shows a payment reference and lets the user copy it. A bold label sits
 * above a row that holds the selectable reference text and a copy icon button. Tapping the button
 * puts the reference on the system clipboard under a localized label and shows a confirmation
 * toast. The context, errors and reference fixed at construction feed both the displayed text and
 * the click handler.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ReferenceCardContent(private val errors: ErrorMessages, private val context: Context, private val reference: String) {
    @Composable
    fun Content(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp)
        ) {
            Text(
                text = errors.select("REFERENCIA SQUARE", "SQUARE REFERENCE"),
                color = getAccentSoft(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
                letterSpacing = 1.1.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the reference text all the width left after the 40 dp button, so
                // a long reference wraps instead of pushing the button off the row.
                SelectionContainer(modifier = Modifier.weight(1f)) {
                    PaymentTextLine(reference).Content()
                }

                // Because the lambda is keyed on context, errors and reference, it is kept across
                // recompositions and rebuilt only when one of these changes, so the button
                // receives a stable onClick.
                val onCopyClick = remember(context, errors, reference) {
                    {
                        val clipboard =
                            context.getSystemService(ClipboardManager::class.java)
                        // If getSystemService returns null, the ?. call skips setting the clip and
                        // nothing is copied.
                        clipboard?.setPrimaryClip(
                            ClipData.newPlainText(
                                errors.select("Referencia de pago", "Payment reference"),
                                reference
                            )
                        )
                        Toast.makeText(
                            context,
                            errors.select("Referencia copiada", "Reference copied"),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                IconButton(
                    onClick = onCopyClick,
                    modifier = Modifier.size(40.dp),
                ) {
                    CopyReferenceIcon(errors).Content()
                }
            }
        }
    }
}
