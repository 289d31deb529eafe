// Stand-in for the card-payment SDK's buyer-verification (3-D Secure) server, served by the stub backend on the same port.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.util.Base64

/**
 * One buyer verification. [outcome] is the 3-D Secure transaction status the authentication answers,
 * computed from the card nonce: "challenge" in it asks for a challenge (C), "reject" in it is refused (R),
 * any other nonce passes without friction (Y).
 */
internal class Verification(val token: String, val clientId: String, val source: String, val amount: Long?, val outcome: String) {
    val serverTransId = newId()
    val acsTransId = newId()
    /** CHALLENGE_REQUIRED until updated, then COMPLETED (verified), FAILED or CANCELED. */
    var status = "CHALLENGE_REQUIRED"
    var threeDsStatus = "CREATED"
}

private fun sqFail(status: Int, code: String, category: String, detail: String, field: String?): Nothing =
    throw Fail(status, detail, obj("errors" to listOf(obj("code" to code, "detail" to detail, "field" to field, "category" to category))))

private fun missing(field: String): Nothing =
    sqFail(400, "MISSING_REQUIRED_PARAMETER", "INVALID_REQUEST_ERROR", "$field is required", field)

internal fun StubBackend.verificationRoutes(c: Call): Reply? = when {
    c.on("POST", "v2/analytics/verifications") -> {
        val j = c.json
        val client = checkClient(j)
        val location = (j["universal_token"] as? JsonObject)?.str("token") ?: missing("universal_token")
        if (location != squareLocationId) sqFail(400, "NOT_FOUND", "INVALID_REQUEST_ERROR", "Unknown location", "universal_token")
        val source = j.str("payment_source")?.takeIf { it.isNotBlank() } ?: missing("payment_source")
        val details = j["verification_details"] as? JsonObject ?: missing("verification_details")
        if (details["billing_contact"] !is JsonObject) missing("verification_details.billing_contact")
        val amount = (details["total"] as? JsonObject)?.num("amount")?.toLong()
        // The outcome is chosen from words in the nonce. In real 3-D Secure, the card issuer's
        // access control server decides whether to authenticate, challenge or reject.
        val outcome = when {
            "challenge" in source -> "C"
            "reject" in source -> "R"
            else -> "Y"
        }
        val v = Verification("vtok_" + randomToken(), client, source, amount, outcome)
        verifications[v.token] = v
        ok(verificationJson(v))
    }
    c.on("PUT", "v2/analytics/verifications/*/three-ds-authentication") -> {
        val v = verification(c)
        if ((c.json["sdk_info"] as? JsonObject)?.str("sdk_transaction_id").isNullOrBlank()) missing("sdk_info.sdk_transaction_id")
        if (v.status != "CHALLENGE_REQUIRED") sqFail(400, "BAD_REQUEST", "INVALID_REQUEST_ERROR", "The verification is finished", "token")
        v.threeDsStatus = mapOf("Y" to "AUTHENTICATED", "C" to "CHALLENGED", "R" to "REJECTED").getValue(v.outcome)
        // The ACS reference number is fixed here. In real 3-D Secure, it comes from the issuer's
        // access control server.
        ok(obj(
            "three_ds_server_trans_id" to v.serverTransId, "three_ds_trans_status" to v.outcome,
            "acs_trans_id" to v.acsTransId, "acs_ref_number" to "stub-acs",
            "acs_signed_content" to if (v.outcome == "C") Base64.getEncoder().encodeToString("${v.serverTransId}:${v.acsTransId}".toByteArray()) else null,
        ))
    }
    c.on("PUT", "v2/analytics/verifications/*") -> {
        val v = verification(c)
        if (v.threeDsStatus == "CREATED") sqFail(400, "BAD_REQUEST", "INVALID_REQUEST_ERROR", "The verification was not authenticated", "token")
        val update = ((c.json["challenge_updates"] as? JsonArray)?.firstOrNull() as? JsonObject)
            ?.get("square_threeds_verification") as? JsonObject ?: missing("challenge_updates")
        val transId = update.str("three_ds_server_transaction_id")
        if (transId != null && transId != v.serverTransId) {
            sqFail(400, "BAD_REQUEST", "INVALID_REQUEST_ERROR", "Unknown 3-D Secure transaction", "challenge_updates")
        }
        v.status = when (update.str("status")) {
            "CANCELED" -> "CANCELED"
            "AUTHENTICATED", "COMPLETED" -> if (v.outcome == "R") "FAILED" else "COMPLETED"
            else -> "FAILED"
        }
        v.threeDsStatus = v.status
        ok(verificationJson(v))
    }
    else -> null
}

/** The verification named in the path; the body must name the same token and application. */
private fun StubBackend.verification(c: Call): Verification {
    val v = verifications[c.params[0]] ?: sqFail(404, "NOT_FOUND", "INVALID_REQUEST_ERROR", "Unknown verification", "token")
    if (checkClient(c.json) != v.clientId || c.json.str("token") != v.token) {
        sqFail(400, "BAD_REQUEST", "INVALID_REQUEST_ERROR", "The token does not match the path", "token")
    }
    return v
}

private fun StubBackend.checkClient(j: JsonObject): String {
    val client = j.str("client_id") ?: missing("client_id")
    if (client != squareApplicationId) sqFail(401, "NOT_AUTHORIZED", "AUTHENTICATION_ERROR", "Unknown application id", "client_id")
    return client
}

/**
 * The directory server id and message version are fixed here. In real 3-D Secure, they depend on
 * the card's network for each transaction.
 */
private fun verificationJson(v: Verification) = obj(
    "token" to v.token, "status" to v.status,
    "challenges" to listOf(obj(
        "type" to "SQUARE_THREEDS",
        "status" to when (v.status) { "CHALLENGE_REQUIRED" -> "PENDING"; "CANCELED" -> "CANCELED"; else -> "COMPLETED" },
        "square_three_ds_verification" to obj(
            "status" to v.threeDsStatus, "three_ds_server_transaction_id" to v.serverTransId,
            "directory_server_id" to "stub-directory-server", "message_version" to "2.2.0",
        ),
    )),
)
