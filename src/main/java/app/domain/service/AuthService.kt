package app.domain.service

import app.domain.AccountProfile
import app.domain.InactiveUser

/** The account calls of the backend; AuthRepository implements them. */
interface AuthService {
    fun isLoggedIn(): Boolean
    suspend fun register(fullName: String, email: String, phone: String, password: String)
    suspend fun forgotPassword(email: String)
    suspend fun recoverPassword(link: String)
    suspend fun updatePassword(newPassword: String)
    suspend fun signIn(email: String, password: String)
    suspend fun signOut()
    suspend fun confirmEmail(userId: String, token: String)
    fun getRole(): String?
    suspend fun resendConfirmation(email: String)
    suspend fun profile(): AccountProfile
    suspend fun updateProfile(fullName: String, phone: String): AccountProfile
    suspend fun deleteAccount(password: String)
    suspend fun deactivateAccount()
    suspend fun inactiveUsers(): List<InactiveUser>
    suspend fun reactivateUser(userId: String)
}
