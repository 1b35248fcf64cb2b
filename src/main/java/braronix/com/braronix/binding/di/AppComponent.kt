/*
 * Root Dagger graph for the app. The builder binds the Application instance so modules can inject
 * it, and inject fills BraroNixApp's dispatching activity injector, through which activities get
 * their dependencies.
 */
package braronix.com.braronix.binding.di

import android.app.Application
import braronix.com.braronix.BraroNixApp
import braronix.com.braronix.binding.dipackage.AppModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, MainActivityModule_ContributeMainActivity::class])
interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(braroNixApp: BraroNixApp)
}
