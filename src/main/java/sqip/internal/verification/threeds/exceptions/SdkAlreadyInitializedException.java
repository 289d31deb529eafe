package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/**
 * Exception thrown when the 3DS SDK has already been initialized.
 */
public final class SdkAlreadyInitializedException extends RuntimeException {

  /**
   * Unchecked; message and cause may be null.
   */
  public SdkAlreadyInitializedException(@Nullable String message, @Nullable Throwable cause) {
    super(message, cause);
  }
}
