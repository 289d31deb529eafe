package sqip.internal.verification;

import i8.e_2;
import i8.h_2;
import i8.s_2;
import i8.w_2;
import i8.x_2;

import sqip.internal.DelayedExecutor;

@e_2
@w_2
@x_2
public final class BuyerVerificationModule_DelayedExecutorFactory implements h_2<DelayedExecutor> {
  @Override
  public DelayedExecutor get() {
    return delayedExecutor();
  }

  public static BuyerVerificationModule_DelayedExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DelayedExecutor delayedExecutor() {
    // The executor's type and timing are chosen entirely by the module.
    return s_2.f(BuyerVerificationModule.INSTANCE.delayedExecutor());
  }

  public static final class InstanceHolder {
    static final BuyerVerificationModule_DelayedExecutorFactory INSTANCE = new BuyerVerificationModule_DelayedExecutorFactory();

    private InstanceHolder() {}
  }
}
