package sqip.internal.scrubbing;

import org.jetbrains.annotations.NotNull;

/**
 * Given some code that may contain sensitive data, clean it and return a more pristine result.
 */
public interface Scrubber {
  /**
   * The speleo ID lets the scrubbed result be tied back to a session without the sensitive data
   * itself.
   */
  @NotNull
  String scrub(@NotNull String code, @NotNull String speleoId);
}
