/*
 * A plain view that, when inflated from a layout, shows the loading_placeholder background and
 * starts the placeholder animation at once.
 */
package braronix.com.braronix.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils

import braronix.com.braronix.R

class PlaceHolderView : View {
    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        setBackgroundResource(R.drawable.loading_placeholder)
        val anim = AnimationUtils.loadAnimation(context, R.anim.placeholder )
        startAnimation(anim)

    }
}
