package sqip.internal;

import i8.e_2;
import i8.h_2;
import i8.w_2;
import i8.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class SpeleoIdGenerator_Factory implements h_2<SpeleoIdGenerator> {
  @Override
  public SpeleoIdGenerator get() {
    return newInstance();
  }

  public static SpeleoIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call returns a fresh generator; the singleton scope is kept by the caller, not here.
   */
  public static SpeleoIdGenerator newInstance() {
    return new SpeleoIdGenerator();
  }

  /**
   * The holder class defers creating the shared factory until create() is first called.
   */
  public static final class InstanceHolder {
    static final SpeleoIdGenerator_Factory INSTANCE = new SpeleoIdGenerator_Factory();

    private InstanceHolder() {}
  }
}
