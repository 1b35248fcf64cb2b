/*
 * Kinds of product list change reported through ProductListChangeObserver.actionType.
 */
package braronix.com.braronix.observables

enum class ProductListObserverType {
  VIEW_TOGGLE,
  FILTERS_APPLIED
}
