/*
 * Converts a ParcelableErrorResult to and from a JSON object with four required keys: code,
 * message, debugCode and debugMessage. Reading matches each key against a prebuilt options table
 * and hands its value to the code adapter or the string adapter. The result is built only after
 * the object closes. Writing emits all four keys in a fixed order.
 */
package sqip.internal.verification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.BuyerVerificationResult

class BuyerVerificationActivity_ParcelableErrorResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BuyerVerificationActivity.ParcelableErrorResult>() {
    /**
     * The index of each name here is the value selectName returns in fromJson, so reordering these
     * names means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message", "debugCode", "debugMessage")

    private val codeAdapter: JsonAdapter<BuyerVerificationResult.Error.Code> =
        moshi.adapter(BuyerVerificationResult.Error.Code::class.java, emptySet(), "code")

    /**
     * One string adapter is shared by message, debugCode and debugMessage.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        return buildString(69) {
            append("GeneratedJsonAdapter(").append("BuyerVerificationActivity.ParcelableErrorResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BuyerVerificationActivity.ParcelableErrorResult {
        var code: BuyerVerificationResult.Error.Code? = null
        var message: String? = null
        var debugCode: String? = null
        var debugMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key's value is skipped, so
            // unknown keys are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val newValue = codeAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once rather than treated as an absent
                    // key.
                    code =
                        newValue ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    message =
                        newValue ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    debugCode =
                        newValue ?: throw Util.unexpectedNull("debugCode", "debugCode", reader)
                }
                3 -> {
                    val newValue = stringAdapter.fromJson(reader)
                    debugMessage =
                        newValue ?: throw Util.unexpectedNull("debugMessage", "debugMessage", reader)
                }
            }
        }
        reader.endObject()
        // A field is still null here only if its key never appeared, and any such field makes the
        // read fail with missingProperty. If a key repeats in the input, its last value wins.
        val result = BuyerVerificationActivity.ParcelableErrorResult(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            debugCode = debugCode ?: throw Util.missingProperty("debugCode", "debugCode", reader),
            debugMessage = debugMessage ?: throw Util.missingProperty("debugMessage", "debugMessage", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BuyerVerificationActivity.ParcelableErrorResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order is fixed, for example
        // {"code":…,"message":…,"debugCode":…,"debugMessage":…}, whatever order the keys had when
        // read.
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
