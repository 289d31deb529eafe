/*
 * Defines the 3-D Secure 2 service contract: initialize it with a context and UI customizations,
 * then create transactions, read warnings and the SDK version, and clean up. Every method except
 * initialize declares that it can throw SdkNotInitializedException.
 */
package sqip.internal.verification.threeds

import android.content.Context
import sqip.internal.verification.threeds.exceptions.InvalidInputException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.ui.UiCustomization

internal interface ThreeDS2Service {
  /**
   * Reports failure as a Failure value that carries the throwable, while the other methods use
   * declared exceptions instead.
   */
  suspend fun initialize(context: Context, customUiConfiguration: Map<UiCustomization.UiCustomizationType, UiCustomization>): InitializationResult
  @Throws(SdkNotInitializedException::class)
  fun cleanup(context: Context)

  @Throws(InvalidInputException::class, SdkNotInitializedException::class, SdkRuntimeException::class)
  fun createTransaction(directoryServerId: String, messageVersion: String): Transaction
  @Throws(SdkNotInitializedException::class)
  fun getWarnings(): List<Warning>

  @Throws(SdkNotInitializedException::class, SdkRuntimeException::class)
  fun getSDKVersion(): String

  /**
   * Because the class is sealed, a when over Success and Failure can be exhaustive with no else
   * branch.
   */
  sealed class InitializationResult {
    data object Success : InitializationResult()
    data class Failure(val throwable: Throwable) : InitializationResult()
  }
}
