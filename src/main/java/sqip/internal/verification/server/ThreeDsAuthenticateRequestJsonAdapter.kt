/*
 * Converts a ThreeDsAuthenticateRequest to and from a JSON object with the keys client_id, token
 * and sdk_info, using Moshi. fromJson reads the object into three nullable locals in whatever
 * order the keys arrive, and builds the request only after the whole object is read. toJson writes
 * the same three keys in a fixed order. The String and SdkInfo values are handled by adapters
 * taken from the Moshi instance given to the constructor.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import sqip.internal.verification.models.SdkInfo

public class ThreeDsAuthenticateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThreeDsAuthenticateRequest>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the 0, 1
   * and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "token", "sdk_info")

  /**
   * One String adapter is shared by client_id and token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client_id")

  private val sdkInfoAdapter: JsonAdapter<SdkInfo> = moshi.adapter(SdkInfo::class.java, emptySet(),
      "sdk_info")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ThreeDsAuthenticateRequest").append(')')
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ThreeDsAuthenticateRequest {
    var client_id: String? = null
    var token: String? = null
    var sdk_info: SdkInfo? = null
    reader.beginObject()
    // Keys can come in any order, and a key that appears twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here, before the object is read to its
        // end.
        0 -> client_id =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id", "client_id",
            reader)
        1 -> token =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        2 -> sdk_info =
            sdkInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk_info", "sdk_info",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here, so {"client_id":"a","token":"b"} fails on sdk_info.
    return ThreeDsAuthenticateRequest(
        client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        sdk_info = sdk_info ?: throw Util.missingProperty("sdk_info", "sdk_info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreeDsAuthenticateRequest?) {
    // Writing a null request is refused, so callers that need null output must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.client_id)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("sdk_info")
    sdkInfoAdapter.toJson(writer, value_.sdk_info)
    writer.endObject()
  }
}
