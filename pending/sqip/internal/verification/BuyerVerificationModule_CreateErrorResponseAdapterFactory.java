package sqip.internal.verification;

import i8.e_2;
import i8.h_2;
import i8.s_2;
import i8.t_2;
import i8.w_2;
import i8.x_2;

import sqip.internal.verification.models.ConnectErrorResponse;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class BuyerVerificationModule_CreateErrorResponseAdapterFactory implements
    h_2<d8.h_2<ConnectErrorResponse>> {
  private final t_2<d8.w_2> moshiProvider;

  private BuyerVerificationModule_CreateErrorResponseAdapterFactory(
      t_2<d8.w_2> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public d8.h_2<ConnectErrorResponse> get() {
    return createErrorResponseAdapter(moshiProvider.get());
  }

  public static BuyerVerificationModule_CreateErrorResponseAdapterFactory create(
      t_2<d8.w_2> moshiProvider) {
    return new BuyerVerificationModule_CreateErrorResponseAdapterFactory(moshiProvider);
  }

  /**
   * The moshi instance comes from the caller, so the adapter follows whatever configuration that
   * instance holds.
   */
  public static d8.h_2<ConnectErrorResponse> createErrorResponseAdapter(
      d8.w_2 moshi) {
    return s_2.f(BuyerVerificationModule.INSTANCE.createErrorResponseAdapter(moshi));
  }
}
