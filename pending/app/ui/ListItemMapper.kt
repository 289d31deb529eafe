package app.ui

import lb.l_2

/**
 * Maps a list index to its item's content type; an out-of-range index throws.
 */
class ListItemMapper(
    private val mapper: l_2<Any?, Any?>,
    private val items: List<*>
) : l_2<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        return mapper.invoke(items[index])
    }
}
