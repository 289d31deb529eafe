/*
 * Renders the review-and-edit form for one gallery file and starts its save. The caller owns all
 * form state as MutableState holders: this composable reads them to choose labels, colors and
 * enabled flags, and writes them back as the user edits. A language toggle decides which of two
 * title/description state pairs the two text fields show and change, so both languages are edited
 * in one screen. The save button raises isUploading, clears error and launches onSave on
 * saveScope. While the coroutine runs, every control that receives canEdit is disabled, and a
 * thrown exception's message is shown above the button.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.GalleryUploadMetadata
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Review screen body: a header bar, a scrollable form for the file's metadata
// and the save button. All inputs are disabled while an upload is running.
@Composable
fun GalleryUploadReviewContent(
    onBackClick: () -> Unit,
    source: GalleryUploadSource,
    strings: LocalizedStrings,
    isUploading: MutableState<Boolean>,
    isSelectedEs: MutableState<Boolean>,
    titleEs: MutableState<String>,
    titleEn: MutableState<String>,
    altEs: MutableState<String>,
    altEn: MutableState<String>,
    metadata: GalleryUploadMetadata,
    canSubmit: Boolean,
    saveScope: CoroutineScope,
    onSave: suspend (GalleryUploadMetadata) -> Unit,
    isImage: Boolean,
    isPublished: MutableState<Boolean>,
    sortOrder: MutableIntState,
    error: MutableState<String?>,
) {
    // Read during composition, so flipping isUploading recomposes the screen and toggles every
    // control that takes canEdit at once.
    val canEdit = !isUploading.value

    // systemBarsPadding keeps the header clear of the status and navigation bars; below it, the
    // weighted column takes the remaining height.
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Disabled while uploading, so this button cannot leave the screen while a save is
            // still running.
            Button(
                onClick = onBackClick,
                modifier = Modifier.widthIn(min = 80.dp).heightIn(min = 48.dp),
                enabled = canEdit,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = PanelColor, contentColor = AccentColor),
                border = BorderStroke(1.dp, BorderColor),
                contentPadding = PaddingValues(horizontal = 12.dp),
            ) { Text(strings.select("Volver", "Back")) }
            // A null source.item marks a file that has no saved item yet, giving the review title;
            // otherwise the screen edits an existing item.
            Text(
                text =
                    if (source.item == null) {
                        strings.select("Revisar contenido", "Review content")
                    } else {
                        strings.select("Editar contenido", "Edit content")
                    },
                modifier = Modifier.weight(1f),
                color = TextPrimaryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Balances the back button so the title stays centered.
            Spacer(Modifier.width(80.dp))
        }

        // weight(1f) gives the scroll area all height left after the header, so the save button
        // scrolls with the form instead of being pinned. Padding comes after verticalScroll, so it
        // lies inside the scrolled content.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            // The preview has a fixed 200dp height whatever the media's aspect ratio.
            GalleryUploadPreview(strings, source, Modifier.fillMaxWidth().height(200.dp))

            Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Text(
                    text = source.fileName,
                    color = TextPrimaryColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text =
                        buildString {
                            // "VIDEO" is the same word in both languages, so it skips
                            // strings.select; anything not flagged as an image gets this label.
                            append(if (isImage) strings.select("IMAGEN", "IMAGE") else "VIDEO")
                            append(" · ")
                            append(
                                if (source.sizeBytes > 0) {
                                    // Bytes are divided by 1024 twice and shown with one decimal,
                                    // e.g. 5,242,880 bytes gives 5.0 MB. The locale follows the UI
                                    // language, so the decimal separator matches that locale.
                                    String.format(
                                        if (strings.languageCode() == "es") Locale.forLanguageTag("es-MX") else Locale.US,
                                        "%.1f MB",
                                        source.sizeBytes / 1024.0 / 1024.0,
                                    )
                                } else {
                                    // A size of zero or less means the size is not known yet, so a
                                    // placeholder replaces the number.
                                    strings.select("Tamaño por verificar", "Size to be verified")
                                },
                            )
                        },
                    color = TextSecondaryColor,
                    fontSize = 12.sp,
                )
                Text(
                    text =
                        if (source.item == null) {
                            strings.select(
                                "El archivo aún no se ha subido ni publicado.",
                                "The file has not been uploaded or published yet.",
                            )
                        } else {
                            strings.select(
                                "Los cambios se aplicarán al guardar.",
                                "Changes will take effect when saved.",
                            )
                        },
                    color = AccentColor,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                )
            }

            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each pair is the flag written into isSelectedEs and a label in its own language,
                // shown the same whatever the UI language. Every button compares the current flag
                // with its own, so exactly one shows as selected.
                listOf(true to "Español", false to "English").forEach { (spanish, label) ->
                    Button(
                        onClick = { isSelectedEs.value = spanish },
                        modifier =
                            Modifier.weight(1f).heightIn(min = 44.dp).semantics {
                                // Exposes the chosen language to accessibility services, since
                                // only colors mark it visually.
                                selected = isSelectedEs.value == spanish
                            },
                        enabled = canEdit,
                        shape = CircleShape,
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor =
                                    if (isSelectedEs.value == spanish) AccentColor.copy(alpha = 0.08f) else PanelColor,
                                contentColor = if (isSelectedEs.value == spanish) AccentColor else TextSecondaryColor,
                            ),
                        border =
                            BorderStroke(
                                1.dp,
                                if (isSelectedEs.value == spanish) AccentColor.copy(alpha = 0.65f) else BorderColor,
                            ),
                    ) { Text(label) }
                }
            }

            // Appended to both field labels so the user sees which language the fields are
            // editing.
            val language = if (isSelectedEs.value) "ES" else "EN"
            // Value and setter both branch on isSelectedEs. Switching the toggle swaps which title
            // state is shown and written, and the other language's text stays in its own state.
            ReviewTextField(
                strings.select("Título", "Title") + " · $language",
                strings.select("Título", "Title"),
                if (isSelectedEs.value) titleEs.value else titleEn.value,
                160,
                false,
                canEdit,
                { if (isSelectedEs.value) titleEs.value = it else titleEn.value = it },
            )
            // Same language switching as the title, backed by altEs and altEn.
            ReviewTextField(
                strings.select("Descripción", "Description") + " · $language",
                strings.select("Descripción", "Description"),
                if (isSelectedEs.value) altEs.value else altEn.value,
                300,
                true,
                canEdit,
                { if (isSelectedEs.value) altEs.value = it else altEn.value = it },
            )

            // Separates the per-language text from the settings below, which apply to the item as
            // a whole.
            HorizontalDivider(color = BorderColor)

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        strings.select("Visible en el sitio web", "Visible on the website"),
                        color = TextPrimaryColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The hint follows isPublished right away, describing the state the save will
                    // apply.
                    Text(
                        text =
                            if (isPublished.value) {
                                strings.select("Se mostrará al guardar.", "Shown when saved.")
                            } else {
                                strings.select("Se guardará como oculto.", "Saved as hidden.")
                            },
                        color = TextSecondaryColor,
                        fontSize = 12.sp,
                    )
                }
                // Writes isPublished directly, with no confirmation.
                Switch(
                    checked = isPublished.value,
                    onCheckedChange = { isPublished.value = it },
                    modifier =
                        Modifier.semantics {
                            // The switch has no text of its own, so it reuses the visible label as
                            // its accessibility description.
                            contentDescription = strings.select("Visible en el sitio web", "Visible on the website")
                        },
                    enabled = canEdit,
                    colors = SwitchDefaults.colors(checkedThumbColor = TextPrimaryColor, checkedTrackColor = AccentColor),
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Shows the current sortOrder, which the two buttons beside it change in steps
                    // of one.
                    Text(
                        strings.select("Posición", "Position") + ": ${sortOrder.intValue}",
                        color = TextPrimaryColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        strings.select(
                            "Los números menores aparecen primero.",
                            "Lower numbers appear first.",
                        ),
                        color = TextSecondaryColor,
                        fontSize = 12.sp,
                    )
                }
                Row(
                    modifier = Modifier.background(PanelColor, CircleShape),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The up arrow lowers the number, and since lower numbers appear first, it
                    // moves the item earlier. It is disabled at 0, e.g. 1 becomes 0 and the button
                    // then turns off, so this button never takes the value below 0.
                    IconButton(
                        onClick = { sortOrder.intValue -= 1 },
                        enabled = canEdit && sortOrder.intValue > 0,
                    ) {
                        Text("▲")
                    }
                    VerticalDivider(Modifier.height(24.dp), color = BorderColor)
                    // The down arrow raises the number and is disabled once it reaches 999, e.g.
                    // 998 becomes 999 and the button turns off.
                    IconButton(
                        onClick = { sortOrder.intValue += 1 },
                        enabled = canEdit && sortOrder.intValue < 999,
                    ) {
                        Text("▼")
                    }
                }
            }

            // Shown only while error is non-null; each save attempt clears it first.
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp) }

            // Enabled only when no upload is running, the metadata reports itself valid, and the
            // caller allows submitting.
            Button(
                onClick = {
                    if (!isUploading.value) {
                        // Set before launching, so a second tap handled before recomposition hits
                        // the guard above and does not start a second save.
                        isUploading.value = true
                        // Clears the last failure so an old message does not remain during a new
                        // attempt.
                        error.value = null
                        saveScope.launch {
                            try {
                                // onSave receives the metadata argument given to this composition;
                                // the MutableState holders are not read here.
                                onSave(metadata)
                            } catch (e: Exception) {
                                // Any Exception ends the save and its message is shown; a null
                                // message falls back to a localized generic text.
                                error.value = e.message ?: strings.select("No se pudo guardar.", "Could not save.")
                            } finally {
                                // In finally, so success and failure both re-enable the form and
                                // the save button.
                                isUploading.value = false
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
                enabled = canEdit && metadata.isValid && canSubmit,
                shape = CircleShape,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AccentColor.copy(alpha = 0.08f),
                        contentColor = AccentColor,
                    ),
                border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.65f)),
                contentPadding = PaddingValues(start = 22.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            ) {
                // The same new-or-existing test as the header picks Upload for a new file and Save
                // for an existing item.
                Text(
                    if (source.item == null) strings.select("Subir", "Upload") else strings.select("Guardar", "Save"),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
