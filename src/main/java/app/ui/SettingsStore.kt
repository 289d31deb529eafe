/*
 * Gives the app one Preferences DataStore for settings, reached internally through a Context
 * extension.
 */
package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps a single instance for this file name.
 */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "cocktail_evolution_settings",
)

internal fun Context.getSettingsStore(): DataStore<Preferences> = settingsDataStore
