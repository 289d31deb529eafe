/*
 * ApiProvider is a process-wide HTTP gateway that holds one Ktor client, one JSON codec and a
 * session store that initialize must set before any other member is touched. The public send,
 * sendBytes and sendMultipart calls build their requests through sendRequest or
 * sendFormDataRequest. On a 401 to an authenticated call, each of them refreshes the tokens under
 * a shared mutex and retries exactly once. Any final non-2xx status becomes an ApiException
 * carrying the status and, when the body parses as ApiProblem, its message.
 */
package app.data

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.accept
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ApiProvider {
    /**
     * Unknown keys are ignored so extra server fields do not break decoding, and properties left
     * at their defaults are omitted from encoded bodies.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
    }

    private val client = HttpClient(Android)
    /**
     * Serializes token refreshes so concurrent callers hitting 401 do not each spend the refresh
     * token.
     */
    private val mutex = Mutex()
    /**
     * Set only by initialize; reading isLoggedIn or any request path before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var session: SecureSessionStore
    val isLoggedIn: Boolean get() = session.session != null

    /** The backend address; a run may point it at another server (the stub backend on this machine). */
    var baseUrl = "https://api.app-backend.example"

    fun initialize(context: Context) {
        session = SecureSessionStore(context.applicationContext)
    }

    fun getRole(): String? = session.session?.role

    fun saveTokens(tokens: ApiTokens) {
        session.saveSession(tokens)
    }

    fun clearSession() {
        session.clearSession()
    }

    /**
     * With no stored refresh token it throws 401 without touching the network. A rejected refresh
     * clears the session, so isLoggedIn turns false, and a successful one replaces both stored
     * tokens.
     */
    private suspend fun refresh() {
        val refreshToken = session.session?.refreshToken ?: throw ApiException(401, "Authentication required")
        val body = json.encodeToString(RefreshBody(refreshToken))
        // Passing false sends no bearer header, so the expired access token is not attached to the
        // refresh call.
        val response = sendRequest("api/v1/auth/refresh", "POST", body, false)
        val responseBody = response.bodyAsText()
        if (response.status.value !in 200..299) {
            session.clearSession()
            throw ApiException(401, "Session expired")
        }
        session.saveSession(json.decodeFromString<ApiTokens>(responseBody))
    }

    suspend fun send(
        path: String,
        method: String = "GET",
        body: String? = null,
        authenticated: Boolean = false
    ): String {
        // The token captured here lets the locked block detect a refresh done by someone else.
        // Example: A and B both send with T1 and get 401. A refreshes to T2, then B sees T2 differ
        // from T1, skips refresh and retries with T2.
        val attemptedToken = if (authenticated) session.session?.accessToken else null
        var response = sendRequest(path, method, body, authenticated)
        if (response.status.value == 401 && authenticated) {
            mutex.withLock {
                // Refresh only if no other caller has replaced the token meanwhile.
                val currentToken = session.session?.accessToken
                if (currentToken == attemptedToken) {
                    refresh()
                }
            }
            // Only one retry is made; a second 401 falls through to the status check below and is
            // thrown. An exception from refresh propagates before this line runs.
            response = sendRequest(path, method, body, true)
        }
        val responseBody = response.bodyAsText()
        if (response.status.value !in 200..299) {
            // An empty or non-JSON error body is swallowed here and yields the generic message.
            val error = runCatching { json.decodeFromString(ApiProblem.serializer(), responseBody) }.getOrNull()
            throw ApiException(response.status.value, error?.message ?: "Request failed")
        }
        return responseBody
    }

    suspend fun sendBytes(
        path: String,
        authenticated: Boolean = false
    ): ByteArray {
        // Same single refresh-and-retry scheme as send, but the request asks for octet-stream and
        // carries no body.
        val attemptedToken = if (authenticated) session.session?.accessToken else null
        var response = sendRequest(
            path = path,
            method = "GET",
            bodyJson = null,
            authorized = authenticated,
            acceptType = ContentType.Application.OctetStream
        )
        if (response.status.value == 401 && authenticated) {
            mutex.withLock {
                // Refresh only if no other caller has replaced the token meanwhile.
                val currentToken = session.session?.accessToken
                if (currentToken == attemptedToken) {
                    refresh()
                }
            }
            response = sendRequest(
                path = path,
                method = "GET",
                bodyJson = null,
                authorized = true,
                acceptType = ContentType.Application.OctetStream
            )
        }
        if (response.status.value !in 200..299) {
            // The body is read as text only on failure; a successful response is returned as raw
            // bytes below.
            val responseBody = response.bodyAsText()
            val error = runCatching { json.decodeFromString(ApiProblem.serializer(), responseBody) }.getOrNull()
            throw ApiException(response.status.value, error?.message ?: "Request failed")
        }
        return response.body()
    }

    suspend fun sendMultipart(
        path: String,
        fileName: String,
        contentType: String,
        bytes: ByteArray,
        fields: Map<String, String>,
        authorized: Boolean = true
    ): String {
        // Same single refresh-and-retry scheme as send, rebuilding the whole multipart body for
        // the retry.
        val attemptedToken = if (authorized) session.session?.accessToken else null
        var response = sendFormDataRequest(path, fileName, contentType, bytes, fields, authorized)
        if (response.status.value == 401 && authorized) {
            mutex.withLock {
                // Refresh only if no other caller has replaced the token meanwhile.
                val currentToken = session.session?.accessToken
                if (currentToken == attemptedToken) {
                    refresh()
                }
            }
            response = sendFormDataRequest(path, fileName, contentType, bytes, fields, true)
        }
        val responseBody = response.bodyAsText()
        if (response.status.value !in 200..299) {
            val error = runCatching { json.decodeFromString(ApiProblem.serializer(), responseBody) }.getOrNull()
            throw ApiException(response.status.value, error?.message ?: "Request failed")
        }
        return responseBody
    }

    private suspend fun sendRequest(
        path: String,
        method: String,
        bodyJson: String?,
        authorized: Boolean,
        acceptType: ContentType = ContentType.Application.Json
    ): HttpResponse {
        val url = "${baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        return client.request {
            url(url)
            // Any method name is accepted, so "PATCH" or "DELETE" pass straight through.
            this.method = HttpMethod.parse(method)
            accept(acceptType)
            if (bodyJson != null) {
                contentType(ContentType.Application.Json)
                setBody(bodyJson)
            }
            if (authorized) {
                // Thrown inside the request builder, so a logged-out authorized call fails with
                // 401 before anything is sent.
                val accessToken = session.session?.accessToken ?: throw ApiException(401, "Authentication required")
                bearerAuth(accessToken)
            }
        }
    }

    private suspend fun sendFormDataRequest(
        path: String,
        fileName: String,
        contentType: String,
        bytes: ByteArray,
        fields: Map<String, String>,
        authorized: Boolean
    ): HttpResponse {
        val url = "${baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        return client.request {
            url(url)
            method = HttpMethod.Post
            accept(ContentType.Application.Json)
            if (authorized) {
                val accessToken = session.session?.accessToken ?: throw ApiException(401, "Authentication required")
                bearerAuth(accessToken)
            }
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // Plain text fields are appended first, and the file part follows under
                        // the key "file".
                        fields.forEach { (key, value) -> append(key, value) }
                        append(
                            key = "file",
                            value = bytes,
                            headers = Headers.build {
                                append(
                                    HttpHeaders.ContentDisposition,
                                    "filename=\"${fileName.replace("\"", "")}\""
                                )
                                append(HttpHeaders.ContentType, contentType)
                            }
                        )
                    }
                )
            )
        }
    }
}
