/*
 * Fills IBHomeFragment's viewModelFactory field after the fragment already exists, because Android
 * constructs fragments itself and they cannot receive constructor injection. injectMembers
 * resolves the factory from its provider and assigns it.
 */
package braronix.com.braronix.binding.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IBHomeFragment_MembersInjector implements MembersInjector<IBHomeFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public IBHomeFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<IBHomeFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new IBHomeFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(IBHomeFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(IBHomeFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // This is a direct field write, so viewModelFactory must not be private. The field stays
        // unset until injection runs, and code that reads it before injectMembers sees null.
        instance.viewModelFactory = viewModelFactory;
    }
}
