// Stand-in for dagger-android-support's HasSupportFragmentInjector as the Android build's Jetifier gives it
// (AndroidX Fragment): the published 2.23.2 jar names the old support-library Fragment, and versions after it
// dropped the interface.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
