/*
 * Tells registered observers that an address changed.
 */
package braronix.com.braronix.observables

import java.util.Observable

class AddressChangeObserver : Observable() {
  private val TAG = javaClass.simpleName

  fun notifyChanges() {
    // Without this mark, notifyObservers calls no observer.
    setChanged()
    notifyObservers()
  }
}
