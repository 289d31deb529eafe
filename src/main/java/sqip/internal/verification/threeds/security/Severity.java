/*
 * Names three error message severity levels, declared from LOW to HIGH.
 */
package sqip.internal.verification.threeds.security;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Indicates an Error Message Severity.
 */
public enum Severity {
  LOW,
  MEDIUM,
  HIGH;

  /**
   * Built once from values(), so getEntries returns the same shared list on every call.
   */
  private static final EnumEntries<Severity> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<Severity> getEntries() {
    return $ENTRIES;
  }
}
