/*
 * Applies mapper to items[index] as an (Int) -> Any function whose result is non-null.
 */
package app.ui

private class IndexedItemMapper(
    private val mapper: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    fun mapItem(index: Int): Any =
        mapper(items[index])

    override fun invoke(index: Int): Any =
        mapItem(index)
}
