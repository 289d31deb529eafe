/*
 * Downloads a booking's PDF receipt into the app cache and hands it to other apps, through either
 * a share chooser or a direct view intent. Both paths download the file again first and expose it
 * as a FileProvider URI with temporary read permission.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.data.ApiProvider
import app.domain.DashboardBooking
import java.io.File

suspend fun downloadPaymentReceipt(
    context: Context,
    booking: DashboardBooking,
    errors: ErrorMessages
): File {
    val directory = File(context.cacheDir, "receipts").apply { mkdirs() }
    // The name uses only the last eight characters of the id, or the whole id if shorter, so two
    // ids with the same ending share one file and the later download overwrites it.
    val file = File(directory, "Acme-Bar-Receipt-${booking.id.takeLast(8)}.pdf")
    file.writeBytes(
        ApiProvider.sendBytes(
            "api/v1/bookings/${booking.id}/receipt?locale=${errors.languageCode()}",
            authenticated = true
        )
    )
    return file
}

suspend fun sharePaymentReceipt(
    context: Context,
    booking: DashboardBooking,
    errors: ErrorMessages
) {
    val file = downloadPaymentReceipt(context, booking, errors)
    // The authority is the package name plus ".files"; getUriForFile throws if no FileProvider
    // with that authority covers this cache path.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(
        Intent.createChooser(intent, errors.select("Compartir recibo", "Share receipt"))
    )
}

suspend fun viewPaymentReceipt(
    context: Context,
    booking: DashboardBooking,
    errors: ErrorMessages
) {
    val file = downloadPaymentReceipt(context, booking, errors)
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(intent)
}
