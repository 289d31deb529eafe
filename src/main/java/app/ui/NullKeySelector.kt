/*
 * Key selector that ignores its item and always yields null.
 */
package app.ui

object NullKeySelector : (Any?) -> Any? {
    override fun invoke(ignoredItem: Any?): Any? {
        return null
    }
}
