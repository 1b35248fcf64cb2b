/*
 * Tells registered observers that the cart changed, passing no argument.
 */
package braronix.com.braronix.observables

import java.util.Observable

class CartChangeObserver : Observable() {
  private val TAG = javaClass.simpleName

  fun notifyChanges() {
    setChanged()
    notifyObservers()
  }
}
