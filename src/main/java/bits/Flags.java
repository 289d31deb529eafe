/*
 * Defines NONE, whose expression ~0 & 0 always evaluates to zero.
 */
package bits;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Flags {

    public static final int NONE = ~0x0 & 0x0;

}
