package app.ui

import androidx.compose.runtime.Composable
import app.domain.ServicePackage

/**
 * The home route's call form of PublicHomeScreen: a chosen package (or none) goes to the account
 * route, the sign-in icon to login, and the flag toggle switches the language.
 */
@Composable
internal fun publicHomeScreen(
    errorMessages: ErrorMessages,
    onGoAccount: (ServicePackage?) -> Unit,
    onGoLogin: () -> Unit,
    onToggleLanguage: () -> Unit
) {
    PublicHomeScreen(errorMessages, onBook = onGoAccount, onAccount = onGoLogin, onToggleLanguage = onToggleLanguage)
}

/** The account route, carrying the package picked on the home screen for the booking request. */
internal fun accountRouteFor(selected: ServicePackage?): String =
    if (selected == null) "account" else "account?package=${selected.name}"
