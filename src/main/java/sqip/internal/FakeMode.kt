/*
 * Accepts a card-and-nonce result provider and a result consumer but stores neither callback.
 */
package sqip.internal

internal object FakeMode {
    // Both hooks are no-ops here.
    fun setResultsProvider(
        callback: () -> Result<CardEntryResult.CardAndNonceResult, String>
    ) { }

    fun sendResult(callback: (Result<CardEntryResult.CardAndNonceResult, String>) -> Unit) { }
}
