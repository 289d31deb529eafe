package sqip.internal.verification.models;

import ab.a_2;
import ab.c_2;

import d8.g_2;

import he.l_2;

/**
 * Each constant maps to a single-letter code used both for JSON names and for getValue().
 */
public enum ThreeDsTransactionStatus {
  /**
   * The JSON name and the constructor argument must match, or the parsed and exposed codes
   * diverge.
   */
  @g_2(name = "Y") AUTHENTICATED("Y"),
  @g_2(name = "N") NOT_AUTHENTICATED("N"),
  @g_2(name = "U") UNABLE_TO_PERFORM_AUTHENTICATION("U"),
  @g_2(name = "A") AUTHENTICATION_ATTEMPTED("A"),
  @g_2(name = "R") AUTHENTICATION_ATTEMPT_REJECTED("R"),
  @g_2(name = "C") CHALLENGE_REQUIRED("C"),
  @g_2(name = "D") DECOUPLED_AUTHENTICATION_REQUIRED("D");

  ThreeDsTransactionStatus(String internalValue) {
    this.value = internalValue;
  }

  @l_2
  public final String getValue() {
    return this.value;
  }

  @l_2
  private final String value;

  public static final @l_2 a_2<ThreeDsTransactionStatus> getEntries() {
    return $ENTRIES;
  }

  /**
   * Built once from values(), so adding a constant changes the entries automatically.
   */
  private static final a_2 $ENTRIES = c_2.c(values());
}
