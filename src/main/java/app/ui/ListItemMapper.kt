/*
 * Turns a numeric list index into a value by passing that list item to mapper.
 */
package app.ui

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>
) : (Any?) -> Any? {
    override fun invoke(listIndex: Any?): Any? {
        val index = (listIndex as Number).toInt()
        return mapper.invoke(items[index])
    }
}
