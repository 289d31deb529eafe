/*
 * Holds the server and ACS transaction identifiers, the ACS reference number and the signed
 * content.
 */
package sqip.internal.verification.threeds.transaction.challenge

data class ChallengeParameters(
  val threeDsServerTransactionID: String,
  val acsRefNumber: String,
  val acsSignedContent: String,
  val acsTransactionID: String
)
