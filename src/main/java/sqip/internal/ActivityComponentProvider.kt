/*
 * Keeps one activity component in a singleton and rebuilds it on the first read after clear; tests
 * may swap in their own.
 */
package sqip.internal

import androidx.annotation.VisibleForTesting

/**
 * Provides a lazily created [BuyerVerificationActivityComponent]; [clear] drops the cached instance.
 */
internal object ActivityComponentProvider {
  private var activityComponentInternal: BuyerVerificationActivityComponent? = null
    get() {
      if (field == null) {
        field = DaggerBuyerVerificationActivityComponent.builder().build()
      }
      return field
    }

  fun clear() {
    activityComponentInternal = null
  }

  /**
   * The non-null assertion cannot fail, because the backing getter builds a component whenever
   * none is cached.
   */
  val activityComponent: BuyerVerificationActivityComponent
    get() = activityComponentInternal!!

  @VisibleForTesting
  fun setForTest(component: BuyerVerificationActivityComponent) {
    activityComponentInternal = component
  }
}
