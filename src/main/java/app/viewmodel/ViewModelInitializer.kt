package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Pairs a view model class with the function that creates it.
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T,
) {
    /**
     * Lets Java-side Class callers build the same pairing by converting to a KClass.
     */
    constructor(
        clazz: Class<T>,
        initializer: (CreationExtras) -> T,
    ) : this(clazz.kotlin, initializer)
}
