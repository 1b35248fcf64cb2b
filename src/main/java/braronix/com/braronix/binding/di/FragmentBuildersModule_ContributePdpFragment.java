/*
 * Registers a Dagger Android injector for PdpFragment. The abstract binding puts the
 * subcomponent's factory into the multibound map under the key PdpFragment.class. A dispatching
 * injector can then find that factory by the fragment's class and inject the fragment.
 */
package braronix.com.braronix.binding.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import braronix.com.braronix.binding.ui.fragments.PdpFragment;

@Module(subcomponents = {FragmentBuildersModule_ContributePdpFragment.PdpFragmentSubcomponent.class})
public abstract class FragmentBuildersModule_ContributePdpFragment {
    private FragmentBuildersModule_ContributePdpFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PdpFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PdpFragmentSubcomponent.Factory builder);


    // The subcomponent installs no modules of its own, so PdpFragment's dependencies must come
    // from bindings visible in its parent graph.
    @Subcomponent(modules = {})
    public interface PdpFragmentSubcomponent extends AndroidInjector<PdpFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PdpFragment> {
        }
    }
}
