/*
 * Fills a vertical LinearLayout with repeat copies of one layout, both read from XML attributes at
 * inflation, to serve as a placeholder list.
 */
package braronix.com.braronix.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import braronix.com.braronix.R

@Suppress("DEPRECATION")
class MockPlaceHolder : LinearLayout {
  var repeat = 1
  var layoutResource = android.R.layout.activity_list_item

  constructor(context: Context, attrs: AttributeSet): super (context, attrs) {
      init(attrs)
  }

    private fun init(attrs: AttributeSet){
        orientation = VERTICAL
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MockPlaceHolder, 0, 0)

        try {
            repeat = a.getInteger(2, 1)
            layoutResource = a.getResourceId(1, android.R.layout.activity_list_item)
            // The range 1..repeat adds nothing when repeat is below 1, while a value of 3 adds
            // three copies.
            for(i in 1..repeat){
                addView(inflate(context, layoutResource, null))
            }
        } finally {
            a.recycle()
        }
    }
}
