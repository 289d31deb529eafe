/*
 * Implements the authentication service by turning user input into request objects and sending
 * them as JSON to fixed API paths through ApiProvider, decoding responses where there are any.
 * Emails are trimmed and lowercased, names are trimmed, and phone numbers keep only their digits
 * before sending. Password recovery works in two steps that share state in the companion object:
 * recoverPassword parses a link and stores it, then updatePassword reads it, sends the reset and
 * clears it. Sign-out, deletion and deactivation each end by clearing the ApiProvider session.
 */
package app.data

import app.domain.AccountProfile
import app.domain.InactiveUser
import app.domain.service.AuthService
import kotlinx.serialization.encodeToString

class AuthRepository : AuthService {

    override fun isLoggedIn(): Boolean =
        ApiProvider.isLoggedIn

    override suspend fun register(
        fullName: String,
        email: String,
        phone: String,
        password: String,
    ) {
        val request = RegisterRequest(
            email = email.trim().lowercase(),
            password = password,
            fullName = fullName.trim(),
            phoneNumber = phone.filter(Char::isDigit),
        )

        ApiProvider.send(
            path = "api/v1/auth/register",
            method = "POST",
            body = ApiProvider.json.encodeToString(request),
        )
    }

    override suspend fun forgotPassword(email: String) {
        val request = ForgotPasswordRequest(email.trim().lowercase())

        ApiProvider.send(
            path = "api/v1/auth/forgot-password",
            method = "POST",
            body = ApiProvider.json.encodeToString(request),
        )
    }

    override suspend fun recoverPassword(link: String) {
        // The link has the form "<userId>|<token>".
        val separator = link.indexOf('|')
        // For "42|abc" the separator is at index 2, giving userId "42" and token "abc". Both
        // "|abc" (index 0) and a link with no '|' (index -1) fail here with
        // IllegalArgumentException. Everything after the first '|' becomes the token, even if it
        // contains more '|' characters.
        require(separator > 0) { "Invalid recovery link" }
        // The parsed link is kept in the companion object so that a later updatePassword call,
        // even on another instance, can use it.
        lastRecoveryLink = ResetLink(
            userId = link.substring(0, separator),
            token = link.substring(separator + 1),
        )
    }

    override suspend fun updatePassword(newPassword: String) {
        // Throws IllegalStateException if recoverPassword has not stored a link first, or if a
        // previous reset already consumed it.
        val link = checkNotNull(lastRecoveryLink) { "Recovery link is missing" }

        val request = ResetPasswordRequest(
            userId = link.userId,
            token = link.token,
            newPassword = newPassword,
        )

        ApiProvider.send(
            path = "api/v1/auth/reset-password",
            method = "POST",
            body = ApiProvider.json.encodeToString(request),
        )

        // This line runs only if send returns without throwing, so a failed reset keeps the link
        // and the reset can be retried.
        lastRecoveryLink = null
    }

    override suspend fun signIn(email: String, password: String) {
        val request = LoginRequest(
            email = email.trim().lowercase(),
            password = password,
        )

        val response = ApiProvider.send(
            path = "api/v1/auth/login",
            method = "POST",
            body = ApiProvider.json.encodeToString(request),
        )

        // The login response body is decoded as ApiTokens, and these are handed to ApiProvider for
        // storage.
        val tokens = ApiProvider.json.decodeFromString<ApiTokens>(response)

        ApiProvider.saveTokens(tokens)
    }

    override suspend fun signOut() {
        // Any failure of the logout request is swallowed, so the local session is still cleared
        // below.
        runCatching {
            ApiProvider.send("api/v1/auth/logout", "POST", authenticated = true)
        }

        ApiProvider.clearSession()
    }

    override suspend fun confirmEmail(userId: String, token: String) {
        val request = ConfirmEmailRequest(userId, token)

        ApiProvider.send(
            path = "api/v1/auth/confirm-email",
            method = "POST",
            body = ApiProvider.json.encodeToString(request),
        )
    }

    override fun getRole(): String? =
        ApiProvider.getRole()

    override suspend fun resendConfirmation(email: String) {
        val request = ResendConfirmationRequest(email.trim().lowercase())

        ApiProvider.send(
            path = "api/v1/auth/resend-confirmation",
            method = "POST",
            body = ApiProvider.json.encodeToString(request),
        )
    }

    override suspend fun profile(): AccountProfile {
        val response = ApiProvider.send("api/v1/auth/me", authenticated = true)
        return ApiProvider.json.decodeFromString<AccountProfileResponse>(response).toAccountProfile()
    }

    override suspend fun updateProfile(fullName: String, phone: String): AccountProfile {
        val request = UpdateProfileRequest(
            fullName = fullName.trim(),
            phoneNumber = phone.filter(Char::isDigit),
        )

        val response = ApiProvider.send(
            path = "api/v1/auth/me",
            method = "PUT",
            body = ApiProvider.json.encodeToString(request),
            authenticated = true,
        )

        return ApiProvider.json.decodeFromString<AccountProfileResponse>(response).toAccountProfile()
    }

    override suspend fun deleteAccount(password: String) {
        val request = DeleteAccountRequest(password)

        ApiProvider.send(
            path = "api/v1/auth/me",
            method = "DELETE",
            body = ApiProvider.json.encodeToString(request),
            authenticated = true,
        )

        // The session is cleared only after the delete request returns; if it throws, the user
        // stays signed in.
        ApiProvider.clearSession()
    }

    override suspend fun deactivateAccount() {
        ApiProvider.send(path = "api/v1/auth/deactivate", method = "POST", authenticated = true)
        // As with deletion, the session is cleared only if the deactivate request returns without
        // throwing.
        ApiProvider.clearSession()
    }

    override suspend fun inactiveUsers(): List<InactiveUser> {
        val response = ApiProvider.send("api/v1/auth/inactive-users", authenticated = true)
        // The response is decoded as a JSON array and each element is mapped to the domain type.
        return ApiProvider.json
            .decodeFromString<List<InactiveUserResponse>>(response)
            .map(InactiveUserResponse::toDomain)
    }

    override suspend fun reactivateUser(userId: String) {
        ApiProvider.send("api/v1/auth/users/$userId/reactivate", "POST", authenticated = true)
    }

    data class ResetLink(
        val userId: String,
        val token: String,
    )

    companion object {
        /**
         * This is in-memory state shared by every AuthRepository instance; it is null until
         * recoverPassword succeeds and again after a successful updatePassword.
         */
        var lastRecoveryLink: ResetLink? = null
    }
}
