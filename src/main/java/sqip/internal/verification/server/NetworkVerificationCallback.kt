package sqip.internal.verification.server

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.toError

/**
 * A callback used for network requests for Verification requests.
 * When a response is received or there is an error, it passes the appropriate
 * network response to the provided callback.
 */
internal class NetworkVerificationCallback<T : ResponseWithErrors>(
    val callback: (SquareThreeDsClient.NetworkResponse<T>) -> Unit,
    private val resources: Resources,
    private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>
) : Callback<T> {

  override fun onResponse(call: Call<T>, response: Response<T>) {
    if (response.isSuccessful) {
      // A successful response is assumed to always carry a body; a null body throws here instead
      // of reaching the callback.
      val body = response.body()!!
      // If the response is successful, but it contains errors, it is one of the
      // "successful" failure states. We want to treat this as a failure and should
      // surface it appropriately
      if (body.errors?.isNotEmpty() == true) {
        // The errors list was just checked to be non-empty, so firstError() cannot hit an empty
        // list here.
        callback(body.errors!!.firstError().asNetworkResponse())
      } else {
        callback(body.asNetworkResponse())
      }
    } else {
      // Non-2xx responses are parsed from the error body; a missing error body throws rather than
      // producing a Failure.
      callback(
        response.errorBody()!!
            .toError()
            .asNetworkResponse()
      )
    }
  }

  override fun onFailure(call: Call<T>, t: Throwable) {
    // Transport failures such as timeouts or lost connections are mapped through the shared
    // Throwable conversion.
    callback(t.toError(resources).asNetworkResponse())
  }

  private fun ResponseBody.toError(): Error {
    try {
      // Both a null parse result and a missing errors field fall through to the empty-response
      // error below.
      return verificationErrorConverter.fromJson(source())?.errors?.let {
        // An empty error list is surfaced as a developer error rather than
        // as an unexpected error
        if (it.isEmpty()) {
          return@let emptyResponseError()
        }

        return@let it.firstError()
      } ?: emptyResponseError()
    } catch (e: Exception) {
      // Malformed JSON or a read failure on the body is reported like a network failure instead of
      // escaping the callback.
      return e.toError(resources)
    }
  }

  /**
   * Only the first error in the list is surfaced.
   */
  private fun List<ConnectError>.firstError(): Error {
    // Callers must pass a non-empty list; first() throws on an empty one.
    val firstError = first()

    // This is the raw code(i.e. BAD_REQUEST) whereas codeAsEnum is an enumerated class(i.e. Code.BAD_REQUEST)
    val rawCode = firstError.code.lowercase(Locale.US)

    // Only an unsupported client version gets its own code; every other server error code becomes
    // USAGE_ERROR.
    return when (firstError.codeAsEnum()) {
      ConnectError.Code.UNSUPPORTED_CLIENT_VERSION -> {
        return Error(
            UNSUPPORTED_SDK_VERSION,
            resources.getString(sqip.internal.R.string.sqip_error_message_unsupported_client_version),
            "buyer_verification_$rawCode",
            resources.getString(sqip.internal.R.string.sqip_debug_message_unsupported_client_version)
        )
      }
      else -> {
        Error(
            USAGE_ERROR,
            resources.getString(sqip.internal.R.string.sqip_developer_error_message, rawCode),
            "buyer_verification_$rawCode",
            firstError.toString()
        )
      }
    }
  }

  private fun emptyResponseError(): Error {
    // The debug code produced here is "buyer_verification_unexpected_empty_response_error_list".
    val rawCode = "unexpected_empty_response_error_list"

    return Error(
        USAGE_ERROR,
        resources.getString(sqip.internal.R.string.sqip_developer_error_message, rawCode),
        "buyer_verification_$rawCode",
        resources.getString(sqip.internal.R.string.sqip_debug_message_unexpected, rawCode)
    )
  }
}
