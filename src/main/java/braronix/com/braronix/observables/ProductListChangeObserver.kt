/*
 * Tells observers the product list changed; they read actionType, set before notifying, to learn
 * which kind.
 */
package braronix.com.braronix.observables

import java.util.Observable

class ProductListChangeObserver : Observable() {
  private val TAG = javaClass.simpleName
  var actionType: ProductListObserverType = ProductListObserverType.VIEW_TOGGLE

  fun notifyChanges(observerType: ProductListObserverType) {
    actionType = observerType
    setChanged()
    notifyObservers()
  }
}
