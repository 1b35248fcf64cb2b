/*
 * Creates HomeViewModel with a HomeRepository taken from repositoryProvider. get() makes a fresh
 * view model on every call, so reusing an instance is left to whoever calls it.
 */
package braronix.com.braronix.binding.viewModels;

import dagger.internal.Factory;

import braronix.com.braronix.binding.repositories.HomeRepository;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
    private final Provider<HomeRepository> repositoryProvider;

    public HomeViewModel_Factory(Provider<HomeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HomeViewModel get() {
        // Every get() performs a new repository lookup and creates a new HomeViewModel.
        return newInstance(repositoryProvider.get());
    }

    public static HomeViewModel_Factory create(
            Provider<HomeRepository> repositoryProvider) {
        return new HomeViewModel_Factory(repositoryProvider);
    }

    public static HomeViewModel newInstance(HomeRepository repository) {
        return new HomeViewModel(repository);
    }
}
