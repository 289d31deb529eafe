package bits;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitIterators {

  // Calls handleBit with each set bit, lowest first, and its running index.
  public static final void forEachSetBit(
      int bits, @org.jetbrains.annotations.NotNull final Function2<? super Integer, ? super Integer, Unit> handleBit) {
    // Example: bits 10 gives (2, 0) then (8, 1); bits 0 gives no call.
    int index = 0;
    for (int lowestOneBit = 0; bits != 0; bits ^= lowestOneBit) {
      lowestOneBit = Integer.lowestOneBit(bits);
      handleBit.invoke(lowestOneBit, index);
      index++;
    }
  }

}
