package app.ui

/** Key lookup: applies [keyOf] to the entry of [items] at the given index. */
private class IndexedKeyLookup(private val keyOf: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    /**
     * Throws if index is outside the bounds of items.
     */
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
