/*
 * Creates the SquareThreeDsService API object by passing a Retrofit instance from its provider to
 * BuyerVerificationModule.squareThreeDsService. Each get call reads the provider and invokes the
 * module again. Because this class keeps no cached service, the singleton scope in the metadata is
 * left to whatever wraps the factory.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import sqip.internal.verification.server.SquareThreeDsService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BuyerVerificationModule_SquareThreeDsServiceFactory implements
    Factory<SquareThreeDsService> {
  private final Provider<Retrofit> retrofitProvider;

  private BuyerVerificationModule_SquareThreeDsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SquareThreeDsService get() {
    return squareThreeDsService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_SquareThreeDsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_SquareThreeDsServiceFactory(retrofitProvider);
  }

  public static SquareThreeDsService squareThreeDsService(Retrofit retrofit) {
    // A null service from the module raises an error here through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.squareThreeDsService(retrofit));
  }
}
