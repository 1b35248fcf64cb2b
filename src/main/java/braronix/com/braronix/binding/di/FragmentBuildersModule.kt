/*
 * Registers IBHomeFragment and PdpFragment with dagger-android so each can be injected through its
 * own subcomponent; nothing calls these methods directly.
 */
package braronix.com.braronix.binding.di

import braronix.com.braronix.binding.ui.fragments.IBHomeFragment
import braronix.com.braronix.binding.ui.fragments.PdpFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("unused")
@Module
abstract class FragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): IBHomeFragment

    @ContributesAndroidInjector
    abstract fun contributePdpFragment(): PdpFragment
}
