package model

/** The document a repository keeps items for; documents with the same id are the same. */
data class Document(val id: String)
