package app.ui

/**
 * Maps a list index to its item's content type; an out-of-range index throws.
 */
class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        return mapper.invoke(items[index])
    }
}
