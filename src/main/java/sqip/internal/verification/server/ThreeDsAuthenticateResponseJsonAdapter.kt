/*
 * Converts a ThreeDsAuthenticateResponse to and from a JSON object with six keys. fromJson
 * collects each key into a nullable local while it scans the object, then builds the response.
 * Four of the keys are required, and both a JSON null and a missing key for them throw.
 * acs_signed_content and errors may be null or absent. toJson writes all six keys in a fixed
 * order, using one adapter per value type, all taken from the Moshi instance given to the
 * constructor.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ThreeDsTransactionStatus

public class ThreeDsAuthenticateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThreeDsAuthenticateResponse>() {
  /**
   * The index of each name is the branch number in fromJson, so the two lists must stay in the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("three_ds_server_trans_id",
      "three_ds_trans_status", "acs_trans_id", "acs_ref_number", "acs_signed_content", "errors")

  /**
   * This one String adapter serves all three required string fields: three_ds_server_trans_id,
   * acs_trans_id and acs_ref_number.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "three_ds_server_trans_id")

  private val threeDsTransactionStatusAdapter: JsonAdapter<ThreeDsTransactionStatus> =
      moshi.adapter(ThreeDsTransactionStatus::class.java, emptySet(), "three_ds_trans_status")

  /**
   * The Java type is the same String class as above, but the Kotlin type is nullable, so null
   * results pass through without a check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "acs_signed_content")

  /**
   * Types.newParameterizedType builds the runtime type List<ConnectError>, which a plain class
   * literal cannot express.
   */
  private val nullableListOfConnectErrorAdapter: JsonAdapter<List<ConnectError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConnectError::class.java),
      emptySet(), "errors")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ThreeDsAuthenticateResponse").append(')')
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ThreeDsAuthenticateResponse {
    var three_ds_server_trans_id: String? = null
    var three_ds_trans_status: ThreeDsTransactionStatus? = null
    var acs_trans_id: String? = null
    var acs_ref_number: String? = null
    var acs_signed_content: String? = null
    var errors: List<ConnectError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For the required fields an explicit null throws at once, for example "acs_trans_id":
        // null.
        0 -> three_ds_server_trans_id =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("three_ds_server_trans_id",
            "three_ds_server_trans_id", reader)
        1 -> three_ds_trans_status = threeDsTransactionStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("three_ds_trans_status", "three_ds_trans_status", reader)
        2 -> acs_trans_id =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acs_trans_id",
            "acs_trans_id", reader)
        3 -> acs_ref_number =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acs_ref_number",
            "acs_ref_number", reader)
        // The optional fields take null as a value, and if their key is absent they simply keep
        // their initial null.
        4 -> acs_signed_content = nullableStringAdapter.fromJson(reader)
        5 -> errors = nullableListOfConnectErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four required fields are checked here. If three_ds_trans_status never appeared, the
    // error names that key.
    return ThreeDsAuthenticateResponse(
        three_ds_server_trans_id = three_ds_server_trans_id ?:
            throw Util.missingProperty("three_ds_server_trans_id", "three_ds_server_trans_id",
            reader),
        three_ds_trans_status = three_ds_trans_status ?:
            throw Util.missingProperty("three_ds_trans_status", "three_ds_trans_status", reader),
        acs_trans_id = acs_trans_id ?: throw Util.missingProperty("acs_trans_id", "acs_trans_id",
            reader),
        acs_ref_number = acs_ref_number ?:
            throw Util.missingProperty("acs_ref_number", "acs_ref_number", reader),
        acs_signed_content = acs_signed_content,
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreeDsAuthenticateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("three_ds_server_trans_id")
    stringAdapter.toJson(writer, value_.three_ds_server_trans_id)
    writer.name("three_ds_trans_status")
    threeDsTransactionStatusAdapter.toJson(writer, value_.three_ds_trans_status)
    writer.name("acs_trans_id")
    stringAdapter.toJson(writer, value_.acs_trans_id)
    writer.name("acs_ref_number")
    stringAdapter.toJson(writer, value_.acs_ref_number)
    writer.name("acs_signed_content")
    // A null value is written as a JSON null, and Moshi's JsonWriter drops it together with its
    // name unless serializeNulls is enabled.
    nullableStringAdapter.toJson(writer, value_.acs_signed_content)
    writer.name("errors")
    nullableListOfConnectErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
