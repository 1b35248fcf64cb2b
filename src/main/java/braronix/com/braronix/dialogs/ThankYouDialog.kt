/*
 * Shows a dialog that displays the given message in its layout and closes when its OK view is
 * tapped.
 */
package braronix.com.braronix.dialogs

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R

/**
 * Thank you dialog showing the given message
 * **/
class ThankYouDialog (context : Context, private val message : String, theme : Int,
                      gravity: Int? = null) : IBBaseDialog(context, theme = theme, gravity = gravity) {

    init {
        setContentView(R.layout.bulk_thanku_dialog)
        // Sets the text once at construction; the message is fixed for the dialog's lifetime.
        findViewById<AppCompatTextView>(R.id.text_msg).text = message
        findViewById<AppCompatTextView>(R.id.bulk_ok).setOnClickListener {
            dismiss()
        }
    }
}
