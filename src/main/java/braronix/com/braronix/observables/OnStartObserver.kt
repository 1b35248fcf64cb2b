/*
 * Tells registered observers of a start event, passing no argument.
 */
package braronix.com.braronix.observables

import java.util.Observable

class OnStartObserver : Observable() {
  private val TAG = javaClass.simpleName

  fun notifyChanges() {
    setChanged()
    notifyObservers()
  }
}
