package app.ui

import lb.l_2

/**
 * Key function that always returns null, leaving item keys unset.
 */
object NullKeySelector : l_2<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
