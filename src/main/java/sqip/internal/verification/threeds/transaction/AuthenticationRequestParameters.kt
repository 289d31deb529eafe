/*
 * Bundles the device data, message version, SDK identifiers and ephemeral public key for an
 * authentication request.
 */
package sqip.internal.verification.threeds.transaction

data class AuthenticationRequestParameters(
  val deviceData: String,
  val messageVersion: String,
  val sdkAppId: String,
  val sdkEphemeralPublicKey: String,
  val sdkReferenceNumber: String,
  val sdkTransactionID: String
)
