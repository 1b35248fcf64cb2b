/*
 * Declares two private argument key constants for this file's code.
 */
@file:JvmName("PDPFragmentKt")

package braronix.com.braronix.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
