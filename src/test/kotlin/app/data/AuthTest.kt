package app.data

import android.net.Uri
import api.ApiClient
import app.di.ServiceLocator
import app.ui.AuthViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.TestBackend

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    /**
     * Each test instance starts the backend it signs in against.
     */
    private val backend = TestBackend.start()

    private fun login(vm: AuthViewModel, email: String, password: String): String? {
        var role: String? = null
        vm.login(email, password) { role = it }
        // Waits until either the role callback ran or an error is shown, so a refused login
        // returns null.
        TestBackend.awaitMain { role != null || vm.uiState.value.error != null }
        return role
    }

    @Test
    fun loginRoutesByTheRoleReadAfterLogin() {
        val vm = AuthViewModel()
        assertEquals("admin", login(vm, backend.adminEmail, backend.adminPassword))

        // nanoTime keeps the address unique, so registering never collides with an earlier run.
        val email = "guest${System.nanoTime()}@mail.example"
        vm.register("Ana Pérez", email, "(555) 010-2030", "Secret-pass-1", "Secret-pass-1") {}
        TestBackend.awaitMain { vm.uiState.value.success == "confirm_email" }
        // An account whose e-mail is not yet confirmed cannot sign in and gets no role.
        assertEquals(null, login(vm, email, "Secret-pass-1"))
        assertEquals("account_not_confirmed", vm.uiState.value.error)

        val link = Uri.parse(backend.lastLink(email))
        // The userId and token are taken from the link the backend recorded for this address.
        runBlocking { ApiClient.authService().confirmEmail(link.getQueryParameter("userId")!!, link.getQueryParameter("token")!!) }
        assertEquals("customer", login(vm, email, "Secret-pass-1"))
    }

    @Test
    fun a401RefreshesTheTokensAndRetriesOnce() = runBlocking {
        ServiceLocator.authUseCases().login(backend.adminEmail, backend.adminPassword)
        backend.expireAccessTokens()
        // With expired tokens this call must still succeed, through one refresh and one retry.
        ServiceLocator.adminUseCases().loadBookings()

        // A refresh that brings an already expired token too: the one retry fails and is not refreshed again.
        val seconds = backend.accessTokenSeconds
        // With 0 seconds the refreshed access token is already expired when it arrives.
        backend.accessTokenSeconds = 0
        try {
            backend.expireAccessTokens()
            val error = runCatching { ServiceLocator.authRepository.profile() }.exceptionOrNull()
            assertTrue(error is ApiException && error.code == 401 && error.message == "Access token expired")
            // The failed retry leaves the session in place instead of signing the user out.
            assertTrue(ApiProvider.isLoggedIn)
        } finally {
            // Restored in finally so later tests get tokens that live normally.
            backend.accessTokenSeconds = seconds
        }
    }
}
