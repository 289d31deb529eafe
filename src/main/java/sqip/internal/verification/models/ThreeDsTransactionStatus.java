package sqip.internal.verification.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum ThreeDsTransactionStatus {
  @Json(name = "Y") AUTHENTICATED("Y"),
  @Json(name = "N") NOT_AUTHENTICATED("N"),
  @Json(name = "U") UNABLE_TO_PERFORM_AUTHENTICATION("U"),
  @Json(name = "A") AUTHENTICATION_ATTEMPTED("A"),
  @Json(name = "R") AUTHENTICATION_ATTEMPT_REJECTED("R"),
  @Json(name = "C") CHALLENGE_REQUIRED("C"),
  @Json(name = "D") DECOUPLED_AUTHENTICATION_REQUIRED("D");

  ThreeDsTransactionStatus(String internalValue) {
    this.value = internalValue;
  }

  @NotNull
  public final String getValue() {
    return this.value;
  }

  @NotNull
  private final String value;

  public static final @NotNull EnumEntries<ThreeDsTransactionStatus> getEntries() {
    return $ENTRIES;
  }

  /**
   * Built once from values() when the class is set up, so getEntries returns the same list on
   * every call.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
