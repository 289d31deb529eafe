package app.ui

/**
 * Maps a list index to a key via the selector; an out-of-range index throws.
 */
class ListItemKeyMapper(
    private val keySelector: (Any?) -> Any,
    private val items: List<*>
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val index = (p1 as Number).toInt()
        return keySelector.invoke(items[index])
    }
}
