// Stand-in for the app's REST backend (not to be had here): an in-memory HTTP server on 127.0.0.1; accounts, outbox, routing.
package stubs.backend

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

/** A setting of the stub: a system property, else the default. */
internal fun setting(name: String, default: String): String = System.getProperty(name) ?: default

/**
 * The app's backend, in memory. One administrator comes from the settings (stub.admin.email,
 * stub.admin.password); nothing else is preset. Start it, point the app at [baseUrl], read [outbox].
 */
class StubBackend(
    val adminEmail: String = setting("stub.admin.email", "admin@app.example"),
    val adminPassword: String = setting("stub.admin.password", "Admin-pass-2025!"),
    /** Lifetime of new access tokens in seconds (stub.token.accessSeconds). */
    var accessTokenSeconds: Long = setting("stub.token.accessSeconds", "900").toLong(),
) {
    /** One e-mail the server sent; [link] is the confirmation, password or invitation link in it. */
    data class Email(val to: String, val subject: String, val body: String, val link: String)

    internal class Account(val id: String, var email: String, var fullName: String, var phone: String?, var role: String) {
        var passwordHash: String? = null
        var confirmed = false
        var active = true
        var invitationPending = false
        var invitedAt: Instant = Instant.EPOCH
    }
    internal class Session(val userId: String, val access: String, val refresh: String, var expiresAt: Instant)
    internal class Link(val userId: String, val purpose: String, val expiresAt: Instant)
    internal class Attempts(var failures: Int = 0, var lockedUntil: Instant = Instant.EPOCH)

    internal val maxAttempts = setting("stub.login.maxAttempts", "5").toInt()
    internal val lockSeconds = setting("stub.login.lockSeconds", "900").toLong()
    internal val resendSeconds = setting("stub.invite.resendSeconds", "60").toLong()
    internal val authorizationSeconds = setting("stub.payment.authorizationSeconds", "900").toLong()
    internal val squareApplicationId = setting("stub.square.applicationId", "sandbox-sq0idb-stub-backend")
    internal val squareLocationId = setting("stub.square.locationId", "stub-location")

    internal val accounts = LinkedHashMap<String, Account>()
    internal val sessions = mutableListOf<Session>()
    private val links = HashMap<String, Link>()
    private val attempts = HashMap<String, Attempts>()
    private val mails = mutableListOf<Email>()
    internal val bookings = LinkedHashMap<String, MutableMap<String, JsonElement>>()
    internal val authorizations = HashMap<String, Authorization>()
    internal val charges = HashMap<String, Pair<String, JsonObject>>()
    internal val receipts = mutableListOf<JsonObject>()
    internal val media = LinkedHashMap<String, MutableMap<String, JsonElement>>()
    internal val mediaBytes = HashMap<String, ByteArray>()
    internal val verifications = HashMap<String, Verification>()
    internal var eventsDelivered = 0
    private var server: HttpServer? = null

    init {
        Account(newId(), adminEmail.trim().lowercase(), setting("stub.admin.name", "Administrator"), null, "admin").apply {
            passwordHash = hash(this, adminPassword)
            confirmed = true
            accounts[id] = this
        }
    }

    /** Binds 127.0.0.1 on a free port and serves until [stop]. */
    fun start(): StubBackend = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        println("[stub-backend] listening on $baseUrl")
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    val baseUrl: String get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}"

    /** Every e-mail sent so far, oldest first. */
    val outbox: List<Email> get() = synchronized(this) { mails.toList() }

    /** The link of the last e-mail sent to [to], or null. */
    fun lastLink(to: String): String? = outbox.lastOrNull { it.to.equals(to.trim(), ignoreCase = true) }?.link

    /** Makes every access token issued so far expired, so the app's next call gets 401 and refreshes. */
    fun expireAccessTokens() = synchronized(this) { sessions.forEach { it.expiresAt = Instant.EPOCH } }

    internal fun now(): Instant = Instant.now()

    private fun handle(ex: HttpExchange) {
        try {
            val uri = ex.requestURI
            val call = Call(
                ex.requestMethod,
                uri.rawPath.trim('/').split('/').map { URLDecoder.decode(it, Charsets.UTF_8) },
                uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                    it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
                },
                ex.requestHeaders,
                ex.requestBody.readBytes(),
            )
            val reply = try {
                synchronized(this) { route(call) }
            } catch (f: Fail) {
                Reply(f.status, "application/json", f.body.toString().encodeToByteArray())
            } catch (e: Exception) {
                Reply(500, "application/json", obj("message" to (e.message ?: "Server error")).toString().encodeToByteArray())
            }
            reply.type?.let { ex.responseHeaders.set("Content-Type", it) }
            // A 401 goes out chunked: the JVM's HttpURLConnection keeps a 401's body from its caller, and a declared
            // length it then never reads turns the reply into an I/O error instead of the status.
            val length = if (reply.bytes.isEmpty()) -1L else if (reply.status == 401) 0L else reply.bytes.size.toLong()
            ex.sendResponseHeaders(reply.status, length)
            if (reply.bytes.isNotEmpty()) ex.responseBody.write(reply.bytes)
        } finally {
            ex.close()
        }
    }

    private fun route(c: Call): Reply = when {
        c.on("POST", "api/v1/auth/register") -> register(c)
        c.on("POST", "api/v1/auth/confirm-email") -> c.json.let {
            val account = useLink(it.str("userId"), it.str("token"), "confirm")
            account.confirmed = true
            noContent
        }
        c.on("POST", "api/v1/auth/resend-confirmation") -> {
            byEmail(c.json.str("email"))?.takeIf { !it.confirmed && !it.invitationPending }?.let { sendLink(it, "confirm") }
            noContent
        }
        c.on("POST", "api/v1/auth/forgot-password") -> {
            byEmail(c.json.str("email"))?.takeIf { it.active && !it.invitationPending }?.let { sendLink(it, "reset") }
            noContent
        }
        c.on("POST", "api/v1/auth/reset-password") -> resetPassword(c)
        c.on("POST", "api/v1/auth/login") -> login(c)
        c.on("POST", "api/v1/auth/refresh") -> {
            val old = sessions.firstOrNull { it.refresh == c.json.str("refreshToken") } ?: fail(401, "Invalid refresh token")
            sessions.remove(old)
            val account = accounts[old.userId]?.takeIf { it.active } ?: fail(401, "Invalid refresh token")
            ok(tokens(account))
        }
        c.on("POST", "api/v1/auth/logout") -> noContent.also { sessions.remove(session(c)) }
        c.on("GET", "api/v1/auth/me") -> ok(profile(user(c)))
        c.on("PUT", "api/v1/auth/me") -> updateProfile(c)
        c.on("DELETE", "api/v1/auth/me") -> {
            val account = user(c)
            if (account.passwordHash != hash(account, c.json.str("password").orEmpty())) fail(401, "Password is incorrect")
            if (isLastAdmin(account)) fail(409, "The last administrator cannot be removed")
            accounts.remove(account.id)
            sessions.removeAll { it.userId == account.id }
            noContent
        }
        c.on("POST", "api/v1/auth/deactivate") -> {
            val account = user(c)
            if (isLastAdmin(account)) fail(409, "The last administrator cannot be deactivated")
            account.active = false
            sessions.removeAll { it.userId == account.id }
            noContent
        }
        c.on("GET", "api/v1/auth/inactive-users") -> {
            admin(c)
            ok(JsonArray(accounts.values.filter { !it.active }.map {
                obj("id" to it.id, "fullName" to it.fullName, "email" to it.email, "phoneNumber" to it.phone)
            }))
        }
        c.on("POST", "api/v1/auth/users/*/reactivate") -> {
            admin(c)
            val account = accounts[c.params[0]] ?: fail(404, "User not found")
            if (account.active) fail(409, "User is already active")
            account.active = true
            noContent
        }
        c.on("GET", "api/v1/auth/admin-users") -> {
            val caller = admin(c)
            ok(JsonArray(accounts.values.filter { it.role == "admin" }.map { adminUser(it, caller) }))
        }
        c.on("POST", "api/v1/auth/admin-users") -> inviteAdmin(c)
        c.on("POST", "api/v1/auth/admin-users/*/resend-invitation") -> {
            val caller = admin(c)
            val invitee = accounts[c.params[0]]?.takeIf { it.role == "admin" } ?: fail(404, "Administrator not found")
            if (!invitee.invitationPending) fail(409, "The invitation was already accepted")
            val availableAt = invitee.invitedAt.plusSeconds(resendSeconds)
            if (now().isBefore(availableAt)) fail(429, "The invitation can be resent after ${iso(availableAt)}")
            sendLink(invitee, "invite")
            ok(adminUser(invitee, caller))
        }
        c.on("DELETE", "api/v1/auth/admin-users/*") -> {
            val caller = admin(c)
            val target = accounts[c.params[0]]?.takeIf { it.role == "admin" } ?: fail(404, "Administrator not found")
            if (target === caller) fail(409, "You cannot remove your own administrator access")
            if (target.invitationPending) accounts.remove(target.id) else target.role = "customer"
            sessions.removeAll { it.userId == target.id }
            noContent
        }
        else -> bookingRoutes(c) ?: galleryRoutes(c) ?: verificationRoutes(c) ?: fail(404, "Not found")
    }

    private fun register(c: Call): Reply {
        val j = c.json
        val email = j.str("email")?.trim()?.lowercase().orEmpty()
        val name = j.str("fullName")?.trim().orEmpty()
        val phone = j.str("phoneNumber").orEmpty()
        val password = j.str("password").orEmpty()
        if (name.length !in 2..120) fail(400, "Full name is invalid")
        if (!EMAIL.matches(email)) fail(400, "Email is invalid")
        if (!PHONE.matches(phone)) fail(400, "Phone number is invalid")
        checkPassword(password)
        if (byEmail(email) != null) fail(409, "Email is already registered")
        val account = Account(newId(), email, name, phone, "customer")
        account.passwordHash = hash(account, password)
        accounts[account.id] = account
        sendLink(account, "confirm")
        return ok(profile(account), 201)
    }

    private fun resetPassword(c: Call): Reply {
        val j = c.json
        val password = j.str("newPassword").orEmpty()
        checkPassword(password)
        val account = useLink(j.str("userId"), j.str("token"), "reset", "invite")
        account.passwordHash = hash(account, password)
        // The link came through the mailbox, so it also confirms the address and accepts an invitation.
        account.confirmed = true
        account.invitationPending = false
        sessions.removeAll { it.userId == account.id }
        attempts.remove(account.email)
        return noContent
    }

    private fun login(c: Call): Reply {
        val j = c.json
        val email = j.str("email")?.trim()?.lowercase().orEmpty()
        val tries = attempts.getOrPut(email) { Attempts() }
        if (tries.lockedUntil.isAfter(now())) fail(429, "Too many attempts. Try again later")
        val account = byEmail(email)
        if (account?.passwordHash == null || account.passwordHash != hash(account, j.str("password").orEmpty())) {
            if (++tries.failures >= maxAttempts) {
                tries.failures = 0
                tries.lockedUntil = now().plusSeconds(lockSeconds)
            }
            fail(401, "Invalid email or password")
        }
        attempts.remove(email)
        if (!account.confirmed) fail(403, "Email address is not confirmed")
        if (!account.active) fail(403, "Account is deactivated")
        return ok(tokens(account))
    }

    private fun updateProfile(c: Call): Reply {
        val account = user(c)
        val j = c.json
        val name = j.str("fullName")?.trim().orEmpty()
        val phone = j.str("phoneNumber").orEmpty()
        if (name.length !in 2..120) fail(400, "Full name is invalid")
        if (phone.isNotEmpty() && !PHONE.matches(phone)) fail(400, "Phone number is invalid")
        account.fullName = name
        account.phone = phone.ifEmpty { null }
        return ok(profile(account))
    }

    private fun inviteAdmin(c: Call): Reply {
        val caller = admin(c)
        val j = c.json
        val name = j.str("fullName")?.trim().orEmpty()
        val email = j.str("email")?.trim()?.lowercase().orEmpty()
        val phone = j.str("phoneNumber")?.filter(Char::isDigit)?.ifEmpty { null }
        if (name.length !in 2..120 || !EMAIL.matches(email) || (phone != null && !PHONE.matches(phone))) {
            fail(400, "Invitation details are invalid")
        }
        if (byEmail(email) != null) fail(409, "An account with this email already exists")
        val invitee = Account(newId(), email, name, phone, "admin")
        invitee.invitationPending = true
        accounts[invitee.id] = invitee
        sendLink(invitee, "invite")
        return ok(adminUser(invitee, caller), 201)
    }

    private fun checkPassword(password: String) {
        if (password.length < 10 || password.none(Char::isDigit) || password.all(Char::isLetterOrDigit)) {
            fail(400, "Password must have at least 10 characters, one number and one symbol")
        }
    }

    private fun isLastAdmin(account: Account) = account.role == "admin" &&
        accounts.values.none { it !== account && it.role == "admin" && it.active && !it.invitationPending }

    internal fun byEmail(email: String?): Account? =
        accounts.values.firstOrNull { it.email == email?.trim()?.lowercase() }

    private fun sendLink(account: Account, purpose: String) {
        val token = randomToken()
        val days = if (purpose == "invite") 7L else 1L
        links[token] = Link(account.id, purpose, now().plusSeconds(days * 86_400))
        if (purpose == "invite") account.invitedAt = now()
        val page = if (purpose == "confirm") "confirmar-correo" else "actualizar-contrasena"
        val link = "https://app.example/$page?userId=${account.id}&token=$token"
        val subject = when (purpose) {
            "confirm" -> "Confirma tu correo / Confirm your email"
            "invite" -> "Invitación de administrador / Administrator invitation"
            else -> "Restablece tu contraseña / Reset your password"
        }
        val mail = Email(account.email, subject, "Hola ${account.fullName},\n$subject:\n$link\n", link)
        mails += mail
        println("[stub-backend] mail to ${mail.to}: ${mail.subject} $link")
    }

    private fun useLink(userId: String?, token: String?, vararg purposes: String): Account {
        val link = links[token]
        if (link == null || link.userId != userId || link.purpose !in purposes || link.expiresAt.isBefore(now())) {
            fail(400, "The link is invalid or has expired")
        }
        links.remove(token)
        return accounts[link.userId] ?: fail(400, "The link is invalid or has expired")
    }

    private fun tokens(account: Account): JsonObject {
        val session = Session(account.id, randomToken(), randomToken(), now().plusSeconds(accessTokenSeconds))
        sessions += session
        return obj(
            "accessToken" to session.access, "refreshToken" to session.refresh, "userId" to account.id,
            "role" to account.role, "expiresAt" to iso(session.expiresAt),
        )
    }

    private fun session(c: Call): Session {
        val header = c.headers.getFirst("Authorization") ?: fail(401, "Authentication required")
        val session = sessions.firstOrNull { it.access == header.removePrefix("Bearer ").trim() } ?: fail(401, "Invalid access token")
        if (!session.expiresAt.isAfter(now())) fail(401, "Access token expired")
        return session
    }

    internal fun user(c: Call): Account = accounts[session(c).userId]?.takeIf { it.active } ?: fail(401, "Invalid access token")

    /** The caller when a bearer token is sent (an invalid one is 401), else null. */
    internal fun optionalUser(c: Call): Account? = if (c.headers.containsKey("Authorization")) user(c) else null

    internal fun admin(c: Call): Account = user(c).also { if (it.role != "admin") fail(403, "Administrator access required") }

    private fun profile(a: Account) =
        obj("id" to a.id, "fullName" to a.fullName, "email" to a.email, "phoneNumber" to a.phone, "role" to a.role)

    private fun adminUser(a: Account, caller: Account) = obj(
        "id" to a.id, "fullName" to a.fullName, "email" to a.email, "phoneNumber" to a.phone,
        "isActive" to (a.active && !a.invitationPending), "isCurrentUser" to (a === caller),
        "invitationPending" to a.invitationPending,
        "invitationResendAvailableAt" to if (a.invitationPending) iso(a.invitedAt.plusSeconds(resendSeconds)) else null,
    )

    private fun hash(a: Account, password: String): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest("${a.id}:$password".toByteArray()))
}

/** One request: method, path segments, decoded query, headers and body. */
internal class Call(val method: String, val segments: List<String>, val query: Map<String, String>, val headers: Headers, val body: ByteArray) {
    var params: List<String> = emptyList()

    /** Matches "a/ * /b" patterns; each "*" segment lands in [params]. */
    fun on(m: String, pattern: String): Boolean {
        val parts = pattern.split('/')
        if (m != method || parts.size != segments.size) return false
        val caught = mutableListOf<String>()
        for ((p, s) in parts.zip(segments)) if (p == "*") caught += s else if (p != s) return false
        params = caught
        return true
    }

    val json: JsonObject by lazy {
        runCatching { Json.parseToJsonElement(body.decodeToString()).jsonObject }.getOrElse { fail(400, "Invalid request body") }
    }
}

internal class Reply(val status: Int, val type: String?, val bytes: ByteArray)
internal class Fail(val status: Int, message: String, val body: JsonElement = obj("message" to message)) : Exception(message)

internal fun fail(status: Int, message: String): Nothing = throw Fail(status, message)
internal fun ok(e: JsonElement, status: Int = 200) = Reply(status, "application/json", e.toString().encodeToByteArray())
internal val noContent = Reply(204, null, ByteArray(0))

internal val EMAIL = Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$")
internal val PHONE = Regex("\\d{10}")
private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
private val random = SecureRandom()

/** Fixed-width UTC instants, so they also sort as text. */
internal fun iso(i: Instant): String = ISO.format(i)
internal fun newId(): String = UUID.randomUUID().toString()
internal fun randomToken(): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))

/** A JSON object of the non-null pairs. */
internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.filter { it.second != null }.associate { it.first to el(it.second) })
internal fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is List<*> -> JsonArray(v.map(::el))
    else -> JsonPrimitive(v.toString())
}
internal fun Map<String, JsonElement>.str(k: String) = (this[k] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull
internal fun Map<String, JsonElement>.num(k: String) = (this[k] as? JsonPrimitive)?.takeIf { !it.isString }?.doubleOrNull
internal fun Map<String, JsonElement>.int(k: String) = (this[k] as? JsonPrimitive)?.takeIf { !it.isString }?.intOrNull
internal fun Map<String, JsonElement>.bool(k: String) = (this[k] as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull

/** Runs the stub alone: prints its address and serves until killed. */
fun main() {
    val backend = StubBackend().start()
    println("[stub-backend] admin ${backend.adminEmail}")
    Thread.sleep(Long.MAX_VALUE)
}
