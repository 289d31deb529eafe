// Stand-ins for small card payment SDK internals: codec, results, parceler, card helpers, device, network, component.
package sqip.internal

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcel
import java.util.Locale
import sqip.Card
import sqip.InAppPaymentsSdk
import sqip.internal.nonce.DeviceInfoRequest
import sqip.internal.verification.BuyerVerificationActivity

internal object LongCodec {
    fun encodeToString(value: Long): String = value.toULong().toString(36)
}

internal sealed class Result<out S, out E> {
    data class Success<out S>(val value: S) : Result<S, Nothing>()
    data class Error<out E>(val error: E) : Result<Nothing, E>()
}

internal sealed class CardEntryResult {
    data class CardAndNonceResult(val card: Card, val nonce: String) : CardEntryResult()
}

interface Parceler<T> {
    fun T.write(parcel: Parcel, flags: Int)
    fun create(parcel: Parcel): T
}

internal fun Card.Brand.getMaxCvvLength() = if (this == Card.Brand.AMERICAN_EXPRESS) 4 else 3

internal fun String.stripNonDigits() = filter { it.isDigit() }

internal class DeviceInfo {
    fun captureDeviceInfo() =
        DeviceInfoRequest(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Locale.getDefault().toLanguageTag())
}

internal class NetworkMonitor(private val context: Context) {
    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
}

internal object NetworkMode {
    enum class Endpoint { PRODUCTION, SANDBOX }

    /** Base address of the verification server, a setting; runs and tests point it at the stub backend. */
    @JvmStatic
    var baseUrl: String = "https://verification.app-backend.example/"

    @JvmStatic
    fun getEndpoint() =
        if (InAppPaymentsSdk.squareApplicationId.startsWith("sandbox-")) Endpoint.SANDBOX else Endpoint.PRODUCTION

    fun serverUrl() = baseUrl
}

internal interface BuyerVerificationActivityComponent {
    fun inject(activity: BuyerVerificationActivity)
}
