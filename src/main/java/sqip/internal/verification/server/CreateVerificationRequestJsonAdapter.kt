/*
 * Converts CreateVerificationRequest to and from a JSON object with Moshi. Each field is handed to
 * a type-specific adapter that is obtained once at construction. fromJson accepts the fields in
 * any order and skips unknown keys. It rejects required fields that are null or missing, while
 * device_profile may be absent or null. toJson writes all five keys in a fixed order.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.internal.nonce.DeviceInfoRequest
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails

internal class CreateVerificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateVerificationRequest>() {

  /**
   * The index of each name here is a case in fromJson's when, so this order must match those
   * branches.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("client_id", "universal_token", "payment_source", "verification_details", "device_profile")

  /**
   * Shared by client_id and payment_source.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "client_id")

  private val unitTokenAdapter: JsonAdapter<UnitToken> =
    moshi.adapter(UnitToken::class.java, emptySet(), "universal_token")

  private val verificationDetailsAdapter: JsonAdapter<VerificationDetails> =
    moshi.adapter(VerificationDetails::class.java, emptySet(), "verification_details")

  private val nullableDeviceInfoRequestAdapter: JsonAdapter<DeviceInfoRequest?> =
    moshi.adapter(DeviceInfoRequest::class.java, emptySet(), "device_profile")

  override fun fromJson(reader: JsonReader): CreateVerificationRequest {
    reader.beginObject()
    var client_id: String? = null
    var universal_token: UnitToken? = null
    var payment_source: String? = null
    var verification_details: VerificationDetails? = null
    var device_profile: DeviceInfoRequest? = null

    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once and names the field.
        0 -> client_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
            "client_id", reader)
        1 -> universal_token = unitTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "universal_token", "universal_token", reader)
        2 -> payment_source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "payment_source", "payment_source", reader)
        3 -> verification_details =
          verificationDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "verification_details", "verification_details", reader)
        // There is no null check here, so a device_profile that is null or absent stays null.
        4 -> device_profile = nullableDeviceInfoRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields never seen in the object throw missingProperty in argument order. For
    // example, {"client_id":"a"} fails on universal_token.
    return CreateVerificationRequest(
        client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
        universal_token ?: throw Util.missingProperty("universal_token", "universal_token", reader),
        payment_source ?: throw Util.missingProperty("payment_source", "payment_source", reader),
        verification_details ?: throw Util.missingProperty("verification_details",
            "verification_details", reader),
        device_profile)
  }

  override fun toJson(
    writer: JsonWriter,
    value: CreateVerificationRequest?
  ) {
    // A null request cannot be written directly, so callers need a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value.client_id)
    writer.name("universal_token")
    unitTokenAdapter.toJson(writer, value.universal_token)
    writer.name("payment_source")
    stringAdapter.toJson(writer, value.payment_source)
    writer.name("verification_details")
    verificationDetailsAdapter.toJson(writer, value.verification_details)
    // device_profile is always named, even when it is null. How a null value is emitted is left to
    // the writer.
    writer.name("device_profile")
      nullableDeviceInfoRequestAdapter.toJson(writer, value.device_profile)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(CreateVerificationRequest)"
  }
}
