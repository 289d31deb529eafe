/*
 * Fills the two injectable fields of a BuyerVerificationActivity, its controller factory and its
 * event logger, from providers captured by create. On every call, injectMembers pulls one value
 * from each provider and hands it to the matching static injector, which assigns the field
 * directly. The static injectors can also be called alone with values already in hand.
 */
package sqip.internal.verification;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import sqip.internal.event.EventLogger;

@DaggerGenerated
@QualifierMetadata
public final class BuyerVerificationActivity_MembersInjector implements
    MembersInjector<BuyerVerificationActivity> {
  private final Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private BuyerVerificationActivity_MembersInjector(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public void injectMembers(BuyerVerificationActivity instance) {
    // The view-model factory is set before the event logger, and each provider is read once per
    // injection, so injecting two activities asks each provider twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static MembersInjector<BuyerVerificationActivity> create(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new BuyerVerificationActivity_MembersInjector(viewModelFactoryProvider,
        eventLoggerProvider);
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.eventLogger")
  public static void injectEventLogger(BuyerVerificationActivity instance,
      EventLogger eventLogger) {
    // This is a plain field write, so the activity's fields cannot be private, and running
    // injection again overwrites them.
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyerVerificationActivity instance,
      BuyerVerificationControllerFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
