/*
 * Runs the customer's journeys through MainActivity under Robolectric: language choice,
 * registration and confirmation by link, sign-in messages and roles, password recovery, token
 * refresh and the inactivity sign-out, the booking wizard, profile edits, deletion and
 * deactivation. Accounts are prepared through the app's own use cases and the links the stub
 * records. The activity is launched fresh or through a deep link, and every wait idles the main
 * looper before checking. A relaunch closes every earlier scenario first, so anything seen after
 * it has outlived the closed activity.
 */
package app.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.data.ApiProvider
import app.di.ServiceLocator
import com.zenbelia.app.MainActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.TestBackend

/** The jobs as a user does them, on MainActivity's screens against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppJobsTest {
    /**
     * The empty rule launches nothing itself; launch() starts each activity.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = TestBackend.start()
    /**
     * Every scenario is kept so a relaunch and the end of the test can close them all.
     */
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()
    /**
     * One password is used for all customers created here.
     */
    private val password = "Secret-pass-1"

    @After fun close() = scenarios.forEach { it.close() }

    /**
     * With a link, an explicit ACTION_VIEW intent for that uri is aimed at MainActivity, as when
     * an e-mailed link is opened. Without one, the launcher intent is used.
     */
    private fun launch(link: String? = null) {
        scenarios.forEach { it.close() }
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(context, MainActivity::class.java) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        scenarios += ActivityScenario.launch(intent)
    }

    private fun has(m: SemanticsMatcher) = compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    // View-model coroutines resume on the main looper, which the wait runs on each check.
    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() }
    private fun see(text: String, substring: Boolean = false) = until { has(hasText(text, substring)) }
    /**
     * Unlike the admin tests, clicks scroll the node into view first.
     */
    private fun tap(text: String) = see(text).also { compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().show().performClick() }
    /**
     * Scrolling fails when the node has no scrollable parent; runCatching ignores that failure so
     * the action still runs.
     */
    private fun SemanticsNodeInteraction.show() = apply { runCatching { performScrollTo() } }
    private fun tapIcon(description: String) {
        until { has(hasContentDescription(description)) }
        compose.onAllNodes(hasContentDescription(description) and hasClickAction()).onFirst().show().performClick()
    }
    /**
     * The label must match exactly here, not as a substring.
     */
    private fun fill(label: String, value: String) = see(label).also {
        compose.onAllNodes(hasText(label) and hasSetTextAction()).onFirst().show().performTextReplacement(value)
    }

    /**
     * Registers "Ana Pérez", reads the confirmation link the stub recorded for her e-mail, and
     * confirms through the API with the userId and token from its query. It returns the e-mail of
     * a confirmed customer that is unique by nanoTime.
     */
    private fun customer(): String {
        val email = "c${System.nanoTime()}@mail.example"
        runBlocking {
            ServiceLocator.authUseCases().register("Ana Pérez", email, "5550102030", password)
            val link = Uri.parse(backend.lastLink(email))
            ApiClient.authService().confirmEmail(link.getQueryParameter("userId")!!, link.getQueryParameter("token")!!)
        }
        return email
    }

    private fun signIn(email: String, secret: String = password) {
        tapIcon("Ingresar")
        fill("Correo electrónico", email)
        fill("Contraseña", secret)
        tap("Ingresar")
    }

    @Test
    fun homeLanguageIsKeptAcrossStarts() {
        launch()
        see("Solicitar cotización")
        // The language buttons are labelled by these characters; as the next check shows, this one
        // switches the home to English.
        tap("\uD83C\uDDFA\uD83C\uDDF8")
        see("Request a quote")
        // The relaunch closes the activity, so English after it shows the choice was stored.
        launch()
        see("Request a quote")
        tap("\uD83C\uDDF2\uD83C\uDDFD")
        see("Solicitar cotización")

        // With no mail app to take it, the footer's Support link does nothing instead of crashing.
        shadowOf(context as Application).checkActivities(true)
        // The footer lies below the first lazy list's visible items and is scrolled into view
        // before the tap.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Soporte"))
        tap("Soporte")
        see("Solicitar cotización")
    }

    @Test
    fun registerConfirmByLinkAndSignIn() {
        val email = "new${System.nanoTime()}@mail.example"
        launch()
        tapIcon("Ingresar")
        tap("Crear cuenta")
        fill("Nombre completo", "Luis Gómez")
        fill("Correo electrónico", email)
        fill("Teléfono", "5550102030")
        fill("Contraseña", password)
        fill("Confirmar contraseña", password)
        compose.onAllNodes(hasText("Crear cuenta") and hasClickAction()).onFirst().show().performClick()
        see("Revisa tu correo para confirmar la cuenta.")

        // Opening the stub's last link for this e-mail as a deep link confirms the account.
        launch(backend.lastLink(email))
        see("Cuenta confirmada. Ya puedes iniciar sesión.")
        fill("Correo electrónico", email)
        fill("Contraseña", password)
        tap("Ingresar")
        see("Mis solicitudes")
    }

    @Test
    fun signInMessagesRolesAndSignOut() {
        val unconfirmed = "u${System.nanoTime()}@mail.example"
        runBlocking { ServiceLocator.authUseCases().register("Eva Ruiz", unconfirmed, "5550102030", password) }
        launch()
        // A wrong password is refused with its own message.
        val refused = { until { has(hasText("El correo o la contraseña no son correctos.")) } }
        // A wrong password gets the generic refusal even for an unconfirmed account. The right
        // password then asks for confirmation instead.
        signIn(unconfirmed, "Wrong-pass-1!")
        refused()
        fill("Contraseña", password)
        tap("Ingresar")
        see("Confirma tu correo antes de iniciar sesión.")
        // After these five further failures, even the right password meets the too-many-attempts
        // message.
        repeat(5) { fill("Contraseña", "Wrong-pass-$it!"); tap("Ingresar"); refused() }
        fill("Contraseña", password)
        tap("Ingresar")
        see("Demasiados intentos. Espera unos minutos e inténtalo de nuevo.")

        // A customer reaches the account and signs out from its menu.
        fill("Correo electrónico", customer())
        tap("Ingresar")
        see("Mis solicitudes")
        tapIcon("Más opciones")
        tap("Salir")
        see("Solicitar cotización")
        assertFalse(ApiProvider.isLoggedIn)

        // The administrator goes to the admin route, not to the customer's account.
        signIn(backend.adminEmail, backend.adminPassword)
        // The administrator counts as arrived once the role is stored and the sign-in button is
        // gone.
        until { ApiProvider.getRole() == "admin" && !has(hasText("Ingresar") and hasClickAction()) }
        assertFalse(has(hasText("Mis solicitudes")))
    }

    @Test
    fun aSignInThatSucceedsEndsItsLoadingState() {
        val auth = AuthViewModel()
        var role: String? = null
        // The callback receives the role once the login completes.
        auth.login(backend.adminEmail, backend.adminPassword) { role = it }
        TestBackend.awaitMain { role != null }
        assertEquals("admin", role)
        // A successful login must also clear the loading flag.
        assertFalse(auth.uiState.value.loading)
    }

    @Test
    fun recoveryLinkSetsANewPassword() {
        val email = customer()
        launch()
        tapIcon("Ingresar")
        tap("Olvidé mi contraseña")
        fill("Correo electrónico", email)
        tap("Enviar enlace")
        see("Te enviamos un enlace seguro.")

        // The recovery link is opened as a deep link, just as the confirmation link is.
        launch(backend.lastLink(email))
        see("El enlace fue verificado.")
        fill("Contraseña", "Another-pass-2")
        fill("Confirmar contraseña", "Another-pass-2")
        tap("Actualizar contraseña")
        fill("Correo electrónico", email)
        fill("Contraseña", "Another-pass-2")
        tap("Ingresar")
        see("Mis solicitudes")
    }

    @Test
    fun tokensRefreshAndInactivityEndsTheSession() {
        launch()
        signIn(customer())
        see("Mis solicitudes")
        // An expired access token is refreshed on the 401, so the profile still loads.
        backend.expireAccessTokens()
        tapIcon("Más opciones")
        tap("Perfil y configuración")
        see("Ana Pérez")

        val now = System.currentTimeMillis()
        // In this test, a deadline ten seconds short of the full timeout brings up the
        // keep-session prompt, which the next tap dismisses.
        compose.runOnIdle { SessionInactivityTimer.updateRemaining(now + SessionClock.TIMEOUT_MILLIS - 10_000) }
        tap("Mantener sesión")
        until { !has(hasText("Mantener sesión")) }
        // A deadline of the full timeout from now ends the session, leaving the sign-in form
        // showing.
        compose.runOnIdle { SessionInactivityTimer.updateRemaining(System.currentTimeMillis() + SessionClock.TIMEOUT_MILLIS) }
        see("Olvidé mi contraseña")
        assertFalse(ApiProvider.isLoggedIn)
    }

    /**
     * Opens the event-date picker, switches it to text entry and types the date as MMddyyyy, the
     * pattern its field takes.
     */
    private fun pickDate(date: LocalDate) {
        tapIcon("Fecha del evento")
        tapIcon("Switch to text input mode")
        compose.onAllNodes(hasSetTextAction() and hasText("Date")).onFirst()
            .performTextReplacement(date.format(DateTimeFormatter.ofPattern("MMddyyyy")))
        tap("Seleccionar")
        compose.waitForIdle()
    }

    @Test
    fun bookingRequestDashboardAndProfile() {
        val email = customer()
        launch()
        signIn(email)
        tap("Crear solicitud")
        tap("Tipo de evento")
        tap("Boda")
        // A past date is refused: the date check answers unavailable and the step does not advance.
        pickDate(LocalDate.now().minusDays(3))
        see("Esta fecha ya no está disponible.")
        tap("Continuar")
        see("Elige una fecha disponible de hoy en adelante.")
        val date = LocalDate.now().plusDays(60)
        pickDate(date)
        see("Fecha disponible")
        tap("Duración")
        tap("6 horas")
        // The 50 guests are what shows after the restart at 715.
        fill("Invitados", "50")
        tap("Continuar")
        fill("Calle y número", "Calle Luna 12")
        fill("Ciudad", "Austin")
        // A four-digit postal code is refused.
        fill("Código postal", "7870")
        tap("Continuar")
        see("Ingresa un código postal de 5 dígitos.")
        fill("Código postal", "78701")
        tap("Continuar")
        tap("Premium")
        tap("Continuar")
        fill("Nombre", "Ana")
        fill("Apellido", "Pérez")
        fill("Correo electrónico", email)
        fill("Teléfono (10 dígitos)", "5550102030")
        tap("Continuar")

        // The date is taken by a confirmed event meanwhile: the server's 409 shows its text.
        backend.bookings["taken"] = mutableMapOf("eventDate" to JsonPrimitive(date.toString()), "status" to JsonPrimitive("confirmed"))
        tap("Enviar solicitud")
        see("Esta fecha ya tiene un evento confirmado. Selecciona otra fecha.")
        backend.bookings.remove("taken")

        // The draft is restored after a restart; the request is then sent.
        launch()
        tapIcon("Ingresar")
        // The session survived the relaunch, so the sign-in icon leads to the account.
        tap("Ir a mi cuenta")
        tap("Crear solicitud")
        see("50")
        (2..5).forEach { tap("Continuar"); see("Paso $it de 5") }
        tap("Enviar solicitud")
        see("¡Recibimos tu solicitud! Responderemos en 24 a 48 horas.")
        tap("Volver a solicitudes")
        see("Boda")
        see("Nueva")
        // A second request opens a fresh wizard, not the last one's success page.
        tap("Crear solicitud")
        see("Paso 1 de 5")
        tap("← Volver")
        tap("Ver detalles")
        see("Tipo de evento")
        see("Calle Luna 12, Austin, 78701")
        tap("Volver a solicitudes")

        // Profile: the name is edited, then the account is deleted with its password.
        tapIcon("Más opciones")
        tap("Perfil y configuración")
        fill("Nombre completo", "Ana María Pérez")
        // The profile must have finished loading before saving, or the edit could be lost.
        assertFalse(has(hasText("Cargando…")))
        tap("Guardar información")
        see("Guardamos tu información.")
        // Reading the profile through the use cases confirms that the server holds the new name.
        assertEquals("Ana María Pérez", runBlocking { ServiceLocator.authUseCases().fetchProfile().fullName })
        fill("Contraseña para eliminar la cuenta", password)
        tap("Eliminar")
        see("Solicitar cotización")
        assertFalse(ApiProvider.isLoggedIn)
        // Deletion removes the account from the stub.
        assertTrue(backend.accounts.values.none { it.email == email })
    }

    @Test
    fun deactivateSignsOutAndLeavesTheAccountInactive() {
        val email = customer()
        launch()
        signIn(email)
        tapIcon("Más opciones")
        tap("Perfil y configuración")
        tap("Desactivar cuenta")
        tap("Desactivar")
        see("Solicitar cotización")
        assertFalse(ApiProvider.isLoggedIn)
        // single fails unless exactly one account has this e-mail, so deactivation keeps the
        // account while marking it inactive.
        assertFalse(backend.accounts.values.single { it.email == email }.active)
    }
}
