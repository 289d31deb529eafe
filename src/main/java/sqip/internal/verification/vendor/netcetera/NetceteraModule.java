package sqip.internal.verification.vendor.netcetera;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

import javax.inject.Singleton;

import sqip.internal.verification.threeds.ThreeDS2Service;
import sqip.internal.verification.vendor.SquareThreeDsVerifier;
import sqip.internal.verification.vendor.Verifier;

/**
 * Module that provides the 3DS authentication vendor.
 */
@Module
public interface NetceteraModule {

	/**
	 * Any request for Verifier is served by SquareThreeDsVerifier.
	 */
	@Binds @NotNull Verifier verifier(@NotNull SquareThreeDsVerifier squareThreeDsVerifier);

	final class Companion {
    static final Companion $$INSTANCE = new Companion();

		/**
		 * Singleton, so the component keeps one 3DS service instance for its whole life.
		 */
		@Provides
		@Singleton
		@NotNull
		public final ThreeDS2Service threeDS2Service() {
			// The adapter's default arguments supply the vendor service and its configuration.
			return new NetceteraThreeDS2ServiceAdapter();
		}

    private Companion() {
    }
  }

  // The field hides the class name here, so the qualified form is used to reach the static instance.
  @NotNull
  Companion Companion = NetceteraModule.Companion.$$INSTANCE;
}
