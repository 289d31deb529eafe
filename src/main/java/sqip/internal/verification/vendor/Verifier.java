/*
 * Starts a 3DS verification for a verification token and reports the outcome to a callback as a
 * ThreeDsVerificationResponse. Callers pass the activity through a Provider rather than directly,
 * along with UI customizations keyed by type and a coroutine scope.
 */
package sqip.internal.verification.vendor;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import javax.inject.Provider;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import sqip.internal.verification.models.ThreeDsVerification;
import sqip.internal.verification.threeds.ui.UiCustomization;

/**
 * This is effectively a verifier for 3DS verification requests.
 */
public interface Verifier {
  /**
   * The callback is a Kotlin function type, so a Java caller must return Unit.INSTANCE from it.
   */
  void verify(
      @NotNull Provider<Activity> activityProvider,
      @NotNull ThreeDsVerification verification,
      @NotNull Map<UiCustomization.UiCustomizationType, UiCustomization> uiCustomizations,
      @NotNull String verificationToken,
      @NotNull CoroutineScope scope,
      @NotNull Function1<? super ThreeDsVerificationResponse, Unit> callback
  );
}
