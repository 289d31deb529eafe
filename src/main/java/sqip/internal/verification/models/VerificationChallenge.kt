package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

/**
 * An object representing the challenge that the
 * buyer needs to verify against
 */
@JsonClass(generateAdapter = true)
data class VerificationChallenge(
  val type: ChallengeType,
  val status: ChallengeStatus,
  val error: ConnectError?,
  val square_three_ds_verification: ThreeDsVerification? = null
) {
  /**
   * Kept in sync with the server's type strings; the UNKNOWN value is the zero entry.
   */
  enum class ChallengeType {
    UNKNOWN_CHALLENGE_TYPE,
    SQUARE_THREEDS
  }

  enum class ChallengeStatus {
    UNKNOWN_CHALLENGE_STATUS,
    PENDING,
    CANCELED,
    COMPLETED
  }
}
