/*
 * Declares private bundle keys for the data and its type.
 */
@file:JvmName("ProductListFragmentKt")

package braronix.com.braronix.fragment

private const val DATA = "data"
private const val DATA_TYPE = "type"
