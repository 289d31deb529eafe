/*
 * Holds a shared INSTANCE of a class with no state, plus a VERSION constant of zero.
 */
package bits;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Defaults {

  public static final int VERSION = 0;

  @org.jetbrains.annotations.NotNull
  public static final Defaults INSTANCE = new Defaults();

}
