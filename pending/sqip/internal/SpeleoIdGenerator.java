package sqip.internal;

import he.l_2;

import java.security.SecureRandom;
import java.util.Random;

import ma.a_2;
import ma.f_2;

/**
 * Generates random IDs that we call "speleo IDs."
 */
@f_2
public final class SpeleoIdGenerator {
  /**
   * A SecureRandom keeps speleo IDs unpredictable.
   */
  @l_2
  private final Random random = new SecureRandom();

  /**
   * The generator keeps no state beyond its random source, so instances are interchangeable.
   */
  @a_2
  public SpeleoIdGenerator() {}

  /**
   * @return A new random ID, encoded by LongCodec.
   */
  @l_2
  public final String next() {
    // A full 64-bit random value is drawn, so negative values also reach the codec.
    return LongCodec.INSTANCE.encodeToString(random.nextLong());
  }
}
