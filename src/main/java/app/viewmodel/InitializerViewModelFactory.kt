/*
 * Factory that passes the requested class, creation extras and all stored initializers to
 * ViewModelProviders.createViewModelFromInitializers and casts the result to the requested type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A ViewModelProvider.Factory that creates view models from the given initializers.
 */
internal class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {
    /**
     * modelClass.kotlin turns the Java class into the KClass form the helper takes.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        return ViewModelProviders.createViewModelFromInitializers(
            clazz = modelClass.kotlin,
            extras = extras,
            initializers = *initializers,
        ) as VM
    }
}
