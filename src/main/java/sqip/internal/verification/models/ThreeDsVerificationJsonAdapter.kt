/*
 * Converts ThreeDsVerification to and from JSON with Moshi. Each key is matched by index against
 * the options table, held in a nullable local, and checked for presence only after the object
 * closes. The status field goes to whatever adapter Moshi supplies for ThreeDsVerificationStatus,
 * so its JSON form is decided there. The three string fields share one String adapter. toJson
 * emits all four keys in declaration order.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ThreeDsVerificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreeDsVerification>() {
  /**
   * These positions are the indexes selectName returns: 0 status, 1 server transaction id, 2
   * directory server id and 3 message version. The when in fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "three_ds_server_transaction_id", "directory_server_id", "message_version")

  /**
   * This adapter comes from the Moshi instance, so any adapter registered there for
   * ThreeDsVerificationStatus decides how status appears in JSON.
   */
  private val threeDsVerificationStatusAdapter: JsonAdapter<ThreeDsVerificationStatus> =
      moshi.adapter(ThreeDsVerificationStatus::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "three_ds_server_transaction_id")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ThreeDsVerification").append(')') }

  public override fun fromJson(reader: JsonReader): ThreeDsVerification {
    var status: ThreeDsVerificationStatus? = null
    var three_ds_server_transaction_id: String? = null
    var directory_server_id: String? = null
    var message_version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = threeDsVerificationStatusAdapter.fromJson(reader)
          // A status that is present but null fails here at once, while an absent status is only
          // caught after endObject.
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> {
          three_ds_server_transaction_id = stringAdapter.fromJson(reader)
          if (three_ds_server_transaction_id == null) {
            throw Util.unexpectedNull("three_ds_server_transaction_id",
                "three_ds_server_transaction_id", reader)
          }
        }
        2 -> {
          directory_server_id = stringAdapter.fromJson(reader)
          if (directory_server_id == null) {
            throw Util.unexpectedNull("directory_server_id", "directory_server_id", reader)
          }
        }
        3 -> {
          message_version = stringAdapter.fromJson(reader)
          if (message_version == null) {
            throw Util.unexpectedNull("message_version", "message_version", reader)
          }
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the input do not
          // fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
            }
    }
    reader.endObject()
    // Missing keys are reported in declaration order, so an object lacking both status and
    // message_version fails on status.
    if (status == null) {
      throw Util.missingProperty("status", "status", reader)
    }
    if (three_ds_server_transaction_id == null) {
      throw Util.missingProperty("three_ds_server_transaction_id",
          "three_ds_server_transaction_id", reader)
    }
    if (directory_server_id == null) {
      throw Util.missingProperty("directory_server_id", "directory_server_id", reader)
    }
    if (message_version == null) {
      throw Util.missingProperty("message_version", "message_version", reader)
    }
    return ThreeDsVerification(
        status = status,
        three_ds_server_transaction_id = three_ds_server_transaction_id,
        directory_server_id = directory_server_id,
        message_version = message_version
        )
  }

  public override fun toJson(writer: JsonWriter, value_: ThreeDsVerification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    threeDsVerificationStatusAdapter.toJson(writer, value_.status)
    writer.name("three_ds_server_transaction_id")
    stringAdapter.toJson(writer, value_.three_ds_server_transaction_id)
    writer.name("directory_server_id")
    stringAdapter.toJson(writer, value_.directory_server_id)
    writer.name("message_version")
    stringAdapter.toJson(writer, value_.message_version)
    writer.endObject()
  }
}
