package runtime.reflect

import androidx.compose.runtime.Composer
import java.lang.reflect.Method
import java.lang.reflect.Parameter

class ComposableMethod(
    val method: Method,
    val paramInfo: ComposableParams,
) {
    /**
     * Number of arguments to the composable function, excluding the compiler
     * added parameters.
     */
    val paramCount: Int
        get() = paramInfo.realParamsCount

    /**
     * Keeps only the leading real parameters and drops the compiler-added ones that follow.
     */
    fun getParameterTypes(): Array<Class<*>> =
        method.parameterTypes.copyOfRange(0, paramInfo.realParamsCount)

    fun getParameters(): Array<Parameter> =
        method.parameters.copyOfRange(0, paramInfo.realParamsCount)

    fun invoke(
        composer: Composer,
        receiver: Any?,
        vararg args: Any?
    ): Any? {
        val paramInfo = paramInfo
        val changedParams = paramInfo.component2()
        val slotCount = paramInfo.component3()
        val defaultCount = paramInfo.component4()

        val parameterTypes = method.parameterTypes
        val realParams = parameterTypes.size
        // Argument layout: real arguments, then the composer at changedParams, then zeros, then
        // default masks from firstDefaultIndex.
        val composableIndex = changedParams + 1
        val firstDefaultIndex = slotCount + composableIndex

        // Each default mask holds the flags of up to 31 parameters.
        val defaultParams = Array(defaultCount) { index ->
            val start = index * 31
            val end = minOf(start + 31, changedParams)

            (start until end).map {
                // A missing or null argument sets its bit. For example, with three parameters and
                // args (a, null), the mask is 0b110 = 6.
                if (it < args.size && args[it] != null) 0 else 1
            }.foldIndexed(0) { index, acc, it ->
                acc or (it shl index)
            }
        }

        val allArgs = Array<Any?>(realParams) { index ->
            when {
                index < changedParams -> {
                    if (index in args.indices) {
                        args[index]
                    } else {
                        // Missing trailing arguments get a placeholder here, and their default bit
                        // is set.
                        parameterTypes[index].defaultValue()
                    }
                }
                index == changedParams -> composer
                index == composableIndex || index in (changedParams + 2)..<(firstDefaultIndex) -> 0
                index in firstDefaultIndex..<realParams -> {
                    defaultParams[index - firstDefaultIndex]
                }
                else -> error("Unexpected index")
            }
        }

        return method.invoke(receiver, *allArgs.copyOf(realParams))
    }

    /**
     * Equality and hash use only method and ignore paramInfo.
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
