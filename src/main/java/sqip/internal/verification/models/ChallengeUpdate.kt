/*
 * Pairs a challenge type with an optional ThreeDsVerification that defaults to null.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeUpdate(
        val type: VerificationChallenge.ChallengeType,
        val square_threeds_verification: ThreeDsVerification? = null
)
