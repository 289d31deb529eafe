// Stand-in for the app's REST backend (not to be had here): bookings, payments, receipts (PDF), gallery and website figures.
package stubs.backend

import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDate
import java.util.Locale

internal class Authorization(val token: String, val bookingId: String, val userId: String, val amount: Double, val expiresAt: Instant)

/** Statuses as the app's BookingStatus names them; a booking starts as NEW. */
private val STATUSES = listOf("new", "inReview", "quoted", "confirmed", "completed", "declined", "canceled")
private val NEXT = mapOf(
    "new" to setOf("inReview", "quoted", "declined"),
    "inReview" to setOf("new", "quoted", "declined"),
    "quoted" to setOf("inReview", "confirmed", "declined"),
    "confirmed" to setOf("completed", "canceled"),
    "completed" to setOf("confirmed"),
    "declined" to setOf("inReview"),
)
private val PACKAGES = setOf("basic", "premium", "luxury", "bartenderEssentials")
private val MEDIA_LIMITS = mapOf(
    "image/jpeg" to 15_728_640L, "image/png" to 15_728_640L, "image/webp" to 15_728_640L, "image/avif" to 15_728_640L,
    "video/mp4" to 262_144_000L, "video/webm" to 262_144_000L,
)

private fun money(d: Double) = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toDouble()
private fun json(b: Map<String, JsonElement>) = JsonObject(b)

internal fun StubBackend.bookingRoutes(c: Call): Reply? = when {
    c.on("GET", "api/v1/bookings/availability") -> {
        val date = runCatching { LocalDate.parse(c.query["eventDate"]) }.getOrElse { fail(400, "Event date is invalid") }
        ok(obj("eventDate" to date.toString(), "available" to (!date.isBefore(LocalDate.now()) && !taken(date))))
    }
    c.on("GET", "api/v1/bookings/mine") -> {
        val me = user(c)
        ok(JsonArray(bookings.values.filter { owns(me, it) }.sortedByDescending { it.str("createdAt") }.map(::json)))
    }
    c.on("POST", "api/v1/bookings") -> createBooking(c)
    c.on("GET", "api/v1/bookings") -> {
        admin(c)
        val page = c.query["page"]?.toIntOrNull() ?: 1
        val size = c.query["pageSize"]?.toIntOrNull() ?: 20
        if (page < 1 || size !in 1..100) fail(400, "page and pageSize are invalid")
        val all = bookings.values.sortedByDescending { it.str("createdAt") }
        ok(JsonArray(all.drop((page - 1) * size).take(size).map(::json)))
    }
    c.on("PUT", "api/v1/bookings/*/status") -> changeStatus(c)
    c.on("PUT", "api/v1/bookings/*/quote") -> quote(c)
    c.on("PUT", "api/v1/bookings/*/reopen-payment") -> {
        admin(c)
        val b = bookings[c.params[0]] ?: fail(404, "Booking not found")
        if (b.str("paymentStatus") != "paid") fail(409, "The payment is not closed")
        val paid = b.num("depositReceived") ?: 0.0
        if (paid >= (b.num("quotedPrice") ?: 0.0)) fail(409, "Nothing is left to pay")
        b["paymentStatus"] = JsonPrimitive(if (paid > 0) "partiallyPaid" else "unpaid")
        settle(b)
        ok(json(b))
    }
    c.on("GET", "api/v1/bookings/*/receipt") -> receiptPdf(c)
    c.on("GET", "api/v1/payments/configuration/*") -> {
        val (_, b, amount) = payable(c, c.params[0])
        val environment = b.str("squareEnvironment") ?: "sandbox"
        ok(obj(
            "environment" to environment, "applicationId" to squareApplicationId, "locationId" to squareLocationId,
            "isRealPayment" to (environment == "production"), "amount" to amount, "currency" to "USD",
        ))
    }
    c.on("POST", "api/v1/payments/authorization") -> {
        val j = c.json
        val (me, _, amount) = payable(c, j.str("bookingId") ?: fail(400, "bookingId is required"))
        if ((j.str("requestId") ?: j.str("squareSourceId")).isNullOrBlank()) fail(400, "requestId is required")
        val auth = Authorization(randomToken(), j.str("bookingId")!!, me.id, amount, now().plusSeconds(authorizationSeconds))
        authorizations[auth.token] = auth
        ok(obj("paymentAuthorization" to auth.token, "expiresAt" to iso(auth.expiresAt), "amount" to amount, "currency" to "USD"))
    }
    c.on("POST", "api/v1/payments") -> charge(c)
    c.on("GET", "api/v1/payments/receipts") -> {
        admin(c)
        val (from, to) = listOf("from", "to").map {
            runCatching { Instant.parse(c.query[it]) }.getOrElse { fail(400, "from and to must be ISO-8601 instants") }
        }
        if (!from.isBefore(to)) fail(400, "from must be before to")
        ok(JsonArray(receipts.filter { Instant.parse(it.str("paidAt")).let { t -> !t.isBefore(from) && t.isBefore(to) } }))
    }
    else -> null
}

/** A date is taken by a confirmed (or completed) event. */
private fun StubBackend.taken(date: LocalDate) =
    bookings.values.any { it.str("eventDate") == date.toString() && it.str("status") in setOf("confirmed", "completed") }

private fun owns(me: StubBackend.Account, b: Map<String, JsonElement>) =
    b.str("userId") == me.id || (b.str("userId") == null && b.str("email").equals(me.email, ignoreCase = true))

private fun StubBackend.createBooking(c: Call): Reply {
    val caller = optionalUser(c)
    val j = c.json
    fun t(k: String) = j.str(k)?.trim().orEmpty()
    val type = t("eventType")
    if (type.isEmpty()) fail(400, "Event type is required")
    if (type == "other" && t("eventName").length !in 2..120) fail(400, "Event name is required")
    val date = runCatching { LocalDate.parse(t("eventDate")) }.getOrElse { fail(400, "Event date is invalid") }
    if (date.isBefore(LocalDate.now())) fail(400, "Event date cannot be in the past")
    if (j.int("eventDurationHours") !in 4..24) fail(400, "Duration must be between 4 and 24 hours")
    if (j.int("guestCount") !in 1..5000) fail(400, "Guest count is invalid")
    if (t("street").length !in 3..180 || t("city").length !in 2..100 || !Regex("\\d{5}").matches(t("zip")) ||
        t("venueName").length > 120
    ) fail(400, "Location is invalid")
    if (t("servicePackage") !in PACKAGES) fail(400, "Service package is invalid")
    if (t("firstName").length !in 2..80 || t("lastName").length !in 2..80) fail(400, "Customer name is invalid")
    if (!EMAIL.matches(t("email")) || !PHONE.matches(t("phone"))) fail(400, "Contact information is invalid")
    if (t("locale") !in setOf("es", "en")) fail(400, "Locale is invalid")
    val allergies = j.bool("hasAllergies") == true
    val medical = j.bool("hasMedicalRestrictions") == true
    if (allergies && t("allergies").length !in 2..2000) fail(400, "Allergy details are required")
    if (medical && t("medicalRestrictions").length !in 2..2000) fail(400, "Medical restriction details are required")
    if (listOf("preferences", "clientNotes").any { t(it).length > 2000 }) fail(400, "Notes are too long")
    if (taken(date)) fail(409, "This date already has a confirmed event")
    val b = mutableMapOf<String, JsonElement>()
    listOf("eventType", "venueName", "street", "city", "zip", "servicePackage", "preferences", "firstName", "lastName",
        "email", "phone", "locale", "clientNotes", "smsConsentAt").forEach { k -> t(k).takeIf { it.isNotEmpty() }?.let { b[k] = JsonPrimitive(it) } }
    b += obj(
        "id" to newId(), "createdAt" to iso(now()), "userId" to caller?.id, "status" to STATUSES[0],
        "eventName" to t("eventName").takeIf { type == "other" }, "eventDate" to date.toString(),
        "eventDurationHours" to j.int("eventDurationHours"), "guestCount" to j.int("guestCount"),
        "hasAllergies" to allergies, "allergies" to t("allergies").takeIf { allergies },
        "hasMedicalRestrictions" to medical, "medicalRestrictions" to t("medicalRestrictions").takeIf { medical },
        "smsConsent" to (j.bool("smsConsent") == true), "source" to "app", "paymentStatus" to "unpaid",
        "currency" to "USD", "squareEnvironment" to "sandbox", "paymentEnvironmentLocked" to false,
        "lateFeeReceived" to 0.0, "lateFeeDue" to 0.0,
    )
    bookings[b.str("id")!!] = b
    return ok(json(b), 201)
}

private fun notes(j: JsonObject) = j.str("internalNotes")?.trim()?.takeIf { it.isNotEmpty() }

private fun setNotes(b: MutableMap<String, JsonElement>, notes: String?) {
    if (notes == null) b.remove("internalNotes") else b["internalNotes"] = JsonPrimitive(notes)
}

private fun StubBackend.changeStatus(c: Call): Reply {
    admin(c)
    val b = bookings[c.params[0]] ?: fail(404, "Booking not found")
    val j = c.json
    val target = STATUSES.firstOrNull { it.equals(j.str("status"), ignoreCase = true) } ?: fail(400, "Status is invalid")
    val from = b.str("status")!!
    val notes = notes(j)
    val paid = b.num("depositReceived") ?: 0.0
    if (target != from) {
        if (target == "quoted") fail(400, "A quote needs a price: use the quote endpoint")
        val allowed = NEXT[from] ?: setOf(if (paid > 0) "confirmed" else "inReview")
        if (target !in allowed) fail(409, "Status transition is not allowed")
        if ((target == "declined" || target == "canceled" || from in setOf("completed", "declined", "canceled")) && notes == null) {
            fail(400, "A reason is required for this status change")
        }
        if (from == "quoted" && target == "confirmed" && (paid <= 0 || paid < (b.num("paymentAmountDue") ?: Double.MAX_VALUE))) {
            fail(409, "The retainer has not been paid")
        }
        if (from == "confirmed" && target == "completed" && ((b.num("balance") ?: 0.0) > 0 || b.str("paymentStatus") != "paid")) {
            fail(409, "The balance is still due")
        }
    }
    b["status"] = JsonPrimitive(target)
    setNotes(b, notes)
    return ok(json(b))
}

private fun StubBackend.quote(c: Call): Reply {
    admin(c)
    val b = bookings[c.params[0]] ?: fail(404, "Booking not found")
    val j = c.json
    val price = j.num("quotedPrice") ?: fail(400, "Quoted price is required")
    if (price <= 0) fail(400, "Quoted price must be greater than zero")
    if (j.num("paymentAmountDue") != money(price * 0.30)) fail(400, "Payment amount due must be 30% of the quoted price")
    val environment = j.str("squareEnvironment")
    if (environment !in setOf("sandbox", "production")) fail(400, "Payment environment is invalid")
    if (b.str("status") !in setOf("new", "inReview", "quoted")) fail(409, "Status transition is not allowed")
    if (b.bool("paymentEnvironmentLocked") == true && environment != b.str("squareEnvironment")) {
        fail(409, "The payment environment is locked after a payment")
    }
    val paid = b.num("depositReceived") ?: 0.0
    b += obj(
        "status" to "quoted", "quotedPrice" to money(price), "paymentAmountDue" to j.num("paymentAmountDue"),
        "squareEnvironment" to environment,
        "paymentStatus" to if (paid >= price) "paid" else if (paid > 0) "partiallyPaid" else "unpaid",
        "paymentDueDate" to (b.str("paymentDueDate") ?: LocalDate.parse(b.str("eventDate")).minusDays(14).toString()),
    )
    setNotes(b, notes(j))
    settle(b)
    return ok(json(b))
}

/** Recomputes the balance and the amount due now: the retainer first, then the rest; nothing while paid. */
private fun settle(b: MutableMap<String, JsonElement>) {
    val price = b.num("quotedPrice") ?: return
    val paid = b.num("depositReceived") ?: 0.0
    val retainer = b.num("paymentAmountDue") ?: price
    val balance = money(maxOf(price - paid, 0.0))
    b["balance"] = JsonPrimitive(balance)
    b["amountDueNow"] = JsonPrimitive(
        if (b.str("paymentStatus") == "paid") 0.0 else if (paid < retainer) money(retainer - paid) else balance
    )
}

/** The caller's (or, for an admin, any) booking that has an amount due now. */
private fun StubBackend.payable(c: Call, id: String): Triple<StubBackend.Account, MutableMap<String, JsonElement>, Double> {
    val me = user(c)
    val b = bookings[id]?.takeIf { me.role == "admin" || owns(me, it) } ?: fail(404, "Booking not found")
    val amount = b.num("amountDueNow") ?: 0.0
    if (b.str("status") !in setOf("quoted", "confirmed") || amount <= 0) fail(409, "No payment is due for this booking")
    return Triple(me, b, amount)
}

private fun StubBackend.charge(c: Call): Reply {
    val j = c.json
    val bookingId = j.str("bookingId") ?: fail(400, "bookingId is required")
    val requestId = j.str("requestId")?.takeIf { it.isNotBlank() } ?: fail(400, "requestId is required")
    charges[requestId]?.let { (id, result) -> return if (id == bookingId) ok(result) else fail(409, "requestId was already used") }
    if (j.str("paymentMethod") != "card") fail(400, "Payment method is not supported")
    val (me, b, amount) = payable(c, bookingId)
    val auth = authorizations[j.str("paymentAuthorization")]
    if (auth == null || auth.bookingId != bookingId || auth.userId != me.id) fail(400, "Payment authorization is invalid")
    if (auth.expiresAt.isBefore(now())) fail(409, "Payment authorization has expired")
    if (auth.amount != amount) fail(409, "Payment details changed")
    val source = j.str("sourceId").orEmpty()
    val verification = verifications[j.str("verificationToken")]
    if (verification == null || verification.status != "COMPLETED" || verification.source != source ||
        (verification.amount != null && verification.amount != Math.round(amount * 100))
    ) fail(400, "Buyer verification is invalid")
    authorizations.remove(auth.token)
    // A card nonce that says "decline" is refused by the card network.
    val result = if ("decline" in source) {
        obj("success" to false, "paymentId" to JsonNull)
    } else {
        val paymentId = "pay_" + randomToken().take(16)
        val paidAt = iso(now())
        b += obj(
            "depositReceived" to money((b.num("depositReceived") ?: 0.0) + amount), "paymentStatus" to "paid",
            "squarePaymentId" to paymentId, "paidAt" to paidAt, "paymentEnvironmentLocked" to true,
        )
        settle(b)
        receipts += obj(
            "id" to newId(), "bookingId" to bookingId, "paymentId" to paymentId, "amount" to amount, "currency" to "USD",
            "paymentMethod" to "card", "paidAt" to paidAt, "customerName" to "${b.str("firstName")} ${b.str("lastName")}",
            "customerEmail" to b.str("email"), "eventName" to (b.str("eventName") ?: b.str("eventType")),
            "eventDate" to b.str("eventDate"),
        )
        obj("success" to true, "paymentId" to paymentId)
    }
    charges[requestId] = bookingId to result
    return ok(result)
}

private fun StubBackend.receiptPdf(c: Call): Reply {
    val locale = c.query["locale"] ?: "es"
    if (locale !in setOf("es", "en")) fail(400, "Locale is invalid")
    val me = user(c)
    val b = bookings[c.params[0]]?.takeIf { me.role == "admin" || owns(me, it) } ?: fail(404, "Booking not found")
    val paid = receipts.filter { it.str("bookingId") == b.str("id") }.ifEmpty { fail(404, "No payment has been recorded for this booking") }
    fun tr(es: String, en: String) = if (locale == "es") es else en
    fun usd(d: Double?) = String.format(Locale.US, "$%,.2f USD", d ?: 0.0)
    val out = ByteArrayOutputStream()
    val doc = Document()
    PdfWriter.getInstance(doc, out)
    doc.open()
    doc.add(Paragraph(tr("Recibo de pago", "Payment receipt"), Font(Font.HELVETICA, 18f, Font.BOLD)))
    listOf(
        tr("Reserva", "Booking") to b.str("id"),
        tr("Cliente", "Customer") to "${b.str("firstName")} ${b.str("lastName")} <${b.str("email")}>",
        tr("Evento", "Event") to "${b.str("eventName") ?: b.str("eventType")}, ${b.str("eventDate")}, ${b.str("city")}",
    ).forEach { (label, value) -> doc.add(Paragraph("$label: $value")) }
    doc.add(Paragraph(tr("Pagos", "Payments"), Font(Font.HELVETICA, 13f, Font.BOLD)))
    paid.forEach { doc.add(Paragraph("${it.str("paidAt")!!.take(10)}  ${it.str("paymentId")}  ${tr("tarjeta", "card")}  ${usd(it.num("amount"))}")) }
    doc.add(Paragraph("${tr("Total pagado", "Total paid")}: ${usd(paid.sumOf { it.num("amount") ?: 0.0 })}"))
    doc.add(Paragraph("${tr("Cotización", "Quote")}: ${usd(b.num("quotedPrice"))}"))
    doc.add(Paragraph("${tr("Saldo pendiente", "Balance due")}: ${usd(b.num("balance"))}"))
    doc.close()
    return Reply(200, "application/pdf", out.toByteArray())
}

internal fun StubBackend.galleryRoutes(c: Call): Reply? = when {
    c.on("GET", "api/v1/website/statistics") -> {
        admin(c)
        ok(obj("eventsDelivered" to eventsDelivered))
    }
    c.on("PUT", "api/v1/website/statistics") -> {
        admin(c)
        eventsDelivered = c.json.int("eventsDelivered")?.takeIf { it in 0..9999 } ?: fail(400, "eventsDelivered must be between 0 and 9999")
        ok(obj("eventsDelivered" to eventsDelivered))
    }
    c.on("GET", "api/v1/gallery/admin") -> {
        admin(c)
        ok(JsonArray(media.values.sortedWith(compareBy({ it.int("sortOrder") }, { it.str("createdAt") })).map(::json)))
    }
    c.on("POST", "api/v1/gallery") -> upload(c)
    c.on("PUT", "api/v1/gallery/*") -> {
        admin(c)
        val m = media[c.params[0]] ?: fail(404, "Gallery item not found")
        val j = c.json
        m += galleryMeta { (j[it] as? JsonPrimitive)?.content }
        m["updatedAt"] = JsonPrimitive(iso(now()))
        ok(json(m))
    }
    c.on("DELETE", "api/v1/gallery/*") -> {
        admin(c)
        media.remove(c.params[0]) ?: fail(404, "Gallery item not found")
        mediaBytes.remove(c.params[0])
        noContent
    }
    // The file behind a gallery item's contentUrl.
    c.on("GET", "media/*") -> media[c.params[0]]?.let { Reply(200, it.str("contentType"), mediaBytes[c.params[0]]!!) } ?: fail(404, "Not found")
    else -> null
}

private fun galleryMeta(get: (String) -> String?): JsonObject {
    val m = obj(
        "titleEs" to get("titleEs").orEmpty(), "titleEn" to get("titleEn").orEmpty(),
        "altTextEs" to get("altTextEs").orEmpty(), "altTextEn" to get("altTextEn").orEmpty(),
        "sortOrder" to (get("sortOrder") ?: "0").toIntOrNull(),
        "isPublished" to (get("isPublished")?.let { it.toBooleanStrictOrNull() ?: fail(400, "Gallery details are invalid") } ?: true),
    )
    if (listOf("titleEs", "titleEn").any { m.str(it)!!.length > 160 } || listOf("altTextEs", "altTextEn").any { m.str(it)!!.length > 300 } ||
        m.int("sortOrder") !in 0..999
    ) fail(400, "Gallery details are invalid")
    return m
}

/** multipart/form-data: text fields, then the part "file" with its file name and content type. */
private fun StubBackend.upload(c: Call): Reply {
    admin(c)
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(c.headers.getFirst("Content-Type").orEmpty())?.groupValues?.get(1)
        ?: fail(400, "Expected multipart/form-data")
    val fields = HashMap<String, String>()
    var file: Triple<String, String, ByteArray>? = null
    for (chunk in String(c.body, Charsets.ISO_8859_1).split("--$boundary").drop(1)) {
        if (chunk.startsWith("--")) break
        val head = chunk.removePrefix("\r\n").substringBefore("\r\n\r\n")
        val data = chunk.removePrefix("\r\n").substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val name = Regex("(?i)(?:^|[;\\s])name=\"?([^\";\\r\\n]*)").find(head)?.groupValues?.get(1) ?: continue
        val fileName = Regex("(?i)filename=\"?([^\";\\r\\n]*)").find(head)?.groupValues?.get(1)
        if (name == "file" && fileName != null) {
            val type = Regex("(?im)^content-type:\\s*([^\\r\\n;]+)").find(head)?.groupValues?.get(1)?.trim().orEmpty()
            file = Triple(fileName, type, data.toByteArray(Charsets.ISO_8859_1))
        } else {
            fields[name] = String(data.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }
    val (fileName, type, bytes) = file ?: fail(400, "The file is missing")
    val limit = MEDIA_LIMITS[type] ?: fail(415, "Unsupported media type")
    if (bytes.size > limit) fail(413, "File too large")
    if (bytes.isEmpty()) fail(400, "Invalid file size")
    val id = newId()
    val m = galleryMeta { fields[it] }.toMutableMap()
    m += obj(
        "id" to id, "kind" to type.substringBefore('/').let { if (it == "image") "image" else "video" },
        "contentUrl" to "$baseUrl/media/$id", "originalFileName" to fileName, "contentType" to type,
        "sizeBytes" to bytes.size.toLong(), "createdAt" to iso(now()), "updatedAt" to iso(now()),
    )
    media[id] = m
    mediaBytes[id] = bytes
    return ok(json(m), 201)
}
