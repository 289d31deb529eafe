/*
 * Renders the booking request form from state held in BookingViewModel. The current step, the
 * invalid field names, the submit state and the date-availability state are collected from its
 * flows, while the draft is mirrored in local Compose state. Every edit runs through one lambda
 * that applies the change, stores the result in the view model and saves it, so the screen and the
 * stored draft stay together. Step changes are left to the view model through tryAdvance,
 * previousStep, backToStep and submit, and the screen draws whichever step it reports. Private
 * helpers turn date statuses and invalid field names into localized text.
 */
package app.ui

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.domain.BookingDraft
import app.domain.EventType
import app.domain.ServicePackage

/**
 * The booking request wizard: event, venue, service, contact, then review and send. Each edit is kept in
 * the saved draft; the first step advances only once the date is confirmed available.
 */
@Composable
internal fun BookingRequestScreen(strings: ErrorMessages, servicePackage: ServicePackage?, onClose: () -> Unit) {
    // BookingViewModel is built with the Application taken from the context's applicationContext.
    // viewModel keeps one instance per owner across recompositions.
    val application = LocalContext.current.applicationContext as Application
    val vm: BookingViewModel = viewModel { BookingViewModel(application) }
    val step by vm.stepFlow.collectAsState()
    val errors by vm.errorFieldsFlow.collectAsState()
    val submit by vm.submitStateFlow.collectAsState()
    val dateState by vm.dateStateFlow.collectAsState()
    // The draft is seeded once from vm.draft on first composition. From then on the screen shows
    // this copy, and edit keeps it equal to vm.draft.
    var draft by remember { mutableStateOf(vm.draft) }
    // The change is applied to draft.copy(), not to draft itself. The result is then assigned to
    // the state, stored as vm.draft and saved. Every input below writes through this lambda.
    val edit = { change: BookingDraft.() -> Unit ->
        draft = draft.copy().apply(change)
        vm.draft = draft
        vm.saveDraft()
    }
    // A package chosen before opening the wizard is written into the draft at start, and again if
    // the argument changes. A null package leaves any saved choice untouched.
    LaunchedEffect(servicePackage) { if (servicePackage != null) edit { this.servicePackage = servicePackage } }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedButton(onClick = onClose) { AuthBackButtonContent(strings).Content(this) }
        Text(strings.select("Nueva solicitud", "New request"), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        // After a successful send, only the confirmation and a close button remain. The button
        // resets the view model before closing.
        if (submit.success == "booking_sent") {
            Text(strings.messageForCode(submit.success), color = accentSoft)
            Button(onClick = { vm.reset(); onClose() }, modifier = Modifier.fillMaxWidth()) { BackToRequestsButtonContent(strings).Content(this) }
            // return@Column ends the column's content here, so neither the step body nor the
            // navigation row is drawn.
            return@Column
        }
        // step is zero-based. Step 0 reads "Step 1 of 5", and the review step, 4, reads "Step 5 of
        // 5".
        Text(strings.select("Paso ${step + 1} de 5", "Step ${step + 1} of 5"), color = borderColor)
        // Shared field builder. name is the key looked up in errors: a match marks the field as an
        // error and adds fieldErrorText as supporting text.
        val field = @Composable { name: String, label: String, value: String, keyboard: KeyboardType, onChange: (String) -> Unit ->
            OutlinedTextField(
                value = value, onValueChange = onChange, label = { Text(label) }, modifier = Modifier.fillMaxWidth(),
                isError = name in errors, keyboardOptions = KeyboardOptions(keyboardType = keyboard),
                supportingText = if (name in errors) { { Text(fieldErrorText(name, strings)) } } else null
            )
        }
        when (step) {
            0 -> {
                // The open flag is remembered locally and is not part of the draft. It only
                // controls whether the menu is expanded.
                val typeOpen = remember { mutableStateOf(false) }
                Box {
                    OutlinedButton(onClick = { typeOpen.value = true }, modifier = Modifier.fillMaxWidth()) {
                        Text(draft.eventType?.let { eventTypeText(it, strings) } ?: strings.select("Tipo de evento", "Event type"))
                    }
                    DropdownMenu(expanded = typeOpen.value, onDismissRequest = { typeOpen.value = false }) {
                        // Picking an entry writes eventType through edit. The menu marks other as
                        // current while no type has been chosen yet.
                        EventTypeDropdownContent({ edit { eventType = it } }, { eventTypeText(it, strings) }, typeOpen, draft.eventType ?: EventType.other)
                            .Content(this)
                    }
                }
                if ("event_type" in errors) ErrorText(fieldErrorText("event_type", strings))
                // The free-text event name is asked for only when the type is other.
                if (draft.eventType == EventType.other) {
                    field("event_name", strings.select("Nombre del evento", "Event name"), draft.eventName, KeyboardType.Text) { edit { eventName = it } }
                }
                // Picking a date saves it and immediately starts the availability check. While the
                // check is CHECKING, the status line reads "Checking availability…" and the main
                // button is disabled.
                NativeDateField(strings.select("Fecha del evento", "Event date"), draft.eventDate, { date ->
                    edit { eventDate = date }
                    vm.checkDateAvailability(date)
                }, strings)
                dateStatusText(dateState.status, strings)?.let { Text(it, color = borderColor) }
                if ("event_date" in errors) ErrorText(fieldErrorText("event_date", strings))
                val durationOpen = remember { mutableStateOf(false) }
                Box {
                    OutlinedButton(onClick = { durationOpen.value = true }, modifier = Modifier.fillMaxWidth()) {
                        Text(draft.durationHours?.let { strings.select("$it horas", "$it hours") } ?: strings.select("Duración", "Duration"))
                    }
                    DropdownMenu(expanded = durationOpen.value, onDismissRequest = { durationOpen.value = false }) {
                        // DurationMenuItems receives the current durationHours and writes the
                        // chosen value through edit.
                        with(DurationMenuItems({ edit { durationHours = it } }, strings, durationOpen, draft.durationHours)) { ExposedMenuContent() }
                    }
                }
                if ("event_duration_hours" in errors) ErrorText(fieldErrorText("event_duration_hours", strings))
                field("guest_count", strings.select("Invitados", "Guests"), draft.guestCount?.toString().orEmpty(), KeyboardType.Number) {
                    // Only digits are kept, at most four, so the stored value is 0 to 9999 and an
                    // empty field stores null. For example, "12a3" becomes 123 and "99999" becomes
                    // 9999.
                    edit { guestCount = it.filter(Char::isDigit).take(4).toIntOrNull() }
                }
            }
            1 -> {
                // The location fields are stored as typed. For zip, the number keyboard is only a
                // hint and nothing filters the input here.
                field("venue_name", strings.select("Lugar (opcional)", "Venue (optional)"), draft.venueName, KeyboardType.Text) { edit { venueName = it } }
                field("street", strings.select("Calle y número", "Street address"), draft.street, KeyboardType.Text) { edit { street = it } }
                field("city", strings.select("Ciudad", "City"), draft.city, KeyboardType.Text) { edit { city = it } }
                field("zip", strings.select("Código postal", "ZIP code"), draft.zip, KeyboardType.Number) { edit { zip = it } }
            }
            2 -> {
                // One radio row per enum entry, in declaration order. The whole row is selectable,
                // and the radio button itself makes the same edit.
                ServicePackage.entries.forEach { item ->
                    Row(
                        Modifier.fillMaxWidth().selectable(draft.servicePackage == item) { edit { this.servicePackage = item } },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = draft.servicePackage == item, onClick = { edit { this.servicePackage = item } })
                        Text(servicePackageText(item, strings))
                    }
                }
                if ("service_package" in errors) ErrorText(fieldErrorText("service_package", strings))
                // Arguments are positional: value, onValueChange, modifier. The field is flagged
                // red under the "preferences" key but shows no supporting text.
                OutlinedTextField(
                    draft.preferences, { edit { preferences = it } }, Modifier.fillMaxWidth(),
                    placeholder = { PersonalizationCardLabel(strings).content() }, isError = "preferences" in errors
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.select("Alergias", "Allergies"), Modifier.weight(1f))
                    // The switch stores only the flag; the description field below depends on it.
                    Switch(draft.hasAllergies, { edit { hasAllergies = it } })
                }
                // The description field shows only while its switch is on. Turning the switch off
                // hides the field but leaves the typed text in the draft.
                if (draft.hasAllergies) field("allergies", strings.select("Describe las alergias", "Describe the allergies"), draft.allergies, KeyboardType.Text) { edit { allergies = it } }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.select("Restricciones médicas", "Medical restrictions"), Modifier.weight(1f))
                    Switch(draft.hasMedicalRestrictions, { edit { hasMedicalRestrictions = it } })
                }
                if (draft.hasMedicalRestrictions) {
                    field("medical_restrictions", strings.select("Describe las restricciones", "Describe the restrictions"), draft.medicalRestrictions, KeyboardType.Text) {
                        edit { medicalRestrictions = it }
                    }
                }
            }
            3 -> {
                field("first_name", strings.select("Nombre", "First name"), draft.firstName, KeyboardType.Text) { edit { firstName = it } }
                field("last_name", strings.select("Apellido", "Last name"), draft.lastName, KeyboardType.Text) { edit { lastName = it } }
                // The email is trimmed on every keystroke, so leading or trailing spaces never
                // reach the draft.
                field("email", strings.select("Correo electrónico", "Email"), draft.email, KeyboardType.Email) { edit { email = it.trim() } }
                field("phone", strings.select("Teléfono (10 dígitos)", "Phone (10 digits)"), draft.phone, KeyboardType.Phone) {
                    // Only digits are kept, at most ten. For example, "(555) 123-4567 8" becomes
                    // "5551234567".
                    edit { phone = it.filter(Char::isDigit).take(10) }
                }
                field("client_notes", strings.select("Notas (opcional)", "Notes (optional)"), draft.clientNotes, KeyboardType.Text) { edit { clientNotes = it } }
            }
            else -> {
                // Each summary row is paired with the step index that edits it, and its edit
                // button calls backToStep with that index. The event line joins only non-null
                // parts with " · ". The location line drops blank parts, so a missing venue gives
                // "street, city, zip".
                val rows = listOf(
                    0 to (strings.select("Evento", "Event") to listOfNotNull(draft.eventType?.let { eventTypeText(it, strings) }, formatDate(draft.eventDate, strings)).joinToString(" · ")),
                    1 to (strings.select("Lugar", "Location") to listOf(draft.venueName, draft.street, draft.city, draft.zip).filter { it.isNotBlank() }.joinToString(", ")),
                    2 to (strings.select("Servicio", "Service") to (draft.servicePackage?.let { servicePackageText(it, strings) } ?: "—")),
                    3 to (strings.select("Contacto", "Contact") to "${draft.firstName} ${draft.lastName} · ${draft.email}"),
                )
                rows.forEach { (target, row) ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) { DetailRow(row.first, row.second) }
                        IconButton(onClick = { vm.backToStep(target) }) { ReviewEditIcon(row.first).Content() }
                    }
                }
                BookingPolicyReviewSection(strings)
                // The server's detail replaces the generic text only for the booking_invalid code.
                // Any other code, or a missing detail, uses messageForCode.
                submit.error?.let { code ->
                    // A rejected request shows the server's own reason where it gave one.
                    val detail = submit.detail?.takeIf { code == "booking_invalid" }
                    ErrorText(detail?.let { strings.translateServerError(it) } ?: strings.messageForCode(code))
                }
            }
        }
        Row {
            // The back button appears from step 1 onward; step 0 has nowhere to go back to.
            if (step > 0) OutlinedButton(onClick = { vm.previousStep() }) { Text(strings.select("Atrás", "Back")) }
            Spacer(Modifier.weight(1f))
            // On steps 0 to 3, the button asks the view model to validate and advance; on step 4
            // it submits with the current language code. It is disabled while a submit is loading
            // or a date check is pending.
            Button(
                onClick = { if (step < 4) vm.tryAdvance() else vm.submit(strings.languageCode()) },
                enabled = !submit.loading && dateState.status != DateAvailabilityStatus.CHECKING
            ) {
                Text(if (step < 4) strings.select("Continuar", "Continue") else strings.select("Enviar solicitud", "Send request"))
                Spacer(Modifier.width(8.dp))
                // The trailing indicator receives the same busy condition that disables the
                // button, together with the step.
                BookingBarContent(submit.loading || dateState.status == DateAvailabilityStatus.CHECKING, step).Content()
            }
        }
    }
}

/**
 * IDLE maps to null, so no status line is drawn; every other status gets a localized sentence.
 */
private fun dateStatusText(status: DateAvailabilityStatus, strings: ErrorMessages): String? = when (status) {
    DateAvailabilityStatus.IDLE -> null
    DateAvailabilityStatus.CHECKING -> strings.select("Revisando disponibilidad…", "Checking availability…")
    DateAvailabilityStatus.AVAILABLE -> strings.select("Fecha disponible", "Date available")
    DateAvailabilityStatus.UNAVAILABLE -> strings.select("Esta fecha ya no está disponible.", "This date is no longer available.")
    DateAvailabilityStatus.FAILED -> strings.select("No pudimos revisar la fecha.", "We couldn't check the date.")
}

/** The text under a field that BookingValidator (or the date check) marked invalid. */
private fun fieldErrorText(field: String, strings: ErrorMessages): String = when (field) {
    "event_type" -> strings.select("Elige el tipo de evento.", "Choose the event type.")
    "event_name" -> strings.select("Ingresa el nombre del evento.", "Enter the event name.")
    "event_date" -> strings.select("Elige una fecha disponible de hoy en adelante.", "Choose an available date from today on.")
    "event_duration_hours" -> strings.select("Elige una duración de 4 a 24 horas.", "Choose a duration of 4 to 24 hours.")
    "guest_count" -> strings.select("Ingresa de 1 a 5000 invitados.", "Enter 1 to 5000 guests.")
    "zip" -> strings.select("Ingresa un código postal de 5 dígitos.", "Enter a 5-digit ZIP code.")
    "service_package" -> strings.select("Elige un servicio.", "Choose a service.")
    "email" -> strings.messageForCode("invalid_email")
    "phone" -> strings.messageForCode("invalid_phone")
    else -> strings.select("Revisa este campo.", "Check this field.")
}
