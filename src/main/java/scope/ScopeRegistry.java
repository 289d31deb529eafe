/*
 * Groups singleton marker objects: ScopeRegistry and each nested class expose one INSTANCE and a
 * VERSION of 0, and hold no other state or behavior. ScopeRegistry links to ApplicationScope, and
 * ModuleScopes links to SingletonScope, each through a static field that an instance getter reads.
 * The other nested classes have no link from ScopeRegistry or ModuleScopes.
 */
package scope;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
    parameters = 1
)
public final class ScopeRegistry {

  public static final int VERSION = 0;

  @org.jetbrains.annotations.NotNull
  public static final ScopeRegistry INSTANCE = new ScopeRegistry();

  /**
   * Initializing this field loads ApplicationScope first, so its INSTANCE is already set when it
   * is copied here.
   */
  @org.jetbrains.annotations.NotNull
  public static final ApplicationScope applicationScope = ApplicationScope.INSTANCE;

  /**
   * Reads the static field, so the result is the same whichever ScopeRegistry instance it is
   * called on.
   */
  @org.jetbrains.annotations.NotNull
  public final ApplicationScope getApplicationScope() {
    return applicationScope;
  }

  /**
   * SessionScope, like RequestScope, ProviderScope and ReceiverScope below, holds nothing but its
   * own INSTANCE.
   */
  @StabilityInferred(parameters = 1)
  public static final class SessionScope {

    public static final int VERSION = 0;

    @org.jetbrains.annotations.NotNull
    public static final SessionScope INSTANCE = new SessionScope();
  }

  @StabilityInferred(parameters = 1)
  public static final class ApplicationScope {

    public static final int VERSION = 0;

    @org.jetbrains.annotations.NotNull
    public static final ApplicationScope INSTANCE = new ApplicationScope();

  }

  @StabilityInferred(parameters = 1)
  public static final class RequestScope {

    public static final int VERSION = 0;

    @org.jetbrains.annotations.NotNull
    public static final RequestScope INSTANCE = new RequestScope();
  }

  @StabilityInferred(parameters = 1)
  public static final class ProviderScope {

    public static final int VERSION = 0;

    @org.jetbrains.annotations.NotNull
    public static final ProviderScope INSTANCE = new ProviderScope();
  }

  @StabilityInferred(parameters = 1)
  public static final class ReceiverScope {

    public static final int VERSION = 0;

    @org.jetbrains.annotations.NotNull
    public static final ReceiverScope INSTANCE = new ReceiverScope();
  }

  /**
   * ModuleScopes nests further marker classes and links only SingletonScope, through
   * singletonScope.
   */
  @StabilityInferred(parameters = 1)
  public static final class ModuleScopes {

    public static final int VERSION = 0;

    @org.jetbrains.annotations.NotNull
    public static final ModuleScopes INSTANCE = new ModuleScopes();

    @org.jetbrains.annotations.NotNull
    public static final SingletonScope singletonScope = SingletonScope.INSTANCE;

    /**
     * Returns the same object as SingletonScope.INSTANCE.
     */
    @org.jetbrains.annotations.NotNull
    public final SingletonScope getSingletonScope() {
      return singletonScope;
    }

    /**
     * ServiceScope, FragmentScope, ViewModelScope and ActivityScope each carry only their
     * INSTANCE.
     */
    @StabilityInferred(parameters = 1)
    public static final class ServiceScope {

      public static final int VERSION = 0;

      @org.jetbrains.annotations.NotNull
      public static final ServiceScope INSTANCE = new ServiceScope();
    }

    @StabilityInferred(parameters = 1)
    public static final class FragmentScope {

      public static final int VERSION = 0;

      @org.jetbrains.annotations.NotNull
      public static final FragmentScope INSTANCE = new FragmentScope();
    }

    @StabilityInferred(parameters = 1)
    public static final class ViewModelScope {

      public static final int VERSION = 0;

      @org.jetbrains.annotations.NotNull
      public static final ViewModelScope INSTANCE = new ViewModelScope();
    }

    @StabilityInferred(parameters = 1)
    public static final class ActivityScope {

      public static final int VERSION = 0;

      @org.jetbrains.annotations.NotNull
      public static final ActivityScope INSTANCE = new ActivityScope();
    }

    /**
     * SingletonScope is the one nested class that ModuleScopes holds in a field.
     */
    @StabilityInferred(parameters = 1)
    public static final class SingletonScope {

      public static final int VERSION = 0;

      @org.jetbrains.annotations.NotNull
      public static final SingletonScope INSTANCE = new SingletonScope();

    }
  }
}
