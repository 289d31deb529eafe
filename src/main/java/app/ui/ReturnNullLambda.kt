/*
 * One shared function object that ignores its non-null argument and always returns null.
 */
package app.ui

private object ReturnNullLambda : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? =
        null
}
