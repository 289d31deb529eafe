package sqip.internal

/**
 * A test's card: card entry sends the provider's result once; with no provider set, no result is produced.
 */
internal object FakeMode {
    private var resultsProvider: (() -> Result<CardEntryResult.CardAndNonceResult, String>)? = null

    fun setResultsProvider(
        callback: () -> Result<CardEntryResult.CardAndNonceResult, String>
    ) { resultsProvider = callback }

    fun sendResult(callback: (Result<CardEntryResult.CardAndNonceResult, String>) -> Unit) {
        resultsProvider?.let { provider -> resultsProvider = null; callback(provider()) }
    }
}
