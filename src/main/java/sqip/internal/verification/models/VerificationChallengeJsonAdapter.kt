/*
 * Converts VerificationChallenge objects to and from JSON objects keyed by type, status, error and
 * square_three_ds_verification, using per-field Moshi adapters looked up once from the Moshi
 * instance given to the constructor. fromJson reads names in any order into local variables. It
 * then builds the object directly, or through a reflective constructor when
 * square_three_ds_verification was absent so that the parameter's default applies.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class VerificationChallengeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationChallenge>() {
  /**
   * selectName returns the position of a matched name in this list, from 0 for type to 3 for
   * square_three_ds_verification, or -1 for an unlisted name; these values pick the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "error",
      "square_three_ds_verification")

  /**
   * The reflective constructor is looked up on the first fromJson call that needs it and reused
   * afterwards; two threads racing here only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VerificationChallenge>? = null

  private val challengeTypeAdapter: JsonAdapter<VerificationChallenge.ChallengeType> =
      moshi.adapter(VerificationChallenge.ChallengeType::class.java, emptySet(),
          "type")

  private val challengeStatusAdapter: JsonAdapter<VerificationChallenge.ChallengeStatus> =
      moshi.adapter(VerificationChallenge.ChallengeStatus::class.java, emptySet(),
          "status")

  private val nullableConnectErrorAdapter: JsonAdapter<ConnectError?> =
      moshi.adapter(ConnectError::class.java, emptySet(), "error")

  private val nullableThreeDsVerificationAdapter: JsonAdapter<ThreeDsVerification?> =
      moshi.adapter(ThreeDsVerification::class.java, emptySet(),
          "square_three_ds_verification")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("VerificationChallenge").append(')')
  }

  override fun fromJson(reader: JsonReader): VerificationChallenge {
    var type: VerificationChallenge.ChallengeType? = null
    var status: VerificationChallenge.ChallengeStatus? = null
    var error: ConnectError? = null
    var squareThreeDsVerification: ThreeDsVerification? = null
    // Bit 3 is cleared once the defaulted parameter has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null type or status throws at once, while a missing one throws only after
        // the whole object has been read.
        0 -> type = challengeTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type",
                reader)
        1 -> status = challengeStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status",
                "status", reader)
        2 -> error = nullableConnectErrorAdapter.fromJson(reader)
        3 -> {
          squareThreeDsVerification = nullableThreeDsVerificationAdapter.fromJson(
              reader)
          // Bit 3 is cleared even when the value is an explicit null, so presence of the key is
          // what counts: -1 and 0xfffffff7 gives 0xfffffff7.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, call the constructor directly
      return VerificationChallenge(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          status = status ?: throw Util.missingProperty("status", "status",
              reader),
          error = error,
          square_three_ds_verification = squareThreeDsVerification)
    }
    // Use the synthetic defaults constructor so missing values get their defaults
    val localConstructor: Constructor<VerificationChallenge> = this.constructorRef
        ?: VerificationChallenge::class.java.getDeclaredConstructor(
            VerificationChallenge.ChallengeType::class.java,
            VerificationChallenge.ChallengeStatus::class.java,
            ConnectError::class.java,
            ThreeDsVerification::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When square_three_ds_verification was absent, mask0 is still -1. Its set bit 3 tells the
    // constructor to use that parameter's default of null, and the set bits for the first three
    // parameters have no defaults to apply. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        error,
        squareThreeDsVerification,
        mask0,
        null)
  }

  /**
   * Throws on a null value instead of writing JSON null. Null error or
   * square_three_ds_verification values still go to their adapters, so whether they appear depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VerificationChallenge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    challengeTypeAdapter.toJson(writer, value_.type)
    writer.name("status")
    challengeStatusAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableConnectErrorAdapter.toJson(writer, value_.error)
    writer.name("square_three_ds_verification")
    nullableThreeDsVerificationAdapter.toJson(writer, value_.square_three_ds_verification)
    writer.endObject()
  }
}
