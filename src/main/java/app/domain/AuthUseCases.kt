package app.domain

import app.domain.service.AuthService

/** The account steps the screens take, each one call of the auth service. */
class AuthUseCases(private val service: AuthService) {
    suspend fun login(email: String, password: String) = service.signIn(email, password)
    fun currentRole(): String? = service.getRole()
    suspend fun register(fullName: String, email: String, phone: String, password: String) =
        service.register(fullName, email, phone, password)
    suspend fun recover(email: String) = service.forgotPassword(email)
    suspend fun prepareRecovery(code: String) = service.recoverPassword(code)
    suspend fun updatePassword(password: String) = service.updatePassword(password)
    suspend fun deleteAccount(password: String) = service.deleteAccount(password)
    suspend fun deactivate() = service.deactivateAccount()
    suspend fun resendConfirmation(email: String) = service.resendConfirmation(email)
    suspend fun signOut() = service.signOut()
    suspend fun fetchProfile(): AccountProfile = service.profile()
    suspend fun updateProfile(fullName: String, phone: String): AccountProfile = service.updateProfile(fullName, phone)
    suspend fun fetchInactiveUsers(): List<InactiveUser> = service.inactiveUsers()
    suspend fun reactivateAccount(userId: String) = service.reactivateUser(userId)
}
