/*
 * One shared function object that maps every item to a null key.
 */
package app.ui

private object NullKeyLambda : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
