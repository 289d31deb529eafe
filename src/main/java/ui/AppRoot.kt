package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.data.ApiProvider
import app.ui.AccountRoute
import app.ui.HomeRouteContent
import app.ui.AdminDashboardScreen
import app.ui.AuthScreen
import app.ui.AuthMode
import app.ui.ConfirmationNoticeRedirect
import app.ui.ErrorMessages
import app.ui.InvoicesRoute
import app.ui.LanguageStore
import app.ui.LanguageToggleJob
import app.ui.RecoverRouteContent
import app.ui.NavGraphLoginRoute
import app.ui.PaymentSheet
import app.ui.ScaffoldContentLambda
import app.ui.SessionInactivityTimer
import app.ui.StaySignedInButtonContent
import app.ui.ZenbeLiaTheme
import app.ui.primaryTextColor
import app.ui.outlineColor
import kotlinx.coroutines.launch

/** The session expiries AppRoot has already answered in this process. */
private var handledExpiries = 0

/**
 * The app's root: theme, the stored language, the navigation graph starting at the public home,
 * the deep-link redirect, the offline banner, the inactivity notice and the payment sheet.
 * [verification] is "verifying" while the buyer-verification screen is up; the payment sheet follows PaymentStateHolder.
 */
@Composable
fun AppRoot(deepLink: String?, verification: String?) {
    val context = LocalContext.current
    // The store is built from the application context and remembered, so recomposition keeps one
    // store that does not hold the activity.
    val languageStore = remember { LanguageStore(context.applicationContext) }
    // Nothing is drawn until the stored language is read, so the first frame is in that language.
    val language = languageStore.language.collectAsState(initial = null).value ?: return
    // Rebuilt only when the language changes.
    val strings = remember(language) { ErrorMessages(language) }
    val navController = rememberNavController()
    val scope = rememberCoroutineScope()
    // Null means there is no countdown, and then the toast is not drawn.
    val remainingSeconds by SessionInactivityTimer.remainingSeconds.collectAsState()
    val expiryCount by SessionInactivityTimer.expiryCount.collectAsState()

    // Runs again only when the deep link changes; recomposing with the same link does not redirect
    // a second time.
    LaunchedEffect(deepLink) {
        ConfirmationNoticeRedirect(deepLink, navController, deepLink)(this)
    }
    // An expired session is cleared on this device and the user signs in again; each expiry is handled
    // once, also when the activity is created again later.
    LaunchedEffect(expiryCount) {
        // handledExpiries is a file-level variable outside composition, so it outlives a recreated
        // activity. On first start both counts are 0 and nothing happens. After one expiry the
        // count is 1 against 0, and it is handled once and then recorded.
        if (expiryCount > handledExpiries) {
            handledExpiries = expiryCount
            ApiProvider.clearSession()
            // Keeping home below login means back from login returns home rather than to the pages
            // the session had open. launchSingleTop avoids stacking a second login page when login
            // is already on top.
            navController.navigate("login") {
                popUpTo("home") { inclusive = false }
                launchSingleTop = true
            }
        }
    }

    ZenbeLiaTheme {
        Scaffold { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                Column(Modifier.fillMaxSize()) {
                    ScaffoldContentLambda(context, strings).Content()
                    // weight(1f) gives the graph whatever height the content above it leaves.
                    NavHost(navController, startDestination = "home", modifier = Modifier.weight(1f)) {
                        composable("home") {
                            // The toggle runs in the root's scope, so it is not cancelled when
                            // home leaves composition. The trailing Unit makes the lambda return
                            // Unit instead of the Job.
                            val toggle = {
                                scope.launch { LanguageToggleJob.live(languageStore, language)(this) }
                                Unit
                            }
                            with(HomeRouteContent(strings, navController, toggle)) { Content(it) }
                        }
                        // notice is nullable, so a plain navigate("login") also matches this
                        // route.
                        composable(
                            "login?notice={notice}",
                            arguments = listOf(navArgument("notice") { type = NavType.StringType; nullable = true })
                        ) {
                            with(NavGraphLoginRoute(strings, navController, scope, languageStore)) { Content(it) }
                        }
                        composable("recover") {
                            with(RecoverRouteContent(strings, navController)) { Content(it) }
                        }
                        composable("register") { AuthScreen(AuthMode.Register, strings, navController) }
                        // code is nullable, so the update screen also opens without one.
                        composable(
                            "update?code={code}",
                            arguments = listOf(navArgument("code") { type = NavType.StringType; nullable = true })
                        ) {
                            AuthScreen(AuthMode.Update, strings, navController, code = it.arguments?.getString("code"))
                        }
                        // package is nullable, so the account screen also opens without one.
                        composable(
                            "account?package={package}",
                            arguments = listOf(navArgument("package") { type = NavType.StringType; nullable = true })
                        ) {
                            AccountRoute(strings, navController, it.arguments?.getString("package"))
                        }
                        composable("admin") { AdminDashboardScreen(strings, navController) }
                        composable("admin/invoices") { InvoicesRoute(strings, navController) }
                    }
                }
                remainingSeconds?.let { seconds ->
                    // Session inactivity toast: the countdown of the last seconds and the button that keeps the session.
                    Surface(
                        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp),
                        color = outlineColor,
                        shape = androidx.compose.material3.MaterialTheme.shapes.medium
                    ) {
                        Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                strings.select("Tu sesión se cerrará en $seconds s", "Your session ends in $seconds s"),
                                color = primaryTextColor,
                                modifier = Modifier.weight(1f)
                            )
                            // Restarting starts a fresh inactivity period; it is the same call a
                            // successful sign-in makes.
                            TextButton(onClick = { SessionInactivityTimer.restart() }) {
                                StaySignedInButtonContent(strings).content(this)
                            }
                        }
                    }
                }
                // Box draws its children in order, so the sheet, drawn last, lies above the
                // navigation content and the toast.
                PaymentSheet(strings)
            }
        }
    }
}
