package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Add a `initializer` to InitializerViewModelFactoryBuilder for a type of viewModel
 */
inline fun <reified VM : ViewModel> InitializerViewModelFactoryBuilder.initializer(
    noinline initializer: (CreationExtras) -> VM,
) {
    // Reified VM supplies the class key, so callers never pass it explicitly.
    addInitializer(VM::class, initializer)
}

/**
 * Build a ViewModelProvider.Factory from the initializers added in [builder]
 *
 * ```
 * viewModelFactory {
 *     initializer { CounterViewModel() }
 *     initializer { ConfirmViewModel(it.createSavedStateHandle()) }
 *     initializer { TodoViewModel() }
 * }
 * ```
 */
fun viewModelFactory(builder: InitializerViewModelFactoryBuilder.() -> Unit): ViewModelProvider.Factory {
    // The builder lambda runs once against a fresh InitializerViewModelFactoryBuilder, so duplicates only clash within
    // one call.
    return InitializerViewModelFactoryBuilder().apply(builder).build()
}
