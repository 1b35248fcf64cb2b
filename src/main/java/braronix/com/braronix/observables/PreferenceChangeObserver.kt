/*
 * Tells registered observers that a preference changed, passing no argument.
 */
package braronix.com.braronix.observables

import java.util.Observable

class PreferenceChangeObserver : Observable() {
  private val TAG = javaClass.simpleName

  fun notifyChanges() {
    setChanged()
    notifyObservers()
  }
}
