package app.di

import app.data.AuthRepository
import app.data.BookingRepository
import app.data.DashboardRepository
import app.domain.AuthUseCases
import app.domain.usecases.AdminUseCases
import usecase.BookingUseCases

/**
 * The one service locator: the repositories (all of them over ApiProvider) and the use cases that
 * the view models' default constructors ask for.
 */
object ServiceLocator {
    val authRepository by lazy { AuthRepository() }
    val dashboardRepository by lazy { DashboardRepository() }
    val bookingRepository by lazy { BookingRepository() }

    fun authUseCases() = AuthUseCases(authRepository)
    fun adminUseCases() = AdminUseCases(dashboardRepository)
    fun bookingUseCases() = BookingUseCases(bookingRepository)
}
