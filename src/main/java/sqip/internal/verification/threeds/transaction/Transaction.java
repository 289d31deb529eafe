package sqip.internal.verification.threeds.transaction;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.UiThread;

import sqip.internal.verification.threeds.exceptions.InvalidInputException;
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException;
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters;
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver;
import sqip.internal.verification.threeds.ui.ProgressView;

/**
 * Performs a 3DS transaction.
 */
public interface Transaction {

  /**
   * Creates the authentication request params that eventually form in the Authentication Request
   * message (AReq), which is sent by the 3DS SDK to the Directory Server.
   *
   * @return {@link AuthenticationRequestParameters} used in the 3DS authentication process.
   * @throws SdkRuntimeException exception
   **/
  @NotNull AuthenticationRequestParameters getAuthenticationRequestParameters()
      throws SdkRuntimeException;

  /**
   * Returns the progress view.
   *
   * @param activity {@link Activity} (UI Thread)
   * @return {@link ProgressView}
   * @throws SdkRuntimeException exception
   */
  @NotNull @UiThread ProgressView getProgressView(@NotNull Activity activity)
      throws SdkRuntimeException, InvalidInputException;

  /**
   * Closes the transaction.
   *
   * @throws SdkRuntimeException exception
   */
  void close() throws SdkRuntimeException;

  /**
   * Executes the 3DS challenge flow and notifies the receiver of the result.
   *
   * @param activity {@link Activity}
   * @param challengeParameters {@link ChallengeParameters}
   * @param challengeStatusReceiver {@link ChallengeStatusReceiver}
   * @throws SdkRuntimeException SdkRuntimeException e
   * @throws InvalidInputException InvalidInputException e
   */
  void doChallenge(
      @Nullable Activity activity,
      @NotNull ChallengeParameters challengeParameters,
      @NotNull ChallengeStatusReceiver challengeStatusReceiver,
      int timeout) throws SdkRuntimeException, InvalidInputException;
}
