/*
 * Reads and writes ConnectErrorResponse as a JSON object with the single key errors. Its value
 * goes through a list adapter that Moshi builds for List<ConnectError>. Each element is therefore
 * decoded by whichever adapter Moshi supplies for ConnectError, and any failure there propagates
 * out of fromJson.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ConnectErrorResponseJsonAdapter(moshi: Moshi): JsonAdapter<ConnectErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")
  /**
   * The parameterized type is needed because List::class.java alone loses the element type to
   * erasure.
   */
  private val listOfConnectErrorAdapter: JsonAdapter<List<ConnectError>> =
      moshi.adapter<List<ConnectError>>(Types.newParameterizedType(List::class.java,
      ConnectError::class.java), emptySet(), "errors")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ConnectErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConnectErrorResponse {
    var errors: List<ConnectError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // errors must be present and non-null. An empty array is accepted and gives an empty
          // list.
          errors = listOfConnectErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
              "errors", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectErrorResponse(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  /**
   * Null is rejected. An empty errors list is still written, as the key with an empty array.
   */
  override fun toJson(writer: JsonWriter, value: ConnectErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfConnectErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }
}
