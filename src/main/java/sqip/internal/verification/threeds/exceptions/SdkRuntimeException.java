package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/**
 * Exception that is thrown for errors that directly relate to the SDK.
 */
public final class SdkRuntimeException extends RuntimeException {

  /**
   * Kept apart from the message so that callers can branch on the code; it may be null.
   */
  @Nullable
  private final String errorCode;

  public SdkRuntimeException(@Nullable String message, @Nullable Throwable cause, @Nullable String errorCode) {
    super(message, cause);
    this.errorCode = errorCode;
  }

  @Nullable
  public final String getErrorCode() {
    return errorCode;
  }
}
