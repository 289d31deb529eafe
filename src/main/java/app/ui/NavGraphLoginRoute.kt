/*
 * Hosts the login destination, mapping each login screen callback to a navigation call or a
 * language change and passing the optional notice argument from the back stack entry. Language
 * changes run in the supplied coroutine scope, so the suspending store write happens outside
 * composition.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NavGraphLoginRoute(
    val errorMessages: ErrorMessages,
    val navController: NavHostController,
    val scope: CoroutineScope,
    val languageStore: LanguageStore,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
                LoginScreen(
                    errorMessages = errorMessages,
                    onLogin = {
                        navController.navigate("login") {
                            // When home is on the stack, everything above it is popped but home
                            // itself stays, so back from login returns to home.
                            popUpTo("home") { inclusive = false }
                            launchSingleTop = true
                        }
                    },
                    onHome = {
                        navController.navigate("home") {
                            // Popping up to the graph's start destination inclusively leaves the
                            // new home entry as the base of the stack.
                            popUpTo(navController.graph.startDestinationId) { inclusive = true }
                            launchSingleTop = true
                        }
                    },
                    onAdminInvoices = {
                        navController.navigate("admin/invoices")
                    },
                    onRecover = {
                        navController.navigate("recover")
                    },
                    onLanguageChanged = { selected ->
                        scope.launch { languageStore.setLanguage(selected) }
                    }
                    , notice = entry.arguments?.getString("notice")
                    , navController = navController
                )
    }
}
