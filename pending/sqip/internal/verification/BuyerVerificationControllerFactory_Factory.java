package sqip.internal.verification;

import i8.e_2;
import i8.h_2;
import i8.t_2;
import i8.w_2;
import i8.x_2;

import ma.c_2;

@e_2
@w_2
@x_2
public final class BuyerVerificationControllerFactory_Factory implements
    h_2<BuyerVerificationControllerFactory> {
  private final t_2<BuyerVerificationController> myViewModelProvider;

  private BuyerVerificationControllerFactory_Factory(
      t_2<BuyerVerificationController> myViewModelProvider) {
    this.myViewModelProvider = myViewModelProvider;
  }

  /**
   * The provider is handed over unresolved, so the factory can ask for a new controller later
   * instead of holding one now.
   */
  @Override
  public BuyerVerificationControllerFactory get() {
    return newInstance(myViewModelProvider);
  }

  public static BuyerVerificationControllerFactory_Factory create(
      t_2<BuyerVerificationController> myViewModelProvider) {
    return new BuyerVerificationControllerFactory_Factory(myViewModelProvider);
  }

  /**
   * It accepts a wider provider type than the field holds, so any matching provider can be passed.
   */
  public static BuyerVerificationControllerFactory newInstance(
      c_2<BuyerVerificationController> myViewModel) {
    return new BuyerVerificationControllerFactory(myViewModel);
  }
}
