package sqip.internal.verification;

import i8.e_2;
import i8.h_2;
import i8.s_2;
import i8.t_2;
import i8.w_2;
import i8.x_2;

import sqip.internal.SpeleoIdGenerator;

@e_2
@w_2("javax.inject.Named")
@x_2
public final class BuyerVerificationModule_ProvideSpeleoIdFactory implements h_2<String> {
  private final t_2<SpeleoIdGenerator> generatorProvider;

  private BuyerVerificationModule_ProvideSpeleoIdFactory(
      t_2<SpeleoIdGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public String get() {
    // The generator is resolved on every get(), so each call can produce a new ID.
    return provideSpeleoId(generatorProvider.get());
  }

  public static BuyerVerificationModule_ProvideSpeleoIdFactory create(
      t_2<SpeleoIdGenerator> generatorProvider) {
    return new BuyerVerificationModule_ProvideSpeleoIdFactory(generatorProvider);
  }

  /**
   * The ID is whatever the module derives from the generator, checked by s_2.f before it is
   * returned.
   */
  public static String provideSpeleoId(SpeleoIdGenerator generator) {
    return s_2.f(BuyerVerificationModule.INSTANCE.provideSpeleoId(generator));
  }
}
