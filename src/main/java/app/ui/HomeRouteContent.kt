/*
 * Renders the public home screen inside an animated navigation destination and turns its callbacks
 * into navigation: account opens a route built from the callback's value, login opens the login
 * route, and the language toggle calls the supplied onBack.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class HomeRouteContent(
    val errorMessages: ErrorMessages,
    val navController: NavHostController,
    val onBack: () -> Unit,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
            publicHomeScreen(
                errorMessages,
                onGoAccount = { navController.navigate(accountRouteFor(it)) },
                onGoLogin = {
                    navController.navigate("login") {
                        // Reuses a login entry already on top instead of stacking a duplicate on
                        // repeated taps.
                        launchSingleTop = true
                    }
                },
                onToggleLanguage = onBack
            )
    }
}
