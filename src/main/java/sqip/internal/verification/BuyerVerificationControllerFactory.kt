/*
 * Supplies ViewModelProvider with BuyerVerificationController instances from an injected Provider,
 * looked up by the requested class.
 */
package sqip.internal.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class BuyerVerificationControllerFactory @Inject constructor(
    myViewModelProvider: Provider<BuyerVerificationController>
) : ViewModelProvider.Factory {

    private val providers: Map<Class<*>, Provider<out ViewModel>> = mapOf(
        BuyerVerificationController::class.java to myViewModelProvider
    )

    /**
     * Any other class has no map entry, so the !! throws NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        providers[modelClass]!!.get() as T
}
