/*
 * Supplies a Named-qualified String, the speleo ID, by taking a SpeleoIdGenerator from its
 * provider and passing it to the module's provideSpeleoId. The factory carries no scope and caches
 * no String, so every get call performs the module call anew.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.SpeleoIdGenerator;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class BuyerVerificationModule_ProvideSpeleoIdFactory implements Factory<String> {
  private final Provider<SpeleoIdGenerator> generatorProvider;

  private BuyerVerificationModule_ProvideSpeleoIdFactory(
      Provider<SpeleoIdGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public String get() {
    // The generator is fetched before the module is called, so any failure in building the
    // generator surfaces at this point.
    return provideSpeleoId(generatorProvider.get());
  }

  public static BuyerVerificationModule_ProvideSpeleoIdFactory create(
      Provider<SpeleoIdGenerator> generatorProvider) {
    return new BuyerVerificationModule_ProvideSpeleoIdFactory(generatorProvider);
  }

  /**
   * The ID is whatever the module derives from the generator, checked by checkNotNullFromProvides
   * before it is returned.
   */
  public static String provideSpeleoId(SpeleoIdGenerator generator) {
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.provideSpeleoId(generator));
  }
}
