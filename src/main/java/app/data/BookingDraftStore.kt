/*
 * Persists one booking draft as JSON in private shared preferences under a single key, so each
 * save replaces the previous draft.
 */
package app.data

import android.content.Context
import app.domain.BookingDraft
import storage.DraftStore

class BookingDraftStore(context: Context) : DraftStore {
    private val preferences = context.getSharedPreferences("booking_draft", Context.MODE_PRIVATE)

    override fun save(draft: BookingDraft) {
        preferences.edit().putString(ACTIVE_KEY, ApiProvider.json.encodeToString(BookingDraft.serializer(), draft)).apply()
    }

    override fun load(): BookingDraft? {
        // A missing entry yields null, and a stored string that no longer decodes also yields null
        // through getOrNull.
        val encoded = preferences.getString(ACTIVE_KEY, null) ?: return null
        return runCatching {
            ApiProvider.json.decodeFromString(BookingDraft.serializer(), encoded)
        }.getOrNull()
    }

    override fun clear() {
        preferences.edit().remove(ACTIVE_KEY).apply()
    }

    private companion object {
        const val ACTIVE_KEY = "active"
    }
}
