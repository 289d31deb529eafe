// Stand-in for the Dagger-generated component (no annotation processor runs here): the generated factories, wired by hand.
package sqip.internal;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import sqip.internal.event.EventLogger;
import sqip.internal.verification.BuyerVerificationActivity;
import sqip.internal.verification.BuyerVerificationActivity_MembersInjector;
import sqip.internal.verification.BuyerVerificationController;
import sqip.internal.verification.BuyerVerificationControllerFactory;
import sqip.internal.verification.BuyerVerificationControllerFactory_Factory;
import sqip.internal.verification.BuyerVerificationModule;
import sqip.internal.verification.BuyerVerificationModule_BackgroundDispatcherFactory;
import sqip.internal.verification.BuyerVerificationModule_CreateErrorResponseAdapterFactory;
import sqip.internal.verification.BuyerVerificationModule_DelayedExecutorFactory;
import sqip.internal.verification.BuyerVerificationModule_ProvideSpeleoIdFactory;
import sqip.internal.verification.BuyerVerificationModule_SquareThreeDsServiceFactory;
import sqip.internal.verification.server.RealSquareThreeDsClient_Factory;
import sqip.internal.verification.server.SquareThreeDsClient;
import sqip.internal.verification.vendor.SquareThreeDsVerifier;
import sqip.internal.verification.vendor.SquareThreeDsVerifier_Factory;
import sqip.internal.verification.vendor.VerifierEventLogger_Factory;
import sqip.internal.verification.vendor.netcetera.NetceteraModule_Companion_ThreeDS2ServiceFactory;

final class DaggerBuyerVerificationActivityComponent implements BuyerVerificationActivityComponent {
  private final Provider<EventLogger> eventLoggerProvider = single(EventLogger::new);

  private final Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private DaggerBuyerVerificationActivityComponent(Application application) {
    Provider<Resources> resources = application::getResources;
    Provider<Moshi> moshi = single(() -> new Moshi.Builder().build());
    Provider<SquareThreeDsClient> client = (Provider) single(RealSquareThreeDsClient_Factory.create(
        single(BuyerVerificationModule_CreateErrorResponseAdapterFactory.create(moshi)),
        single(BuyerVerificationModule_SquareThreeDsServiceFactory.create(
            single(() -> BuyerVerificationModule.INSTANCE.retrofit(moshi.get())))),
        () -> new NetworkMonitor(application),
        resources,
        DeviceInfo::new,
        BuyerVerificationModule_ProvideSpeleoIdFactory.create(single(SpeleoIdGenerator_Factory.create()))));
    Provider<SquareThreeDsVerifier> verifier = SquareThreeDsVerifier_Factory.create(
        single(NetceteraModule_Companion_ThreeDS2ServiceFactory.create()),
        VerifierEventLogger_Factory.create(eventLoggerProvider, resources),
        client,
        BuyerVerificationModule_DelayedExecutorFactory.create(),
        BuyerVerificationModule_BackgroundDispatcherFactory.create());
    viewModelFactoryProvider = BuyerVerificationControllerFactory_Factory.create(
        () -> new BuyerVerificationController(verifier.get(), client.get(), resources.get()));
  }

  static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BuyerVerificationActivity activity) {
    BuyerVerificationActivity_MembersInjector.create(viewModelFactoryProvider, eventLoggerProvider)
        .injectMembers(activity);
  }

  private static <T> Provider<T> single(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  static final class Builder {
    BuyerVerificationActivityComponent build() {
      return new DaggerBuyerVerificationActivityComponent(BuyerVerificationModule.INSTANCE.getApplication());
    }
  }
}
