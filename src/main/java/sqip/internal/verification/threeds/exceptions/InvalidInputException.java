package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/**
 * Exception that is thrown when invalid parameters are provided.
 */
public final class InvalidInputException extends RuntimeException {

  /**
   * Unchecked, so callers are not forced to catch it; message and cause may both be null.
   */
  public InvalidInputException(@Nullable String message, @Nullable Throwable cause) {
    super(message, cause);
  }
}
