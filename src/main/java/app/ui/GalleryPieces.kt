package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A metadata field of the gallery review form; input past maxLength is cut off. */
@Composable
fun ReviewTextField(
    label: String,
    placeholder: String,
    value: String,
    maxLength: Int,
    multiline: Boolean,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
) {
    // Pasted text longer than maxLength is cut before onValueChange, so the counter never goes
    // past maxLength. take throws for a negative count, so maxLength must not be negative. A
    // multiline field starts three lines tall.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        supportingText = { Text("${value.length}/$maxLength") },
        singleLine = !multiline,
        minLines = if (multiline) 3 else 1,
    )
}

@Composable
fun EmptyGalleryMessage(strings: ErrorMessages) {
    Text(
        strings.select("Aún no hay fotos ni videos.", "There are no photos or videos yet."),
        Modifier.fillMaxWidth().padding(vertical = 28.dp),
        color = MutedTextColor,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}
