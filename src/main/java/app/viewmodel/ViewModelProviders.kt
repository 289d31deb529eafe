package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object ViewModelProviders {

    fun createInitializerFactory(initializers: Collection<ViewModelInitializer<*>>): ViewModelProvider.Factory =
        InitializerViewModelFactory(*initializers.toTypedArray())

    /** Runs the first initializer registered for clazz; none throws IllegalArgumentException. */
    fun <VM : ViewModel> createViewModelFromInitializers(
        clazz: KClass<VM>,
        extras: CreationExtras,
        vararg initializers: ViewModelInitializer<*>,
    ): VM {
        @Suppress("UNCHECKED_CAST")
        val viewModel = initializers.firstOrNull { it.clazz == clazz }?.initializer?.invoke(extras) as VM?
        return requireNotNull(viewModel) { "No initializer set for given class ${clazz.canonicalName()}" }
    }
}

internal fun KClass<*>.canonicalName(): String? = qualifiedName
