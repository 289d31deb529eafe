/*
 * Wraps a remote booking and administrator API, sending each request through ApiProvider.send and
 * decoding the JSON reply with ApiProvider.json. Every method except mine calls requireAdmin
 * first, so the stored role must already be admin or the call fails before any network traffic.
 * Booking updates go to one of two endpoints depending on status, and the full admin list is
 * gathered by paging.
 */
package app.data

import app.domain.AdministratorUser
import app.domain.BookingStatus
import app.domain.DashboardBooking
import app.domain.PaymentReceipt
import app.source.DashboardDataSource
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString

class DashboardRepository: DashboardDataSource {
    override suspend fun mine(): List<DashboardBooking> {
        val body = ApiProvider.send("api/v1/bookings/mine", authenticated = true)
        return ApiProvider.json.decodeFromString(ListSerializer(DashboardBooking.serializer()), body)
    }

    override suspend fun allForAdmin(): List<DashboardBooking> {
        requireAdmin()
        // Paging starts at 1; with 250 bookings, pages 1 and 2 return 100 each, page 3 returns 50
        // and ends the loop, while exactly 200 bookings costs a third request that comes back
        // empty.
        var page = 1
        val rows = mutableListOf<DashboardBooking>()
        // Pages of 100 are fetched until a shorter page arrives.
        do {
            val body = ApiProvider.send("api/v1/bookings?page=$page&pageSize=100", authenticated = true)
            val batch = ApiProvider.json.decodeFromString(ListSerializer(DashboardBooking.serializer()), body)
            rows += batch
            page += 1
        } while (batch.size == 100)

        return rows
    }

    override suspend fun updateAsAdmin(item: DashboardBooking): DashboardBooking {
        requireAdmin()
        // Quoted bookings go through the quote endpoint; every other status through the status endpoint.
        val updated = if (item.status != BookingStatus.quoted) {
            ApiProvider.send(
                "api/v1/bookings/${item.id}/status", "PUT",
                ApiProvider.json.encodeToString(StatusRequest(item.status, item.internalNotes)),
                true,
            )
        } else {
            // A quoted booking without a price throws IllegalArgumentException here, before any
            // request is sent.
            val quote = requireNotNull(item.quotedPrice)
            ApiProvider.send(
                "api/v1/bookings/${item.id}/quote", "PUT",
                ApiProvider.json.encodeToString(QuoteRequest(quote, thirtyPercentOf(quote), item.internalNotes, squareEnvironment = item.squareEnvironment)),
                true,
            )
        }

        // Both endpoints answer with the updated booking, which replaces the caller's copy.
        return ApiProvider.json.decodeFromString(DashboardBooking.serializer(), updated)
    }

    override suspend fun reopenPayment(item: DashboardBooking): DashboardBooking {
        requireAdmin()
        // Only the booking id is used; the request carries no body.
        val updated = ApiProvider.send("api/v1/bookings/${item.id}/reopen-payment", "PUT", authenticated = true)
        return ApiProvider.json.decodeFromString(DashboardBooking.serializer(), updated)
    }

    suspend fun administratorUsers(): List<AdministratorUser> {
        requireAdmin()
        val body = ApiProvider.send("api/v1/auth/admin-users", authenticated = true)
        return ApiProvider.json.decodeFromString(ListSerializer(AdministratorUser.serializer()), body)
    }

    suspend fun inviteAdministrator(fullName: String, email: String, phoneNumber: String?): AdministratorUser {
        requireAdmin()
        val body = ApiProvider.json.encodeToString(AdministratorInvitation(fullName, email, phoneNumber))
        val created = ApiProvider.send("api/v1/auth/admin-users", "POST", body, true)
        return ApiProvider.json.decodeFromString(AdministratorUser.serializer(), created)
    }

    /** Administrator-only payment receipts for a local-date range. */
    suspend fun receiptsForAdmin(
        from: LocalDate,
        toExclusive: LocalDate,
        zone: ZoneId = ZoneId.systemDefault(),
    ): List<PaymentReceipt> {
        requireAdmin()
        // The zone defaults to the device's system zone and is handed to receiptUrl together with
        // the half-open date range.
        val body = ApiProvider.send(receiptUrl(from, toExclusive, zone), authenticated = true)
        val receipts = ApiProvider.json.decodeFromString(ListSerializer(PaymentReceipt.serializer()), body)
        return receipts
    }

    suspend fun removeAdministrator(id: String) {
        requireAdmin()
        // The response body is not read; nothing is returned to the caller.
        ApiProvider.send("api/v1/auth/admin-users/$id", "DELETE", authenticated = true)
    }

    suspend fun resendAdministratorInvitation(id: String): AdministratorUser {
        requireAdmin()
        val response = ApiProvider.send("api/v1/auth/admin-users/$id/resend-invitation", "POST", authenticated = true)
        return ApiProvider.json.decodeFromString(AdministratorUser.serializer(), response)
    }

    suspend fun requireAdmin() {
        // Matching ignores case, so "Admin" passes; a null role compares as null == true, which is
        // false, and check throws IllegalStateException with the message below.
        check(ApiProvider.getRole()?.equals("admin", ignoreCase = true) == true) {
            "Administrator access required"
        }
    }
}
