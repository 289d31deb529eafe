/*
 * Converts ConnectError to and from a JSON object. It uses one string adapter for code, a nullable
 * string adapter shared by detail and field, and an enum adapter for category. fromJson collects
 * the values in any key order, skipping unknown keys, and then calls the constructor directly
 * because no property has a default. toJson writes all four keys in a fixed order.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConnectErrorJsonAdapter(moshi: Moshi): JsonAdapter<ConnectError>() {
  private val options: JsonReader.Options = 
      JsonReader.Options.of("code", "detail", "field", "category")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "detail")
  private val categoryAdapter: JsonAdapter<ConnectError.Category> =
      moshi.adapter<ConnectError.Category>(ConnectError.Category::class.java, emptySet(), "category")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ConnectError").append(')') }

  override fun fromJson(reader: JsonReader): ConnectError {
    var code: String? = null
    var detail: String? = null
    var field: String? = null
    var category: ConnectError.Category? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code and category are the non-null properties. Each fails at once on an explicit JSON
          // null and fails after the loop if it is absent, with the two distinct Util errors.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        // An absent detail or field and an explicit null both end as null, so the two cases cannot
        // be told apart afterwards.
        1 -> detail = nullableStringAdapter.fromJson(reader)
        2 -> field = nullableStringAdapter.fromJson(reader)
        3 -> {
          category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"NOT_AUTHORIZED","category":"AUTHENTICATION_ERROR","extra":1} yields null
    // detail and field, and the extra key is skipped.
    return ConnectError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        detail = detail,
        field = field,
        category = category ?: throw Util.missingProperty("category", "category", reader)
    )
  }

  /**
   * A null value throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ConnectError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value.detail)
    writer.name("field")
    nullableStringAdapter.toJson(writer, value.field)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.endObject()
  }
}
