/*
 * Applies mapper to items[index] and can be passed wherever an (Int) -> Any? function is expected.
 */
package app.ui

private class IndexedItemContentMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    fun mapItemContent(index: Int): Any? =
        mapper(items[index])

    override fun invoke(index: Int): Any? =
        mapItemContent(index)
}
