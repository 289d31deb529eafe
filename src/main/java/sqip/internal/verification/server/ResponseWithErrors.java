package sqip.internal.verification.server;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import sqip.internal.verification.models.ConnectError;

/**
 * Implemented by server responses so that error handling can read the errors without knowing the
 * concrete type.
 */
public interface ResponseWithErrors {
  /**
   * Null when the response carries no error list; callers must check before iterating.
   */
  @Nullable List<ConnectError> getErrors();
}
