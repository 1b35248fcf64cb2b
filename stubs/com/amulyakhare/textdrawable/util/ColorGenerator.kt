// Stands in for com.amulyakhare.textdrawable.util.ColorGenerator (textdrawable, not served by the
// registry): picks one colour of a small palette from a key, the same colour for the same key.
package com.amulyakhare.textdrawable.util

class ColorGenerator private constructor(private val colors: IntArray) {

    fun getColor(key: Any): Int = colors[Math.floorMod(key.hashCode(), colors.size)]

    companion object {
        /** Dark material shades, so that white text stays readable on each. */
        @JvmField
        val MATERIAL = ColorGenerator(
            intArrayOf(
                0xFFD32F2F.toInt(), 0xFFC2185B.toInt(), 0xFF7B1FA2.toInt(), 0xFF303F9F.toInt(),
                0xFF1976D2.toInt(), 0xFF00796B.toInt(), 0xFF388E3C.toInt(), 0xFF795548.toInt()
            )
        )
    }
}
