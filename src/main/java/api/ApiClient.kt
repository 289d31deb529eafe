package api

import app.di.ServiceLocator
import app.domain.service.AuthService

/** The backend's account calls for code outside the view models (the deep-link confirmation). */
object ApiClient {
    fun authService(): AuthService = ServiceLocator.authRepository
}
