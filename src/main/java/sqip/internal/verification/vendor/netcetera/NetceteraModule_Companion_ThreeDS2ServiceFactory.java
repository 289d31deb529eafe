/*
 * Supplies the ThreeDS2Service bound in NetceteraModule's companion, through one shared factory
 * object.
 */
package sqip.internal.verification.vendor.netcetera;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.verification.threeds.ThreeDS2Service;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetceteraModule_Companion_ThreeDS2ServiceFactory implements Factory<ThreeDS2Service> {
  @Override
  public ThreeDS2Service get() {
    return threeDS2Service();
  }

  public static NetceteraModule_Companion_ThreeDS2ServiceFactory create() {
    // The holder class is only initialised on first use, so the single factory is created on the
    // first create call.
    return InstanceHolder.INSTANCE;
  }

  public static ThreeDS2Service threeDS2Service() {
    // Throws a NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(NetceteraModule.Companion.threeDS2Service());
  }

  public static final class InstanceHolder {
    static final NetceteraModule_Companion_ThreeDS2ServiceFactory INSTANCE = new NetceteraModule_Companion_ThreeDS2ServiceFactory();

    private InstanceHolder() {
    }
  }
}
