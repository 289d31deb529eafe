package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.domain.DashboardBooking

// Placeholders until the admin and payment branches are merged; the lead deletes this file then.
@Composable
fun PaymentSheet(strings: ErrorMessages) {}

suspend fun startPaymentRequest(context: Context, booking: DashboardBooking, strings: ErrorMessages) {}
