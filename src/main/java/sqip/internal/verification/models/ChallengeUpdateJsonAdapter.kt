/*
 * Converts ChallengeUpdate to and from a JSON object with the keys type and
 * square_threeds_verification, handing each value to an adapter obtained from the Moshi instance.
 * fromJson reads the keys in any order and records in a bit mask whether
 * square_threeds_verification appeared. It then builds the object either through the primary
 * constructor or through a constructor found by reflection that applies defaults. That constructor
 * is looked up once and kept in a volatile field shared by all calls.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChallengeUpdateJsonAdapter(moshi: Moshi): JsonAdapter<ChallengeUpdate>() {
  /**
   * selectName returns the index into this list: 0 for type, 1 for square_threeds_verification,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = 
      JsonReader.Options.of("type", "square_threeds_verification")
  private val challengeTypeAdapter: JsonAdapter<VerificationChallenge.ChallengeType> =
      moshi.adapter<VerificationChallenge.ChallengeType>(VerificationChallenge.ChallengeType::class.java,
      emptySet(), "type")
  private val nullableThreeDsVerificationAdapter: JsonAdapter<ThreeDsVerification?> =
      moshi.adapter<ThreeDsVerification?>(ThreeDsVerification::class.java, emptySet(),
      "square_threeds_verification")

  /**
   * This is filled on first use of the defaults path. Concurrent first calls may each do the
   * lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<ChallengeUpdate>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChallengeUpdate").append(')') }

  override fun fromJson(reader: JsonReader): ChallengeUpdate {
    var type: VerificationChallenge.ChallengeType? = null
    var squareThreedsVerification: ThreeDsVerification? = null
    // All bits start set. Only bit 1, for square_threeds_verification, is ever cleared, so the
    // mask ends as -1 when that key is absent and as -3 when it is present, even if its value is
    // an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for type fails here with unexpectedNull, while an absent type fails
          // after the loop with missingProperty. If a key is repeated, its last value is kept.
          type = challengeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          squareThreedsVerification = nullableThreeDsVerificationAdapter.fromJson(reader)
          // Clear bit 1: the value was present in the JSON.
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only the type key, mask0 stays -1, so the else branch supplies the default
    // null. With square_threeds_verification present, the mask is -3 and the primary constructor
    // is called.
    if (mask0 == (1 shl 1).inv()) {
      return ChallengeUpdate(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          square_threeds_verification = squareThreedsVerification
      )
    } else {
      // Missing optional properties fall back to the constructor's defaults.
      val localConstructor: Constructor<ChallengeUpdate> = this.constructorRef
          ?: ChallengeUpdate::class.java.getDeclaredConstructor(
              VerificationChallenge.ChallengeType::class.java, ThreeDsVerification::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // In the Int mask, a set bit tells the constructor to use that parameter's default. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          squareThreedsVerification,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChallengeUpdate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always named. If square_threeds_verification is null, whether anything is
    // emitted for it depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    challengeTypeAdapter.toJson(writer, value.type)
    writer.name("square_threeds_verification")
    nullableThreeDsVerificationAdapter.toJson(writer, value.square_threeds_verification)
    writer.endObject()
  }
}
