package sqip.internal.scrubbing;

import he.l_2;

/**
 * Given some code that may contain sensitive data, clean it and return a more pristine result.
 */
public interface Scrubber {
  /**
   * The speleo ID lets the scrubbed result be tied back to a session without the sensitive data
   * itself.
   */
  @l_2
  String scrub(@l_2 String code, @l_2 String speleoId);
}
