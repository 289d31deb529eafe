package app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// Placeholders until the admin and payment branches are merged; the lead deletes this file then.
@Composable
fun AdminDashboardScreen(strings: ErrorMessages, navController: NavHostController) {}

@Composable
fun InvoicesRoute(strings: ErrorMessages, navController: NavHostController) {}
