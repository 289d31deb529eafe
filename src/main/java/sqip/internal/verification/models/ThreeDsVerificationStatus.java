package sqip.internal.verification.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Lists ten verification states, starting with UNKNOWN_SQUARE_THREEDS_VERIFICATION_STATUS;
 * getEntries returns a list built once from values() when the class is set up.
 */
public enum ThreeDsVerificationStatus {
  /**
   * Declaration order sets ordinal(), so inserting a constant shifts the ordinals of every
   * constant after it.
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

  public static final @NotNull EnumEntries<ThreeDsVerificationStatus> getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
