/*
 * Drives MainActivity's administrator screens under Robolectric through Compose semantics, against
 * a stub backend whose maps the tests seed before acting and inspect afterwards. Most tests sign
 * in through the real login form as the stub's administrator, act by visible text, content
 * description and click actions, and wait up to ten seconds for screens and for backend state,
 * which is read while holding the backend's lock. Two tests drive view models directly instead.
 * The last test puts a delaying HTTP front before the stub to control the order in which responses
 * arrive.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties.EditableText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.ApiProvider
import app.data.receiptUrl
import app.di.ServiceLocator
import app.domain.InvoicePeriod
import com.sun.net.httpserver.HttpServer
import com.zenbelia.app.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.backend.int
import stubs.backend.iso
import stubs.backend.newId
import stubs.backend.obj
import stubs.backend.str
import support.TestBackend

/** The administrator's jobs (10 to 15) on MainActivity's screens against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AdminJobsTest {
    /**
     * The empty rule launches nothing itself; admin() starts the activity through ActivityScenario
     * and the rule finds its composition.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Clearing the stored session as each test instance is built keeps a sign-in from an earlier
     * test from carrying over.
     */
    private val backend = TestBackend.start().also { ApiProvider.clearSession() }
    /**
     * This is set only by admin(), so the view-model tests that never launch leave it
     * uninitialized; close() checks for that before closing.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Spanish messages, used to build the money and anchor texts exactly as the screens format
     * them.
     */
    private val es = ErrorMessages(Language.ES)

    @After fun close() { if (::scenario.isInitialized) scenario.close() }

    /**
     * Checks without waiting; true when at least one node in the merged tree matches.
     */
    private fun has(m: SemanticsMatcher) = compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    /**
     * Waits for the text, matched exactly or as a substring. If it has not appeared within 10 s,
     * waitUntil throws and the test fails.
     */
    private fun see(text: String, substring: Boolean = false) = compose.waitUntil(10_000) { has(hasText(text, substring)) }
    private fun gone(text: String) = compose.waitUntil(10_000) { !has(hasText(text)) }
    /**
     * Clicks the first clickable node with exactly this text, or the last when asked. The last is
     * used where a label appears twice, such as a confirm dialog's button repeating a row's
     * action.
     */
    private fun tap(text: String, last: Boolean = false) = see(text).also {
        compose.onAllNodes(hasText(text) and hasClickAction()).run { if (last) onLast() else onFirst() }.performClick()
    }
    /**
     * Picks the action on one row: the first clickable node with [text] that has a sibling showing
     * [name]. It waits for the name, not the action.
     */
    private fun tapBeside(text: String, name: String) = see(name).also {
        compose.onAllNodes(hasText(text) and hasClickAction() and hasAnySibling(hasText(name))).onFirst().performClick()
    }
    /**
     * Waits for any node with the description, then clicks the first clickable one carrying it.
     */
    private fun tapIcon(description: String) {
        compose.waitUntil(10_000) { has(hasContentDescription(description)) }
        compose.onAllNodes(hasContentDescription(description) and hasClickAction()).onFirst().performClick()
    }
    /**
     * The label is matched as a substring, and the field's whole content is replaced, not appended
     * to.
     */
    private fun fill(label: String, value: String) {
        compose.waitUntil(10_000) { has(hasText(label, true) and hasSetTextAction()) }
        compose.onAllNodes(hasText(label, true) and hasSetTextAction()).onFirst().performTextReplacement(value)
    }
    /**
     * Holds the backend's lock while checking, the same lock the tests take when they write the
     * stub's maps.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) { synchronized(backend) { done() } }

    /** Signs in as the stub's administrator and opens the drawer row named [row], if any. */
    private fun admin(row: String? = null) {
        // Starts from the package's launch intent, as the launcher would; the !! fails the test if
        // there is none.
        scenario = ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // The icon opens the sign-in form, and the button with the same word submits it below.
        tapIcon("Ingresar")
        fill("Correo electrónico", backend.adminEmail)
        fill("Contraseña", backend.adminPassword)
        tap("Ingresar")
        // The panel heading marks arrival on the admin route.
        see("PANEL ADMINISTRATIVO")
        row?.let { tapIcon("Abrir menú"); tap(it) }
    }

    /**
     * Writes a booking straight into the stub under a fresh id and returns that id for later
     * lookups. The event date is 90 days ahead. Each e-mail ends in seed.example, so one search
     * shows every seed. Any money fields given are added to the map.
     */
    private fun seedBooking(first: String, last: String, city: String, status: String, vararg money: Pair<String, Any?>): String =
        newId().also { id ->
            synchronized(backend) {
                backend.bookings[id] = obj(
                    "id" to id, "createdAt" to iso(Instant.now()), "status" to status, "eventType" to "wedding",
                    "eventDate" to LocalDate.now().plusDays(90).toString(), "eventDurationHours" to 5, "guestCount" to 80,
                    "city" to city, "servicePackage" to "premium", "firstName" to first, "lastName" to last,
                    "email" to "${first.lowercase()}@seed.example", "phone" to "5550102030", "currency" to "USD", *money,
                ).toMutableMap()
            }
        }

    @Test
    fun dashboardSearchFilterSortQuoteAndReopen() {
        val zulema = seedBooking("Zulema", "Quintero", "Monterrey", "new")
        // Seeds with different money: Zulema has no quote, Yago 1000 and Xenia 2000. Of the three,
        // only Yago has an amount due with nothing received.
        seedBooking("Yago", "Ibarra", "Saltillo", "quoted", "quotedPrice" to 1000.0, "paymentAmountDue" to 300.0, "amountDueNow" to 300.0)
        val xenia = seedBooking(
            "Xenia", "Robles", "Torreón", "confirmed", "quotedPrice" to 2000.0, "paymentAmountDue" to 600.0,
            "depositReceived" to 600.0, "paymentStatus" to "paid", "paymentEnvironmentLocked" to true,
        )
        admin()
        see("Buscar cliente, correo o ciudad")
        // The search box is the first editable node on the dashboard.
        fun search(text: String) = compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(text)
        search("seed.example")
        see("Zulema Quintero"); see("Yago Ibarra"); see("Xenia Robles")
        see("Anticipo pendiente")

        // The sort menu shows its current choice as its label; the option picked is the last node
        // with that text.
        tap("Más recientes")
        tap("Mayor monto", last = true)
        compose.waitForIdle()
        // Sorted by largest amount, the order is Xenia 2000, Yago 1000, Zulema none. Their top
        // edges must then increase down the screen, which holds only when the list equals its
        // sorted copy.
        val top = listOf("Xenia Robles", "Yago Ibarra", "Zulema Quintero").map {
            compose.onAllNodes(hasText(it)).onFirst().getBoundsInRoot().top
        }
        assertEquals(top.sorted(), top)

        // The status chip for new bookings hides the quoted one.
        tap("Nuevas")
        gone("Yago Ibarra")
        see("Zulema Quintero")
        tapIcon("Filtrar")
        tap("Confirmadas", last = true)
        gone("Zulema Quintero")
        see("Xenia Robles")
        tap("Limpiar filtros")
        // The lowercase query finds the city "Saltillo", so the match ignores case.
        search("saltillo")
        see("Yago Ibarra")
        gone("Zulema Quintero")
        // An empty query brings every booking back before the detail steps.
        search("")

        // Quoting without a price is refused before anything is sent; with a price it is saved.
        tap("Zulema Quintero")
        // The status control is labelled with the current status; choosing the quoted status then
        // requires a price.
        tap("Estado: Nueva")
        tap("Cotizada", last = true)
        tap("Guardar cambios")
        see("Ingresa un precio mayor a cero para cotizar.")
        fill("Cotización", "1500")
        tap("Guardar cambios")
        see("Cambios guardados.")
        // Beyond the message, the stub's own record must change to the quoted status.
        until { backend.bookings[zulema]!!.str("status") == "quoted" }
        tap("Cerrar")

        tap("Xenia Robles")
        // Xenia was seeded paid and locked; reopening moves the stub's payment status to partially
        // paid.
        tap("Reabrir pago")
        until { backend.bookings[xenia]!!.str("paymentStatus") == "partiallyPaid" }

        // With no mail or phone app to take them, the contact buttons do nothing instead of crashing.
        shadowOf(context as Application).checkActivities(true)
        tap("Enviar correo")
        tap("Llamar")
        // Still on Xenia's details after both taps, so neither tap left the screen or crashed.
        see("Xenia Robles")
    }

    @Test
    fun dismissingTheInactiveAccountsDialogClearsTheDashboardError() {
        // Without a session the dashboard's load fails with admin_required.
        val dashboard = AdminDashboardViewModel()
        // Construction alone starts the dashboard load; the wait lasts until the refusal has
        // reached the state.
        TestBackend.awaitMain { dashboard.uiState.value.error == "admin_required" }
        dashboard.clearError()
        assertNull(dashboard.uiState.value.error)
    }

    @Test
    fun inactiveAccountsProfileAndSignOut() {
        // Two confirmed but inactive customers, with e-mails made unique by nanoTime and stored in
        // the stub as these same objects, so their flags can be read later.
        val accounts = listOf("Irene Campos", "Hugo Salas").map { name ->
            StubBackend.Account(newId(), "${name.substringBefore(' ').lowercase()}${System.nanoTime()}@seed.example", name, null, "customer")
                .apply { confirmed = true; active = false }
                .also { synchronized(backend) { backend.accounts[it.id] = it } }
        }
        admin("Cuentas desactivadas")
        see("Irene Campos")
        // Only Hugo is reactivated; Irene must remain in the list.
        tapBeside("Reactivar", "Hugo Salas")
        see("La cuenta fue reactivada.")
        gone("Hugo Salas")
        see("Irene Campos")
        // accounts[1] is Hugo and accounts[0] is Irene.
        until { accounts[1].active && !accounts[0].active }

        // The drawer's profile row opens the account settings; its sign-out row ends the session.
        tapIcon("Regresar")
        tapIcon("Abrir menú")
        tap("Perfil y configuración")
        see(backend.adminEmail)
        tap("← Volver")
        tapIcon("Abrir menú")
        tap("Cerrar sesión")
        // The home's quote button appearing marks the return to the public home.
        see("Solicitar cotización")
        assertFalse(ApiProvider.isLoggedIn)
    }

    @Test
    fun administratorsAreInvitedResentAndRemoved() {
        // The stamp keeps these e-mails unique from any earlier run against the same stub.
        val stamp = System.nanoTime()
        admin("Administradores")
        see("Tu cuenta")
        // A one-letter name and a bad e-mail are refused before anything is sent.
        fill("Nombre completo", "N")
        fill("Correo electrónico", "nora-at-mail")
        tap("Enviar invitación")
        see("Revisa el nombre, el correo y el teléfono de 10 dígitos.")
        // Each e-mail is the lowercased first name plus the stamp.
        val emails = listOf("Nora Ruiz", "Omar Díaz").mapIndexed { i, name ->
            "${name.substringBefore(' ').lowercase()}$stamp@mail.example".also { email ->
                // A sent invitation empties the form first.
                if (i > 0) compose.waitUntil(10_000) { has(hasSetTextAction() and hasText("Nombre completo") and SemanticsMatcher.expectValue(EditableText, AnnotatedString(""))) }
                fill("Nombre completo", name)
                fill("Correo electrónico", email)
                tap("Enviar invitación")
                // The invitee's name appears in the list once the invitation is accepted.
                see(name)
            }
        }
        see("Invitación enviada.")
        // The invitation may be resent once its waiting time has passed.
        synchronized(backend) { backend.accounts.values.first { it.email == emails[0] }.invitedAt = Instant.EPOCH }
        // Moving invitedAt to the epoch makes Nora's waiting time already over.
        tapBeside("Reenviar invitación", "Nora Ruiz")
        see("Invitación reenviada.")
        // Two messages to Nora: the first invitation and the resend.
        assertEquals(2, backend.outbox.count { it.to == emails[0] })

        tapBeside("Retirar", "Omar Díaz")
        see("¿Retirar el acceso?")
        // The dialog's confirm button repeats the row's label, so the last match is the one in the
        // dialog.
        tap("Retirar", last = true)
        see("Acceso retirado.")
        gone("Omar Díaz")
        // Removal must also take the account out of the stub.
        until { backend.accounts.values.none { it.email == emails[1] } }
    }

    /** A file in the provider's cache folder, picked through the document picker's result. */
    private fun pick(name: String, size: Int) {
        // Bytes follow a repeating pattern of the index as a byte. getUriForFile throws
        // IllegalArgumentException if the authority or folder is not set up for the provider.
        val file = File(context.cacheDir, "receipts/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { it.toByte() }) }
        val uri = FileProvider.getUriForFile(context, "com.zenbelia.app.files", file)
        // The provider answers the name, size and type; the bytes come through the resolver's stream.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // Tapping starts an open-document request for a result, which Robolectric records instead
        // of showing a picker.
        tap("Agregar contenido")
        compose.waitForIdle()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            // The test hands back RESULT_OK with the file's uri, as the system picker would.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    @Test
    fun galleryUploadsWithChecksEditsAndDeletes() {
        val stamp = System.nanoTime()
        admin("Administrar galería")
        see("CONTENIDO DEL SITIO WEB")
        // An image over 15 MB is refused when picked.
        pick("big$stamp.jpg", 15_728_641)
        see("No se pudo preparar el archivo", substring = true)

        // A 2048-byte image within the limit opens the review form.
        pick("bar$stamp.png", 2048)
        see("Revisar contenido")
        fill("Título · ES", "Barra de bodas $stamp")
        tap("Subir")
        see("Contenido subido.")
        see("Barra de bodas $stamp")
        // The second upload has no title, so its row shows the original file name.
        pick("set$stamp.jpg", 4096)
        tap("Subir")
        see("set$stamp.jpg")

        tapBeside("Editar", "Barra de bodas $stamp")
        see("Editar contenido")
        fill("Título · ES", "Barra de gala $stamp")
        tap("Guardar")
        see("Barra de gala $stamp")
        // The edit must reach the stub's media record, not only the list on screen.
        until { backend.media.values.any { it.str("titleEs") == "Barra de gala $stamp" } }

        tapBeside("Eliminar", "set$stamp.jpg")
        see("¿Eliminar este archivo?")
        tap("Eliminar", last = true)
        see("Archivo eliminado.")
        gone("set$stamp.jpg")
        // After deleting, the set file's record is gone while the 2048-byte image's bytes remain.
        until { backend.media.values.none { it.str("originalFileName") == "set$stamp.jpg" } && backend.mediaBytes.values.any { it.size == 2048 } }
    }

    @Test
    fun websiteFigureIsEditedWithinItsLimit() {
        admin("Eventos del sitio web")
        see("Eventos realizados")
        // Five digits exceed the allowed 0..9999 and bring up the message.
        fill("Eventos realizados", "12345")
        see("Usa solo números, de 0 a 9999.")
        // A middle value and the upper bound both save, and each must reach the stub.
        listOf(250, 9999).forEach { figure ->
            fill("Eventos realizados", figure.toString())
            tap("Guardar")
            see("Guardado.")
            until { backend.eventsDelivered == figure }
        }
    }

    /**
     * Each receipt is paid at noon UTC on its date, so the local day is the same in any zone less
     * than twelve hours from UTC.
     */
    private fun receipt(name: String, paidAt: LocalDate, amount: Double) = synchronized(backend) {
        backend.receipts += obj(
            "id" to newId(), "bookingId" to newId(), "paymentId" to "pay_$name", "amount" to amount, "currency" to "USD",
            "paymentMethod" to "card", "paidAt" to iso(paidAt.atTime(12, 0).toInstant(ZoneOffset.UTC)),
            "customerName" to name, "customerEmail" to "x@seed.example", "eventName" to "wedding", "eventDate" to "2019-08-01",
        )
    }

    @Test
    fun invoicesByPeriodAnchorAndRange() {
        // In June 2019, Rita 120 + Saúl 80 = 200. Adding Teo's February 50 gives 250 for 2019. Uma
        // falls in 2018, and Vera falls in last month.
        receipt("Rita Soto", LocalDate.of(2019, 6, 15), 120.0)
        receipt("Saúl Vega", LocalDate.of(2019, 6, 3), 80.0)
        receipt("Teo Luna", LocalDate.of(2019, 2, 10), 50.0)
        receipt("Uma Paz", LocalDate.of(2018, 12, 20), 30.0)
        receipt("Vera Gil", LocalDate.now().withDayOfMonth(1).minusMonths(1), 45.0)
        // Money is formatted the way the Spanish screen formats it.
        fun total(amount: Double) = see(formatMoney(amount, "USD", es))

        admin("Notas y pagos")
        // The anchor button's label comes from a default state, so it matches whatever date the
        // screen opens with.
        tap(anchorLabel(InvoiceState(), es))
        tapIcon("Switch to text input mode")
        // The picker's text entry takes MMddyyyy, so "06152019" is 15 June 2019. The month view
        // then lists Rita and Saúl for 200.
        compose.onAllNodes(hasSetTextAction() and hasText("Date")).onFirst().performTextReplacement("06152019")
        tap("Seleccionar")
        see("Rita Soto"); see("Saúl Vega")
        total(200.0)
        assertFalse(has(hasText("Teo Luna")))

        // Day keeps only 15 June: Rita, 120.
        tap("Día")
        gone("Saúl Vega")
        total(120.0)
        // Year spans 2019: 120 + 80 + 50 = 250.
        tap("Año")
        see("Teo Luna")
        total(250.0)
        assertFalse(has(hasText("Uma Paz")))

        tap("Rango")
        tap("RANGO DE FECHAS")
        // The last-month preset leaves only Vera, whose receipt is on the first of last month.
        tap("Mes pasado")
        tap("Aplicar")
        see("Vera Gil")
        gone("Rita Soto")
        total(45.0)
        assertTrue(has(hasText("1 operación")))
    }

    @Test
    fun anEarlierInvoiceLoadThatEndsLastKeepsTheNewerPeriod() {
        // Both receipts fall in March 2017, on the 9th and the 21st.
        receipt("Ana Ríos", LocalDate.of(2017, 3, 9), 120.0)
        receipt("Beto Lara", LocalDate.of(2017, 3, 21), 80.0)
        // Signing in through the use cases with no UI gives the view model's calls a session.
        runBlocking { ServiceLocator.authUseCases().login(backend.adminEmail, backend.adminPassword) }
        // A front for the stub that holds March 2017's month query back, so the day chosen after it is answered first.
        val march = "/" + receiptUrl(LocalDate.of(2017, 3, 1), LocalDate.of(2017, 4, 1), ZoneId.systemDefault())
        // Port 0 takes any free loopback port. The cached pool serves the held request and later
        // ones at the same time.
        val front = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            executor = Executors.newCachedThreadPool()
            // Forwards each request to the stub with its Authorization header and copies back the
            // status and body. Only the March month query is held back, for 1.5 s.
            createContext("/") { ex ->
                if (ex.requestURI.toString() == march) Thread.sleep(1_500)
                val call = URL(backend.baseUrl + ex.requestURI).openConnection() as HttpURLConnection
                call.setRequestProperty("Authorization", ex.requestHeaders.getFirst("Authorization"))
                val body = call.inputStream.readBytes()
                ex.sendResponseHeaders(call.responseCode, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        // From here on, the API client's calls go through the front.
        ApiProvider.baseUrl = "http://127.0.0.1:${front.address.port}"
        val invoices = InvoiceViewModel()
        invoices.selectAnchor(LocalDate.of(2017, 3, 9))
        invoices.setPeriod(InvoicePeriod.DAY)
        val names = { invoices.uiState.value.receipts.map { it.customerName } }
        // The day query for 9 March answers first, with Ana only.
        TestBackend.awaitMain { !invoices.uiState.value.loading && names() == listOf("Ana Ríos") }
        // The held month query has time to come back before the receipts are read again.
        val end = System.currentTimeMillis() + 2_500
        TestBackend.awaitMain { System.currentTimeMillis() > end }
        // stop(0) closes the front without waiting for exchanges in progress.
        front.stop(0)
        // The late month reply did not replace the newer day result.
        assertEquals(listOf("Ana Ríos"), names())
    }
}
