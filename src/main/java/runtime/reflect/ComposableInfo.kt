package runtime.reflect

/**
 * Shape of a composable method: its real parameters, then the composer, the changed masks and
 * the default masks that the compiler adds.
 */
data class ComposableInfo(
    val isComposable: Boolean,
    val realParamsCount: Int,
    val changedParams: Int,
    val defaultParams: Int,
)

/** Placeholder for an argument left out: zero for primitives, null for objects. */
internal fun Class<*>.getDefaultValue(): Any? = when (name) {
    "int" -> 0
    "short" -> 0.toShort()
    "byte" -> 0.toByte()
    "long" -> 0L
    "double" -> 0.0
    "float" -> 0f
    "boolean" -> false
    "char" -> 0.toChar()
    else -> null
}
