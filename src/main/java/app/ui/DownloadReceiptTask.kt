/*
 * Shares the payment receipt for one booking and turns any failure into a short localized toast.
 * The context, booking and errors fixed at construction are passed straight to
 * sharePaymentReceipt, and run must be called from a coroutine.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.domain.DashboardBooking
import kotlinx.coroutines.CoroutineScope

internal class DownloadReceiptTask(
    private val context: Context,
    private val booking: DashboardBooking,
    private val errors: ErrorMessages,
) {


    suspend fun run(coroutineScope: CoroutineScope) {
        runCatching {
            sharePaymentReceipt(
                context = context,
                booking = booking,
                errors = errors,
            )
        }.onFailure {
            // The failure is handled here and not rethrown. The toast is the only signal the user
            // gets, and run returns normally to its caller.
            Toast.makeText(
                context,
                errors.select(
                    "No pudimos descargar el recibo.",
                    "We couldn't download the receipt."
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
