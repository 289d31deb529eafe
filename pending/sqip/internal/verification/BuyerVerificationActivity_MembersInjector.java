package sqip.internal.verification;

import g8.g_2;

import i8.e_2;
import i8.k_2;
import i8.t_2;
import i8.w_2;

import sqip.internal.event.EventLogger;

@e_2
@w_2
public final class BuyerVerificationActivity_MembersInjector implements
    g_2<BuyerVerificationActivity> {
  private final t_2<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  private final t_2<EventLogger> eventLoggerProvider;

  private BuyerVerificationActivity_MembersInjector(
      t_2<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      t_2<EventLogger> eventLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public void injectMembers(BuyerVerificationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Returns the injector as its interface type, so callers depend only on the members-injection
   * contract.
   */
  public static g_2<BuyerVerificationActivity> create(
      t_2<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      t_2<EventLogger> eventLoggerProvider) {
    return new BuyerVerificationActivity_MembersInjector(viewModelFactoryProvider,
        eventLoggerProvider);
  }

  /**
   * The key names the target field; the field must stay non-private because it is assigned
   * directly from this class.
   */
  @k_2("sqip.internal.verification.BuyerVerificationActivity.eventLogger")
  public static void injectEventLogger(BuyerVerificationActivity instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * Same rule as the logger: renaming or hiding this field breaks this direct assignment.
   */
  @k_2("sqip.internal.verification.BuyerVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyerVerificationActivity instance,
      BuyerVerificationControllerFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
