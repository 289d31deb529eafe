/*
 * Callable suspend object; invoking it passes language to languageStore.setLanguage.
 */
package app.ui

class SaveLanguageCoroutine(
    val languageStore: LanguageStore,
    val language: Language
) {
    suspend operator fun invoke() {
        languageStore.setLanguage(language)
    }
}
