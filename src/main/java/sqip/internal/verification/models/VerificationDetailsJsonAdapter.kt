/*
 * Converts VerificationDetails objects to and from JSON objects with billing_contact, total and
 * intent, reusing per-field Moshi adapters obtained once at construction. fromJson collects fields
 * in any order, skips unknown names, and calls the constructor directly because no field has a
 * default. toJson writes the three names in a fixed order.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class VerificationDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationDetails>() {
  /**
   * selectName returns 0 to 2 for billing_contact, total and intent in this order, and -1 for an
   * unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("billing_contact", "total",
      "intent")

  private val internalContactAdapter: JsonAdapter<InternalContact> =
      moshi.adapter(InternalContact::class.java, emptySet(), "billing_contact")

  private val nullableInternalMoneyAdapter: JsonAdapter<InternalMoney?> =
      moshi.adapter(InternalMoney::class.java, emptySet(), "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "intent")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("VerificationDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): VerificationDetails {
    var billing_contact: InternalContact? = null
    var total: InternalMoney? = null
    var intent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> billing_contact = internalContactAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("billing_contact",
                "billing_contact", reader)
        // Only total accepts an explicit null, and it also stays null when the key is absent.
        1 -> total = nullableInternalMoneyAdapter.fromJson(reader)
        2 -> intent = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("intent", "intent",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // billing_contact and intent are required: absent keys throw here, explicit nulls already
    // threw while reading, and a repeated key keeps its last value.
    return VerificationDetails(
        billing_contact = billing_contact ?: throw Util.missingProperty("billing_contact",
            "billing_contact", reader),
        total = total,
        intent = intent ?: throw Util.missingProperty("intent", "intent", reader))
  }

  /**
   * Throws on a null value; wrap the adapter with nullSafe() to write JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: VerificationDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("billing_contact")
    internalContactAdapter.toJson(writer, value_.billing_contact)
    writer.name("total")
    nullableInternalMoneyAdapter.toJson(writer, value_.total)
    writer.name("intent")
    stringAdapter.toJson(writer, value_.intent)
    writer.endObject()
  }
}
