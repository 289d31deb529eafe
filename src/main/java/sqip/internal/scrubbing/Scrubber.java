package sqip.internal.scrubbing;

import org.jetbrains.annotations.NotNull;

/**
 * Given some code that may contain sensitive data, clean it and return a more pristine result.
 */
public interface Scrubber {
  /**
   * Returns the text the field should hold, given its current text and the proposed new text.
   */
  @NotNull
  String scrub(@NotNull String current, @NotNull String proposed);
}
