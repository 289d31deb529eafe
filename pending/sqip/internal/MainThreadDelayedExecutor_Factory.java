package sqip.internal;

import android.os.Handler;

import i8.e_2;
import i8.h_2;
import i8.t_2;
import i8.w_2;
import i8.x_2;

import lb.a_2;

@e_2
@w_2
@x_2
public final class MainThreadDelayedExecutor_Factory implements h_2<MainThreadDelayedExecutor> {
  private final t_2<Handler> handlerProvider;

  private final t_2<a_2<Long>> nowProvider;

  /**
   * Providers are stored unresolved, so each get() call pulls a fresh Handler and clock from them.
   */
  private MainThreadDelayedExecutor_Factory(t_2<Handler> handlerProvider,
      t_2<a_2<Long>> nowProvider) {
    this.handlerProvider = handlerProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public MainThreadDelayedExecutor get() {
    // Every call builds a new executor; the factory itself keeps no instance.
    return newInstance(handlerProvider.get(), nowProvider.get());
  }

  public static MainThreadDelayedExecutor_Factory create(t_2<Handler> handlerProvider,
      t_2<a_2<Long>> nowProvider) {
    return new MainThreadDelayedExecutor_Factory(handlerProvider, nowProvider);
  }

  /**
   * The now supplier is passed through as is, so time is read only when the executor calls it.
   */
  public static MainThreadDelayedExecutor newInstance(Handler handler, a_2<Long> now) {
    return new MainThreadDelayedExecutor(handler, now);
  }
}
