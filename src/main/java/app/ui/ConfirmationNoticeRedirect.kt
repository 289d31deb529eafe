/*
 * Turns a notice string into a navigation call. The two confirmation outcomes open the login route
 * with a notice query, and any other non-blank value becomes the code for the update route. A null
 * or blank notice navigates nowhere.
 */
package app.ui

import android.net.Uri
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class ConfirmationNoticeRedirect(
    val link: String?,
    val navController: NavHostController,
    val notice: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Every redirect opens its screen as a single top destination.
        if (notice == "confirmed") {
            navController.navigate("login?notice=confirmed") { launchSingleTop = true }
        } else if (notice == "confirmation_error") {
            navController.navigate("login?notice=expired_link") { launchSingleTop = true }
        } else {
            val code = notice
            if (code != null && !code.isBlank()) {
                // Uri.encode escapes reserved characters, so a code containing & or = stays one
                // query value.
                navController.navigate("update?code=" + Uri.encode(notice)) { launchSingleTop = true }
            }
        }
    }
}
