package braronix.com.braronix.binding.di

/**
 * Marks the fragments that dagger-android injects (IBHomeFragment, PdpFragment).
 */
interface Injectable
