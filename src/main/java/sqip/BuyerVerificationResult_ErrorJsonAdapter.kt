/*
 * Converts BuyerVerificationResult.Error to and from a JSON object with the keys code, message,
 * debugCode and debugMessage. fromJson matches each key through the options table, hands the value
 * to the Code adapter or the shared String adapter, and skips keys it does not know. toJson writes
 * all four keys in that fixed order. Every field is required, so reading fails on a value that
 * comes back null as well as on an absent key.
 */
package sqip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BuyerVerificationResult_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<BuyerVerificationResult.Error>() {
  /**
   * selectName returns a key's index in this list (0 for code through 3 for debugMessage) or -1
   * for any other name, so this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "debugCode",
      "debugMessage")

  private val codeAdapter: JsonAdapter<BuyerVerificationResult.Error.Code> =
      moshi.adapter<BuyerVerificationResult.Error.Code>(
      BuyerVerificationResult.Error.Code::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  /**
   * Capacity 51 is the exact length: 21 for "GeneratedJsonAdapter(", 29 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Error").append(')') }

  public override fun fromJson(reader: JsonReader): BuyerVerificationResult.Error {
    var code: BuyerVerificationResult.Error.Code? = null
    var message: String? = null
    var debugCode: String? = null
    var debugMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = codeAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          // This handles a key that is present but whose value reads as null; a key that never
          // appears is caught after endObject by missingProperty instead.
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        2 -> {
          debugCode = stringAdapter.fromJson(reader)
          if (debugCode == null) {
            throw Util.unexpectedNull("debugCode", "debugCode", reader)
          }
        }
        3 -> {
          debugMessage = stringAdapter.fromJson(reader)
          if (debugMessage == null) {
            throw Util.unexpectedNull("debugMessage", "debugMessage", reader)
          }
        }
        -1 -> {
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (code == null) {
      throw Util.missingProperty("code", "code", reader)
    }
    if (message == null) {
      throw Util.missingProperty("message", "message", reader)
    }
    if (debugCode == null) {
      throw Util.missingProperty("debugCode", "debugCode", reader)
    }
    if (debugMessage == null) {
      throw Util.missingProperty("debugMessage", "debugMessage", reader)
    }
    return BuyerVerificationResult.Error(
        code = code,
        message = message,
        debugCode = debugCode,
        debugMessage = debugMessage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BuyerVerificationResult.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("debugCode")
    stringAdapter.toJson(writer, value_.debugCode)
    writer.name("debugMessage")
    stringAdapter.toJson(writer, value_.debugMessage)
    writer.endObject()
  }
}
