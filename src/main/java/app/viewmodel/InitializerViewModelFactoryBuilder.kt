/*
 * Collects view model initializers keyed by class and turns them into a factory through
 * ViewModelProviders.createInitializerFactory; each class may be added only once.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * A builder to build a ViewModelProvider.Factory for android viewModel
 */
class InitializerViewModelFactoryBuilder() {
    @PublishedApi
    internal val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // A second initializer for the same class throws IllegalArgumentException instead of
        // replacing the first.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.canonicalName()}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    fun build(): ViewModelProvider.Factory {
        return ViewModelProviders.createInitializerFactory(initializers.values)
    }
}
