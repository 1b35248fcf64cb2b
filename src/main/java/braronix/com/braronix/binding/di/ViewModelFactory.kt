/*
 * Creates ViewModels from a class-to-provider map that Dagger builds out of the @IntoMap bindings.
 */
package braronix.com.braronix.binding.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup is by exact class: a subclass, or any class not bound in ViewModelModule, throws
        // IllegalArgumentException.
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        // The unchecked cast holds because each provider is stored under the class key of the
        // ViewModel it builds.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
