/*
 * Reads and writes UpdateVerificationRequest as a JSON object with the keys client_id, token and
 * challenge_updates. fromJson collects each key into a local variable in whatever order the keys
 * arrive, then builds the request once the object closes. toJson writes the three keys back in a
 * fixed order. Both strings share one String adapter.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sqip.internal.verification.models.ChallengeUpdate

public class UpdateVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVerificationRequest>() {
  /**
   * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id",
      "token",
      "challenge_updates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client_id")

  private val listOfChallengeUpdateAdapter: JsonAdapter<List<ChallengeUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengeUpdate::class.java),
      emptySet(), "challenge_updates")

  /**
   * The capacity 47 is the exact length of the result: 21 for the prefix, 25 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateVerificationRequest").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateVerificationRequest {
    var client_id: String? = null
    var token: String? = null
    var challenge_updates: List<ChallengeUpdate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys throws at once instead of being stored.
        0 ->
            client_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
                "client_id", reader)
        1 ->
            token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                reader)
        2 ->
            challenge_updates = listOfChallengeUpdateAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("challenge_updates", "challenge_updates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, and that throws a missing-property error
    // here.
    return UpdateVerificationRequest(
        client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        challenge_updates = challenge_updates ?: throw
            Util.missingProperty("challenge_updates", "challenge_updates", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateVerificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.client_id)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("challenge_updates")
    listOfChallengeUpdateAdapter.toJson(writer, value_.challenge_updates)
    writer.endObject()
  }
}
