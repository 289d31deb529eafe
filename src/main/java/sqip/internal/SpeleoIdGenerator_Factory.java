/*
 * Supplies SpeleoIdGenerator instances to Dagger through one shared factory held in
 * InstanceHolder. The get method itself returns a new generator on every call, so the singleton
 * scope named in the metadata is not enforced inside this class.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SpeleoIdGenerator_Factory implements Factory<SpeleoIdGenerator> {
  @Override
  public SpeleoIdGenerator get() {
    return newInstance();
  }

  public static SpeleoIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpeleoIdGenerator newInstance() {
    return new SpeleoIdGenerator();
  }

  /**
   * The holder class defers creating the shared factory until create first reads INSTANCE, which
   * relies on the JVM initialising a nested class lazily.
   */
  public static final class InstanceHolder {
    static final SpeleoIdGenerator_Factory INSTANCE = new SpeleoIdGenerator_Factory();

    private InstanceHolder() {}
  }
}
