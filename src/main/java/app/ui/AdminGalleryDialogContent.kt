/*
 * Draws the admin gallery screen as a composable function object: a header with a back button and
 * centered title, then a scrolling body with an add-media button, status and error lines, and one
 * of a spinner, a retry button, an empty message or one card per item. All state comes in as
 * MutableState holders, so reading their values during composition makes the screen recompose when
 * the owner changes them. Card taps write only to selected and chosen. The retry path hands
 * loading, errorMessage and items to reloadGallery, and picked files are delivered to whatever
 * callback the picker launcher was registered with.
 */
package app.ui

import android.net.Uri

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.domain.GalleryMedia as GalleryItem
import app.data.GalleryRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * lambda is expected, and calling it renders the screen. The caller keeps ownership of every state
 * holder, so the same values can be driven from upload, delete and reload code outside this class.
 */
class AdminGalleryDialogContent(
    val onDismiss: () -> Unit,
    val strings: LocalizedStrings,
    val picker: ActivityResultLauncher<Array<String>>,
    val scope: CoroutineScope,
    val uploading: MutableState<Boolean>,
    val loading: MutableState<Boolean>,
    val processingId: MutableState<String?>,
    val statusMessage: MutableState<String>,
    val errorMessage: MutableState<String>,
    val items: MutableState<List<GalleryItem>>,
    val repo: GalleryRepository,
    val selected: MutableState<GalleryItem?>,
    val chosen: MutableState<GalleryItem?>
) : (@Composable () -> Unit) {
    /**
     * Passes the fixed MIME list as the launcher's input, then returns at once. The chosen
     * documents come back through the launcher's registered result callback, not here. It takes
     * the launcher as a parameter, and the add button passes the picker field.
     */
    private fun launchMediaPicker(launcher: ActivityResultLauncher<Array<String>>) {
        launcher.launch(
            arrayOf(
                "image/jpeg",
                "image/png",
                "image/webp",
                "image/avif",
                "video/mp4",
                "video/webm"
            )
        )
    }

    @androidx.compose.runtime.Composable
    override fun invoke() {
        // Delegates so that invoking the object and calling GalleryContent directly render the
        // same tree.
        GalleryContent()
    }
    @androidx.compose.runtime.Composable
    fun GalleryContent() {
        // Adding is blocked while an upload runs, while the list loads, or while any item is being
        // processed. For example, processingId holding "abc" makes canAdd false even when nothing
        // is uploading or loading.
        val canAdd = !uploading.value && !loading.value && processingId.value == null
        // Reads the list once so the empty checks and the card loop below all see the same
        // snapshot in this composition.
        val uploadedItems = items.value
        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding()
        ) {
            // The header is the back button, the weighted title and a spacer, with 8dp gaps
            // between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedIconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(48.dp),
                    colors = IconButtonDefaults.outlinedIconButtonColors(
                        containerColor = ControlBackgroundColor,
                        contentColor = ForegroundColor
                    ),
                    border = BorderStroke(
                        1.dp,
                        BorderColor
                    )
                ) {
                    GalleryBackButtonContent(strings).Content()
                }

                Text(
                    strings.select("Administrar galería", "Manage gallery"),
                    modifier = Modifier.weight(1f),
                    color = ForegroundColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
                // Matches the back button's 48dp width, so the weighted title is centered on the
                // whole row rather than on the space right of the button.
                Spacer(
                    modifier = Modifier.width(48.dp)
                )
            }

            // The weight gives the body all height left under the header. Because scroll comes
            // before padding, the 20dp padding scrolls along with the content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    strings.select("CONTENIDO DEL SITIO WEB", "WEBSITE CONTENT"),
                    color = AccentColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.4.sp,
                    lineHeight = 16.sp
                )
                Text(
                    strings.select(
                        "Selecciona, revisa y publica tus fotos o videos.",
                        "Select, review, and publish your photos or videos."
                    ),
                    color = MutedTextColor,
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )

                // Disabled whenever canAdd is false. The button content receives the uploading
                // holder itself, so it can reflect upload progress on its own.
                OutlinedButton(
                    onClick = { launchMediaPicker(picker) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 54.dp),
                    enabled = canAdd,
                    shape = CircleShape,
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = AccentColor.copy(alpha = 0.06f),
                        contentColor = AccentColor
                    ),
                    border = BorderStroke(
                        1.dp,
                        AccentColor.copy(alpha = 0.65f)
                    ),
                    contentPadding = PaddingValues(
                        start = 22.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    ),
                    content = { with(GalleryAddContentButtonContent(strings, uploading)) { Content() } }
                )

                val statusText = statusMessage.value
                // Empty or whitespace-only messages are hidden, so clearing the text to "" or "  "
                // removes the line.
                if (!statusText.isBlank()) {
                    Text(
                        statusText,
                        color = Color(4287027113L),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                val errorText = errorMessage.value
                // Shown independently of the branch below, so an error can appear above a
                // populated list as well as above the retry button.
                if (!errorText.isBlank()) {
                    Text(
                        errorText,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                when {
                    // Branch order matters: loading wins even if items exist, so a reload always
                    // shows only the spinner. The retry button needs both an empty list and a
                    // non-blank error. An empty list with no error shows the empty message, and
                    // any items are listed.
                    loading.value -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                color = AccentColor
                            )
                        }
                    }
                    // Loading failed and nothing is listed: offer to load again.
                    uploadedItems.isEmpty() && !errorMessage.value.isBlank() -> {
                        // Each click starts a new coroutine in the caller's scope. Nothing here
                        // disables the button while a retry runs; it simply disappears once
                        // loading becomes true, because the first branch then takes over.
                        TextButton(
                            onClick = {
                                scope.launch {
                                    // Receives the same state holders the screen reads, so
                                    // whatever it writes to them is what the next composition
                                    // shows.
                                    reloadGallery(
                                        loading = loading,
                                        errorMessage = errorMessage,
                                        repo = repo,
                                        items = items,
                                        strings = strings
                                    )
                                }
                            },
                            content = { RetryButton(strings)(this) }
                        )
                    }
                    uploadedItems.isEmpty() -> EmptyGalleryMessage(strings)
                    else -> Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Keying by id ties each card's composition state to its item rather than
                        // its position, so removing or reordering items does not shift state
                        // between cards.
                        uploadedItems.forEach { item ->
                            key(item.id) {
                                // Delete is offered only when no item is processing and no upload
                                // runs. Both callbacks just record the tapped item in the caller's
                                // holders, leaving the actual delete or edit to code that observes
                                // them.
                                GalleryMediaCard(
                                    strings = strings,
                                    item = item,
                                    canDelete = processingId.value == null && !uploading.value,
                                    onDelete = { selected.value = item },
                                    onEdit = { chosen.value = item }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
