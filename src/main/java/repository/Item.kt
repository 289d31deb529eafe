package repository

/** One stored item; a document's settings are the item under the document's own id. */
data class Item(val id: String, val settings: Map<String, String> = emptyMap())
