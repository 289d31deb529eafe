package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/**
 * Exception that is thrown when the 3DS SDK has not yet been initialized.
 */
public final class SdkNotInitializedException extends RuntimeException {

  /**
   * Unchecked; message and cause may be null.
   */
  public SdkNotInitializedException(@Nullable String message, @Nullable Throwable cause) {
    super(message, cause);
  }
}
