// Stand-in for the SDK's card entry screen: no card form; the card comes only from a test's TestCard, else it cancels.
package sqip.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import kotlin.concurrent.thread
import sqip.CardDetails
import sqip.CardEntry
import sqip.CardEntryActivityCommand

class CardEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var answered = false
        TestCard.sendResult { result ->
            answered = true
            when (result) {
                is Result.Success -> submit(result.value)
                is Result.Error -> showError(result.error)
            }
        }
        if (!answered) {
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    // The registered handler runs off the main thread, as the SDK runs it; its command decides the screen's fate.
    private fun submit(card: CardEntryResult.CardAndNonceResult) = thread {
        val command = CardEntry.handler?.handleEnteredCardInBackground(CardDetails(card.nonce, card.card))
        runOnUiThread {
            when (command) {
                is CardEntryActivityCommand.ShowError -> showError(command.errorMessage)
                else -> {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_NONCE, card.nonce))
                    finish()
                }
            }
        }
    }

    /**
     * The message replaces the whole screen and leaves no form to retry, where the SDK shows it on
     * its card form.
     */
    private fun showError(message: String) = setContentView(TextView(this).apply { text = message })

    internal companion object {
        const val EXTRA_NONCE = "sqip.card_entry.nonce"
    }
}

/**
 * The card a test enters (the SDK's own FakeMode hooks do nothing): card entry hands it on once; with none set,
 * card entry is canceled. Only a test's own call sets it.
 */
internal object TestCard {
    private var resultsProvider: (() -> Result<CardEntryResult.CardAndNonceResult, String>)? = null

    fun setResultsProvider(callback: () -> Result<CardEntryResult.CardAndNonceResult, String>) { resultsProvider = callback }

    fun sendResult(callback: (Result<CardEntryResult.CardAndNonceResult, String>) -> Unit) {
        resultsProvider?.let { provider -> resultsProvider = null; callback(provider()) }
    }
}
