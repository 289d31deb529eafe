package sqip.internal.verification.models;

import ab.a_2;
import ab.c_2;

import he.l_2;

/**
 * Constant order defines ordinal(), so reordering changes any ordinal-based storage or comparison.
 */
public enum ThreeDsVerificationStatus {
  /**
   * The first constant is the fallback for statuses not otherwise listed.
   */
  UNKNOWN_SQUARE_THREEDS_VERIFICATION_STATUS,
  CANCELED,
  CREATED,
  PENDING,
  CHALLENGED,
  COMPLETED,
  FAILED,
  AUTHENTICATED,
  REJECTED,
  ERROR,
  ;

  public static final @l_2 a_2<ThreeDsVerificationStatus> getEntries() {
    return $ENTRIES;
  }

  private static final a_2 $ENTRIES = c_2.c(values());
}
