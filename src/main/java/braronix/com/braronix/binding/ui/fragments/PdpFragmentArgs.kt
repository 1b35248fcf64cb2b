/*
 * Holds the PDP screen's arguments and converts them to and from a Bundle under the keys "sku" and
 * "themeName", so a round trip keeps both values.
 */
package braronix.com.braronix.binding.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class PdpFragmentArgs(
  val sku: String = "hello",
  val themeName: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sku", this.sku)
    result.putString("themeName", this.themeName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PdpFragmentArgs {
      bundle.classLoader = PdpFragmentArgs::class.java.classLoader
      val __sku : String?
      if (bundle.containsKey("sku")) {
        __sku = bundle.getString("sku")
        if (__sku == null) {
          throw IllegalArgumentException("Argument \"sku\" is marked as non-null but was passed a null value.")
        }
      } else {
        __sku = "hello"
      }
      val __themeName : String?
      if (bundle.containsKey("themeName")) {
        __themeName = bundle.getString("themeName")
      } else {
        __themeName = null
      }
      return PdpFragmentArgs(__sku, __themeName)
    }
  }
}
