package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Add a `initializer` to FactoryBuilder for a type of viewModel
 */
inline fun <reified VM : ViewModel> FactoryBuilder.addViewModel(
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
 *     addViewModel { CounterViewModel() }
 *     addViewModel { ConfirmViewModel(it.createSavedStateHandle()) }
 *     addViewModel { TodoViewModel() }
 * }
 * ```
 */
fun viewModelFactory(builder: FactoryBuilder.() -> Unit): ViewModelProvider.Factory {
    // The builder lambda runs once against a fresh FactoryBuilder, so duplicates only clash within
    // one call.
    return FactoryBuilder().apply(builder).build()
}
