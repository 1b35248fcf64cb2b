/*
 * Registers the injector for IBHomeActivity. Its subcomponent factory is bound into the multibound
 * map under IBHomeActivity.class, and Dagger Android takes the factory from that map when the
 * activity is injected.
 */
package braronix.com.braronix.binding.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import braronix.com.braronix.activity.IBHomeActivity;

@Module(subcomponents = {MainActivityModule_ContributeMainActivity.IBHomeActivitySubcomponent.class})
public abstract class MainActivityModule_ContributeMainActivity {
    private MainActivityModule_ContributeMainActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(IBHomeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IBHomeActivitySubcomponent.Factory builder);


    // Installs FragmentBuildersModule inside the activity's subcomponent, so that module's
    // bindings are resolved within this activity's graph.
    @Subcomponent(modules = {FragmentBuildersModule.class})
    public interface IBHomeActivitySubcomponent extends AndroidInjector<IBHomeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IBHomeActivity> {
        }
    }
}
