/*
 * Wraps a reflected composable method together with its ComposableInfo and calls it by reflection.
 * It builds the full argument list that the compiled method expects: the real arguments, then the
 * Composer, then zeroed changed-flag slots, then default bitmasks marking which arguments count as
 * omitted. Equality depends only on the underlying method.
 */
package runtime.reflect

import androidx.compose.runtime.Composer
import java.lang.reflect.Method
import java.lang.reflect.Parameter

class ComposableMethod(
    val method: Method,
    val composableInfo: ComposableInfo,
) {
    /**
     * Number of arguments to the composable function, excluding the compiler
     * added parameters.
     */
    val parameterCount: Int
        get() = composableInfo.realParamsCount

    fun getParameterTypes(): Array<Class<*>> =
        method.parameterTypes.copyOfRange(0, composableInfo.realParamsCount)

    fun getParameters(): Array<Parameter> =
        method.parameters.copyOfRange(0, composableInfo.realParamsCount)

    fun invoke(
        composer: Composer,
        receiver: Any?,
        vararg args: Any?
    ): Any? {
        // ComposableInfo is read by position: real parameter count, changed-flag slot count,
        // default-mask count.
        val realParamsCount = composableInfo.component2()
        val changedParams = composableInfo.component3()
        val defaultCount = composableInfo.component4()

        val parameterTypes = method.parameterTypes
        val totalParams = parameterTypes.size
        // Argument layout: real arguments, then the composer at realParamsCount, then zeros, then
        // default masks from defaultStartIndex.
        val changedStartIndex = realParamsCount + 1
        // Example: with 3 real parameters and 1 changed slot, the composer sits at index 3, the
        // changed flag at index 4 and the masks start at index 5.
        val defaultStartIndex = changedParams + changedStartIndex

        // Each default mask holds the flags of up to 31 parameters.
        val defaultMasks = Array(defaultCount) { index ->
            val start = index * 31
            val end = minOf(start + 31, realParamsCount)

            (start until end).map {
                // Bit i is set when argument i is missing or null, so an explicit null is also
                // treated as defaulted. Example: 3 parameters with args ("a", null) give bits 0,
                // 1, 1, which makes a mask of 6.
                if (it < args.size && args[it] != null) 0 else 1
            }.foldIndexed(0) { index, acc, it ->
                acc or (it shl index)
            }
        }

        val allArgs = Array<Any?>(totalParams) { index ->
            when {
                index < realParamsCount -> {
                    if (index in args.indices) {
                        args[index]
                    } else {
                        // A missing trailing argument gets the value of getDefaultValue for its
                        // type, and its mask bit is set.
                        parameterTypes[index].getDefaultValue()
                    }
                }
                index == realParamsCount -> composer
                // Every changed-flag slot receives 0.
                index == changedStartIndex || index in (realParamsCount + 2)..<(defaultStartIndex) -> 0
                index in defaultStartIndex..<totalParams -> {
                    defaultMasks[index - defaultStartIndex]
                }
                else -> error("Unexpected index")
            }
        }

        return method.invoke(receiver, *allArgs.copyOf(totalParams))
    }

    /**
     * Equality and hash use only method and ignore composableInfo.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ComposableMethod) {
            method == other.method
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return method.hashCode()
    }
}
