package sqip.internal;

import org.jetbrains.annotations.NotNull;

import java.security.SecureRandom;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Generates random IDs that we call "speleo IDs."
 */
@Singleton
public final class SpeleoIdGenerator {
  /**
   * A SecureRandom keeps speleo IDs unpredictable.
   */
  @NotNull
  private final Random random = new SecureRandom();

  /**
   * The generator keeps no state beyond its random source, so instances are interchangeable.
   */
  @Inject
  public SpeleoIdGenerator() {}

  /**
   * @return A new random ID, encoded by LongCodec.
   */
  @NotNull
  public final String next() {
    // A full 64-bit random value is drawn, so negative values also reach the codec.
    return LongCodec.INSTANCE.encodeToString(random.nextLong());
  }
}
