/*
 * Hosts the password recovery destination, wiring its back action to pop the stack and its login
 * action to the login route.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class RecoverRouteContent(
    val errorMessages: ErrorMessages,
    val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
                RecoverScreen(
                    errorMessages = errorMessages,
                    onBack = { navController.popBackStack() },
                    onLogin = {
                        // Navega al login desde recuperación
                        navController.navigate("login") {
                            // When home is on the stack, the entries above it, recovery included,
                            // are popped, so back from login lands on home rather than recovery.
                            popUpTo("home") { inclusive = false }
                            launchSingleTop = true
                        }
                    }
                    , navController = navController
                )
    }
}
