/*
 * Builds a BuyerVerificationControllerFactory by handing it the controller provider itself rather
 * than a finished controller, so controllers are obtained only when the factory asks that
 * provider. Each get call constructs a new factory around the same provider.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyerVerificationControllerFactory_Factory implements
    Factory<BuyerVerificationControllerFactory> {
  private final Provider<BuyerVerificationController> myViewModelProvider;

  private BuyerVerificationControllerFactory_Factory(
      Provider<BuyerVerificationController> myViewModelProvider) {
    this.myViewModelProvider = myViewModelProvider;
  }

  @Override
  public BuyerVerificationControllerFactory get() {
    // The provider is passed along unread; a dagger.internal.Provider is accepted where
    // newInstance declares a javax.inject.Provider, because the Dagger type extends that
    // interface.
    return newInstance(myViewModelProvider);
  }

  public static BuyerVerificationControllerFactory_Factory create(
      Provider<BuyerVerificationController> myViewModelProvider) {
    return new BuyerVerificationControllerFactory_Factory(myViewModelProvider);
  }

  public static BuyerVerificationControllerFactory newInstance(
      javax.inject.Provider<BuyerVerificationController> myViewModel) {
    return new BuyerVerificationControllerFactory(myViewModel);
  }
}
