/*
 * Builds the NavDirections from the home fragment to the PDP fragment. It packs sku and themeName
 * into a Bundle under the same keys that PdpFragmentArgs.fromBundle reads.
 */
package braronix.com.braronix.binding.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import braronix.com.braronix.R

class IBHomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToPdpFragment(
    val sku: String = "hello",
    val themeName: String? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_home_fragment_to_pdp_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("sku", this.sku)
      result.putString("themeName", this.themeName)
      return result
    }
  }

  companion object {
    /**
     * Omitted arguments default to sku "hello" and a null themeName.
     */
    fun actionHomeFragmentToPdpFragment(sku: String = "hello", themeName: String? = null):
        NavDirections = ActionHomeFragmentToPdpFragment(sku, themeName)
  }
}
