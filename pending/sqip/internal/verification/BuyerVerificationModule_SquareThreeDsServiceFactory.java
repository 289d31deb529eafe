package sqip.internal.verification;

import i8.e_2;
import i8.h_2;
import i8.s_2;
import i8.t_2;
import i8.w_2;
import i8.x_2;

import je.y_2;

import sqip.internal.verification.server.SquareThreeDsService;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class BuyerVerificationModule_SquareThreeDsServiceFactory implements
    h_2<SquareThreeDsService> {
  private final t_2<y_2> retrofitProvider;

  private BuyerVerificationModule_SquareThreeDsServiceFactory(
      t_2<y_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SquareThreeDsService get() {
    return squareThreeDsService(retrofitProvider.get());
  }

  /**
   * The retrofit provider stays unresolved until get(), so building this factory does no network
   * setup.
   */
  public static BuyerVerificationModule_SquareThreeDsServiceFactory create(
      t_2<y_2> retrofitProvider) {
    return new BuyerVerificationModule_SquareThreeDsServiceFactory(retrofitProvider);
  }

  public static SquareThreeDsService squareThreeDsService(y_2 retrofit) {
    return s_2.f(BuyerVerificationModule.INSTANCE.squareThreeDsService(retrofit));
  }
}
