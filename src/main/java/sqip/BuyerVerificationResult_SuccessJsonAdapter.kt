/*
 * Converts BuyerVerificationResult.Success to and from a JSON object holding hasChallengedUser and
 * verificationToken. fromJson reads the keys in any order, passes values to the Boolean or String
 * adapter, skips unknown names, and then requires both fields. toJson writes both keys in fixed
 * order.
 */
package sqip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BuyerVerificationResult_SuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<BuyerVerificationResult.Success>() {
  /**
   * Index 0 is hasChallengedUser and 1 is verificationToken, matching the when branches in
   * fromJson; other names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hasChallengedUser",
      "verificationToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "hasChallengedUser")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "verificationToken")

  /**
   * 53 is the exact length: 21 for the prefix, 31 for "BuyerVerificationResult.Success" and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Success").append(')') }

  public override fun fromJson(reader: JsonReader): BuyerVerificationResult.Success {
    var hasChallengedUser: Boolean? = null
    var verificationToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats, the later value overwrites the earlier one.
          hasChallengedUser = booleanAdapter.fromJson(reader)
          if (hasChallengedUser == null) {
            throw Util.unexpectedNull("hasChallengedUser", "hasChallengedUser", reader)
          }
        }
        1 -> {
          verificationToken = stringAdapter.fromJson(reader)
          if (verificationToken == null) {
            throw Util.unexpectedNull("verificationToken", "verificationToken", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so an empty object {} fails here on hasChallengedUser
    // before verificationToken is checked.
    if (hasChallengedUser == null) {
      throw Util.missingProperty("hasChallengedUser", "hasChallengedUser", reader)
    }
    if (verificationToken == null) {
      throw Util.missingProperty("verificationToken", "verificationToken", reader)
    }
    return BuyerVerificationResult.Success(
        hasChallengedUser = hasChallengedUser,
        verificationToken = verificationToken
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BuyerVerificationResult.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order of the options table, whatever order they were read in.
    writer.beginObject()
    writer.name("hasChallengedUser")
    booleanAdapter.toJson(writer, value_.hasChallengedUser)
    writer.name("verificationToken")
    stringAdapter.toJson(writer, value_.verificationToken)
    writer.endObject()
  }
}
