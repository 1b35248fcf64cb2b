/*
 * Supplies the CoroutineScope returned by AppModule.provideCoroutineScopeIO to the dependency
 * graph. get() delegates to the static helper, which calls the module method and rejects a null
 * result.
 */
package braronix.com.braronix.binding.dipackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppModule_ProvideCoroutineScopeIOFactory implements Factory<CoroutineScope> {
    private final AppModule module;

    public AppModule_ProvideCoroutineScopeIOFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public CoroutineScope get() {
        return provideCoroutineScopeIO(module);
    }

    public static AppModule_ProvideCoroutineScopeIOFactory create(AppModule module) {
        return new AppModule_ProvideCoroutineScopeIOFactory(module);
    }

    public static CoroutineScope provideCoroutineScopeIO(AppModule instance) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // because the provider method is not marked nullable.
        return Preconditions.checkNotNull(instance.provideCoroutineScopeIO(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
