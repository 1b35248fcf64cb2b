/*
 * Pairs each animation constant with a style resource id in anim; TOP_TO_BOTTOM, LEFT_TO_RIGHT and
 * RIGHT_TO_LEFT carry 0 instead of a style.
 */
package braronix.com.braronix.enums

import braronix.com.braronix.R

enum class DialogAnimation(val anim: Int) {
    NONE(R.style.dialog_no_animation),
    TOP_TO_BOTTOM(0),
    BOTTOM_TO_TOP(R.style.animation_up_down),
    SLIDE_OUT_BOTTOM(R.style.dialog_slide_out_bottom_animation),
    LEFT_TO_RIGHT(0),
    RIGHT_TO_LEFT(0)
}
