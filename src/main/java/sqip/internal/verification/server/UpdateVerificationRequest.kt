/*
 * Request body with client_id, token and a non-null list of ChallengeUpdate entries, serialized
 * through Moshi.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass

import sqip.internal.verification.models.ChallengeUpdate

@JsonClass(generateAdapter = true)
public data class UpdateVerificationRequest(
  val client_id: String,
  val token: String,
  val challenge_updates: List<ChallengeUpdate>,
)
