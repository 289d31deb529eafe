/*
 * Turns a numeric list index into a key by applying keySelector to that item.
 */
package app.ui

class ListItemKeyMapper(
    private val keySelector: (Any?) -> Any,
    private val items: List<*>
) : (Any?) -> Any {
    override fun invoke(listIndex: Any?): Any {
        val index = (listIndex as Number).toInt()
        return keySelector.invoke(items[index])
    }
}
