/*
 * Keeps the element type of ArrayList<CompatibleProduct> available at runtime for generic JSON
 * parsing.
 */
package braronix.com.braronix.helpers

import com.google.gson.reflect.TypeToken

import braronix.com.braronix.network.deprecated.response.Category.CompatibleProduct

import java.util.ArrayList

class CustomerAlsoViewedTypeToken : TypeToken<ArrayList<CompatibleProduct>>()
