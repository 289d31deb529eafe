package sqip.internal.verification;

import gc.n0_2;

import i8.e_2;
import i8.h_2;
import i8.s_2;
import i8.w_2;
import i8.x_2;

@e_2
@w_2("javax.inject.Named")
@x_2
public final class BuyerVerificationModule_BackgroundDispatcherFactory implements h_2<n0_2> {
  @Override
  public n0_2 get() {
    return backgroundDispatcher();
  }

  public static BuyerVerificationModule_BackgroundDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static n0_2 backgroundDispatcher() {
    // The result is checked by s_2.f before it is returned.
    return s_2.f(BuyerVerificationModule.INSTANCE.backgroundDispatcher());
  }

  public static final class InstanceHolder {
    static final BuyerVerificationModule_BackgroundDispatcherFactory INSTANCE = new BuyerVerificationModule_BackgroundDispatcherFactory();

    private InstanceHolder() {}
  }
}
