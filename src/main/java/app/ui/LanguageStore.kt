package app.ui

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The chosen language, kept in the settings store across starts; Spanish until one is chosen. */
class LanguageStore(context: Context) {
    private val store = context.getSettingsStore()

    val language: Flow<Language> = store.data.map { preferences ->
        Language.entries.firstOrNull { it.name == preferences[KEY] } ?: Language.ES
    }

    suspend fun setLanguage(language: Language) {
        store.edit { it[KEY] = language.name }
    }

    private companion object {
        val KEY = stringPreferencesKey("language")
    }
}
