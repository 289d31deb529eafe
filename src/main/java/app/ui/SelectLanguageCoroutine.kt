/*
 * Invoking this suspend callable hands its language to languageStore.setLanguage.
 */
package app.ui

class SelectLanguageCoroutine(
    val languageStore: LanguageStore,
    val language: Language
) {
    suspend operator fun invoke() {
        languageStore.setLanguage(language)
    }
}
