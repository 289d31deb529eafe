/*
 * Converts SdkInfo objects to and from six-key snake_case JSON objects using Moshi. fromJson reads
 * the object in one pass, matches each key by index against the options table and stores its value
 * in a nullable local. Only after the object is closed does it check that all six keys were seen,
 * and then it builds the SdkInfo. toJson writes the same six keys in a fixed order. The String and
 * Int adapters are fetched once from the constructor's Moshi and reused on every call.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SdkInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SdkInfo>() {
  /**
   * selectName returns a key's position in this list, so 0 is device_data and 5 is
   * sdk_max_timeout; the when branches in fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_data",
      "sdk_transaction_id",
      "sdk_app_id",
      "sdk_reference_number",
      "sdk_ephemeral_public_key",
      "sdk_max_timeout")

  /**
   * One String adapter is reused for all five string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "device_data")

  /**
   * This adapter is looked up for the primitive int type, so sdk_max_timeout is read and written
   * as a JSON number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sdk_max_timeout")

  /**
   * The capacity of 29 is the length of the finished label: a 21-character prefix, the 7-character
   * type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("SdkInfo").append(')') }

  public override fun fromJson(reader: JsonReader): SdkInfo {
    var device_data: String? = null
    var sdk_transaction_id: String? = null
    var sdk_app_id: String? = null
    var sdk_reference_number: String? = null
    var sdk_ephemeral_public_key: String? = null
    var sdk_max_timeout: Int? = null
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          device_data = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here at once and names the reader's path, rather than
          // counting as an absent key.
          if (device_data == null) {
            throw Util.unexpectedNull("device_data", "device_data", reader)
          }
        }
        1 -> {
          sdk_transaction_id = stringAdapter.fromJson(reader)
          if (sdk_transaction_id == null) {
            throw Util.unexpectedNull("sdk_transaction_id", "sdk_transaction_id", reader)
          }
        }
        2 -> {
          sdk_app_id = stringAdapter.fromJson(reader)
          if (sdk_app_id == null) {
            throw Util.unexpectedNull("sdk_app_id", "sdk_app_id", reader)
          }
        }
        3 -> {
          sdk_reference_number = stringAdapter.fromJson(reader)
          if (sdk_reference_number == null) {
            throw Util.unexpectedNull("sdk_reference_number", "sdk_reference_number", reader)
          }
        }
        4 -> {
          sdk_ephemeral_public_key = stringAdapter.fromJson(reader)
          if (sdk_ephemeral_public_key == null) {
            throw Util.unexpectedNull("sdk_ephemeral_public_key", "sdk_ephemeral_public_key",
                reader)
          }
        }
        5 -> {
          sdk_max_timeout = intAdapter.fromJson(reader)
          if (sdk_max_timeout == null) {
            throw Util.unexpectedNull("sdk_max_timeout", "sdk_max_timeout", reader)
          }
        }
        -1 -> {
          // selectName leaves an unknown name unread, so both the name and its value are skipped
          // to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
            }
    }
    reader.endObject()
    // These checks run only after the whole object is consumed. Any key never seen is still null
    // and fails as a missing property, checked in declaration order, so the first absent key is
    // the one reported.
    if (device_data == null) {
      throw Util.missingProperty("device_data", "device_data", reader)
    }
    if (sdk_transaction_id == null) {
      throw Util.missingProperty("sdk_transaction_id", "sdk_transaction_id", reader)
    }
    if (sdk_app_id == null) {
      throw Util.missingProperty("sdk_app_id", "sdk_app_id", reader)
    }
    if (sdk_reference_number == null) {
      throw Util.missingProperty("sdk_reference_number", "sdk_reference_number", reader)
    }
    if (sdk_ephemeral_public_key == null) {
      throw Util.missingProperty("sdk_ephemeral_public_key", "sdk_ephemeral_public_key", reader)
    }
    if (sdk_max_timeout == null) {
      throw Util.missingProperty("sdk_max_timeout", "sdk_max_timeout", reader)
    }
    return SdkInfo(
        device_data = device_data,
        sdk_transaction_id = sdk_transaction_id,
        sdk_app_id = sdk_app_id,
        sdk_reference_number = sdk_reference_number,
        sdk_ephemeral_public_key = sdk_ephemeral_public_key,
        sdk_max_timeout = sdk_max_timeout
        )
  }

  public override fun toJson(writer: JsonWriter, value_: SdkInfo?) {
    // Null cannot be written as an SdkInfo; a caller who needs JSON null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_data")
    stringAdapter.toJson(writer, value_.device_data)
    writer.name("sdk_transaction_id")
    stringAdapter.toJson(writer, value_.sdk_transaction_id)
    writer.name("sdk_app_id")
    stringAdapter.toJson(writer, value_.sdk_app_id)
    writer.name("sdk_reference_number")
    stringAdapter.toJson(writer, value_.sdk_reference_number)
    writer.name("sdk_ephemeral_public_key")
    stringAdapter.toJson(writer, value_.sdk_ephemeral_public_key)
    writer.name("sdk_max_timeout")
    intAdapter.toJson(writer, value_.sdk_max_timeout)
    writer.endObject()
  }
}
