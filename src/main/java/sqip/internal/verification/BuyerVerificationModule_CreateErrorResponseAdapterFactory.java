/*
 * Provides a Moshi JsonAdapter for ConnectErrorResponse by reading a Moshi instance from its
 * provider and passing it to BuyerVerificationModule.createErrorResponseAdapter. The get method
 * repeats that lookup on every call, and this class keeps no cached adapter, so the singleton
 * scope in the metadata is applied only by whatever wraps the factory.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.verification.models.ConnectErrorResponse;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BuyerVerificationModule_CreateErrorResponseAdapterFactory implements
    Factory<com.squareup.moshi.JsonAdapter<ConnectErrorResponse>> {
  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  private BuyerVerificationModule_CreateErrorResponseAdapterFactory(
      Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public com.squareup.moshi.JsonAdapter<ConnectErrorResponse> get() {
    return createErrorResponseAdapter(moshiProvider.get());
  }

  public static BuyerVerificationModule_CreateErrorResponseAdapterFactory create(
      Provider<com.squareup.moshi.Moshi> moshiProvider) {
    return new BuyerVerificationModule_CreateErrorResponseAdapterFactory(moshiProvider);
  }

  public static com.squareup.moshi.JsonAdapter<ConnectErrorResponse> createErrorResponseAdapter(
      com.squareup.moshi.Moshi moshi) {
    // A null adapter from the module fails here through checkNotNullFromProvides instead of
    // reaching the code that parses error bodies.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.createErrorResponseAdapter(moshi));
  }
}
