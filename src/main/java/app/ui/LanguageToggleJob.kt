package app.ui

import kotlinx.coroutines.CoroutineScope

/** Flips the app language between Spanish and English. */
fun interface LanguageToggleJob {
    suspend operator fun invoke(scope: CoroutineScope)
    companion object {
        /** Switches the store to the language opposite to [language]. */
        fun live(store: LanguageStore, language: Language) = LanguageToggleJob {
            // The target comes from the captured [language], not from the store, so a stale value
            // toggles to the wrong language.
            store.setLanguage(if (language == Language.ES) Language.EN else Language.ES)
        }
    }
}
