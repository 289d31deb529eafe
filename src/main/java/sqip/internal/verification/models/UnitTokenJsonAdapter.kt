/*
 * Converts UnitToken to and from JSON with Moshi and handles the defaulted type parameter.
 * fromJson records in a bit mask whether "type" appeared. If it did not, fromJson builds the
 * object through Kotlin's defaults constructor so the declared default applies. That constructor
 * is looked up by reflection once and cached in constructorRef.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UnitTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnitToken>() {
  /**
   * The field is volatile so a constructor cached by one thread is visible to others; a concurrent
   * first call only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UnitToken>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("token", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UnitToken").append(')') }

  public override fun fromJson(reader: JsonReader): UnitToken {
    var token: String? = null
    var type: String? = null
    // All bits set means every defaulted parameter is still missing; bit 1 stands for type, the
    // second constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          if (token == null) {
            throw Util.unexpectedNull("token", "token", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          // Clear bit 1: the defaulted "type" parameter was supplied
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
            }
    }
    reader.endObject()
    // -3 is -1 with bit 1 cleared, so type was read and is non-null; the plain constructor can be
    // used and the cast cannot fail.
    if (mask0 == -3) {
      if (token == null) {
        throw Util.missingProperty("token", "token", reader)
      }
      return UnitToken(
          token = token,
          type = type as String
          )
    }
    // Some defaulted parameters are missing: go through the synthetic defaults constructor
    val localConstructor: Constructor<UnitToken> = this.constructorRef
        ?: UnitToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    if (token == null) {
      throw Util.missingProperty("token", "token", reader)
    }
    // When mask0 is still -1, its set bit 1 makes the constructor ignore the null type and use
    // "UNIT"; the trailing null fills the marker parameter.
    return localConstructor.newInstance(token, type, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: UnitToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
