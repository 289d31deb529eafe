/*
 * Reads and writes VerificationResponse as a JSON object with the keys token, status, challenges
 * and errors. fromJson collects values in any key order and builds the response after the object
 * closes. Token and status are required and must not be null. Challenges and errors may be absent
 * or null. toJson passes all four keys to the writer in a fixed order, including the two lists
 * when they hold null.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationStatus

public class VerificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationResponse>() {
  /**
   * selectName maps these keys, in this order, to indices 0 to 3. Any key not listed gives -1 and
   * is skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "status", "challenges",
      "errors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val verificationStatusAdapter: JsonAdapter<VerificationStatus> =
      moshi.adapter(VerificationStatus::class.java, emptySet(), "status")

  /**
   * This adapter is declared with a nullable list type, unlike the adapters for token and status,
   * so a JSON null for challenges is kept rather than rejected.
   */
  private val nullableListOfVerificationChallengeAdapter: JsonAdapter<List<VerificationChallenge>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, VerificationChallenge::class.java),
      emptySet(), "challenges")

  private val nullableListOfConnectErrorAdapter: JsonAdapter<List<ConnectError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConnectError::class.java),
      emptySet(), "errors")

  /**
   * The capacity 42 is the exact length of the result: 21 prefix characters, 20 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VerificationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): VerificationResponse {
    var token: String? = null
    var status: VerificationStatus? = null
    var challenges: List<VerificationChallenge>? = null
    var errors: List<ConnectError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for token or status throws here. A missing key is only caught after the
        // loop.
        0 ->
            token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                reader)
        1 ->
            status = verificationStatusAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("status", "status", reader)
        // There is no null check here. A null challenges or errors value, or a key that never
        // appears, leaves the field null in the result.
        2 ->
            challenges = nullableListOfVerificationChallengeAdapter.fromJson(reader)
        3 ->
            errors = nullableListOfConnectErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only token and status are checked for absence. Challenges and errors pass through as they
    // were read.
    return VerificationResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        challenges = challenges,
        errors = errors
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("status")
    verificationStatusAdapter.toJson(writer, value_.status)
    writer.name("challenges")
    nullableListOfVerificationChallengeAdapter.toJson(writer, value_.challenges)
    writer.name("errors")
    nullableListOfConnectErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
