/*
 * Holds one warning as an id, a message and a Severity level.
 */
package sqip.internal.verification.threeds.security

data class Warning(
  val id: String,
  val message: String,
  val severity: Severity
)
