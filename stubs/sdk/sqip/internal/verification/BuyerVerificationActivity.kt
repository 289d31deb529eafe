// Stand-in for the SDK's buyer verification screen: no layout; runs BuyerVerificationController and returns its result.
package sqip.internal.verification

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import javax.inject.Provider
import sqip.BuyerVerificationResult
import sqip.internal.ActivityComponentProvider
import sqip.internal.event.EventLogger
import sqip.internal.verification.parcelers.VerifyBuyerParametersParcelable

class BuyerVerificationActivity : ComponentActivity() {
    lateinit var viewModelFactory: BuyerVerificationControllerFactory
    lateinit var eventLogger: EventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuyerVerificationModule.application = application
        ActivityComponentProvider.activityComponent.inject(this)
        @Suppress("DEPRECATION")
        val params = intent.getParcelableExtra<VerifyBuyerParametersParcelable>(EXTRA_PARAMS)!!.params
        ViewModelProvider(this, viewModelFactory)[BuyerVerificationController::class.java]
            .start(Provider { this }, params, ::finishWith)
    }

    private fun finishWith(result: BuyerVerificationResult) {
        val moshi = Moshi.Builder().build()
        val data = Intent()
        when (result) {
            is BuyerVerificationResult.Success ->
                data.putExtra(EXTRA_SUCCESS, moshi.adapter(BuyerVerificationResult.Success::class.java).toJson(result))
            is BuyerVerificationResult.Error -> data.putExtra(
                EXTRA_ERROR,
                moshi.adapter(ParcelableErrorResult::class.java)
                    .toJson(ParcelableErrorResult(result.code, result.message, result.debugCode, result.debugMessage)),
            )
            BuyerVerificationResult.Canceled -> Unit
        }
        setResult(if (result == BuyerVerificationResult.Canceled) RESULT_CANCELED else RESULT_OK, data)
        finish()
    }

    @JsonClass(generateAdapter = true)
    data class ParcelableErrorResult(
        val code: BuyerVerificationResult.Error.Code,
        val message: String,
        val debugCode: String,
        val debugMessage: String,
    )

    internal companion object {
        const val EXTRA_PARAMS = "sqip.verification.params"
        const val EXTRA_SUCCESS = "sqip.verification.success"
        const val EXTRA_ERROR = "sqip.verification.error"
    }
}
