package sqip.internal.verification.server

import sqip.internal.verification.models.ConnectError

/**
 * Implemented by server responses so that error handling can read the errors without knowing the
 * concrete type.
 */
interface ResponseWithErrors {
  /**
   * Null when the response carries no error list; callers must check before iterating.
   */
  val errors: List<ConnectError>?
}
