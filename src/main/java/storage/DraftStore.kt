package storage

import app.domain.BookingDraft

/** Keeps the booking draft in progress; BookingDraftStore holds it on the device. */
interface DraftStore {
    fun save(draft: BookingDraft)
    /**
     * Null when no draft is kept.
     */
    fun load(): BookingDraft?
    fun clear()
}
