package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * A utility function to create a ViewModel from a ViewModelProvider.Factory and a KClass.
 * Falls back to the older create overloads when the factory does not implement the newer one.
 */
@Suppress("DEPRECATION")
internal fun <VM : ViewModel> createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<VM>,
    extras: CreationExtras,
): VM {
    // The KClass overload is tried first; a factory compiled without it throws AbstractMethodError
    // here.
    return try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            factory.create(modelClass.java, extras)
        } catch (e2: AbstractMethodError) {
            // Last resort for factories that only implement the no-extras overload, so extras are
            // dropped.
            factory.create(modelClass.java)
        }
    }
}
