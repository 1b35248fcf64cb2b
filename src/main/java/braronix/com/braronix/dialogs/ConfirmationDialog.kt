/*
 * Shows a two-button confirmation dialog, with its title, message and positive-button label taken
 * from the constructor. Cancel only dismisses. The positive button passes true to didConfirm and
 * leaves the dialog open, so whoever sets didConfirm decides when to close it.
 */
package braronix.com.braronix.dialogs

import android.content.Context

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R

class ConfirmationDialog(context: Context?, title: String = "Delete?", msg: String, positiveButtonText: String? = "Ok",
                          theme: Int, gravity: Int? = null) :
        IBBaseDialog(context,theme,gravity) {
    init {
        setContentView(R.layout.confirmation_dialog)
        val text_title: AppCompatTextView = findViewById(R.id.text_title)
        text_title.setText(title)

        val text_information: AppCompatTextView = findViewById(R.id.text_information)
        text_information.setText(msg)

        val okBTN: AppCompatButton = findViewById(R.id.okBTN)
        okBTN.setText(positiveButtonText)

        findViewById<AppCompatButton>(R.id.cancelBTN).setOnClickListener {
            dismiss()
        }

        findViewById<AppCompatButton>(R.id.okBTN).setOnClickListener {
            didConfirm?.let { it -> it  (true)}
        }
    }

    var didConfirm: ((Boolean) -> Unit)? = null
    /**
     * The JVM name setDidConfirmFun keeps this method from clashing with the setter Kotlin
     * generates for the didConfirm property, which has the same JVM signature.
     */
    @JvmName("setDidConfirmFun") fun setDidConfirm(f: ((Boolean) -> Unit)?) { didConfirm = f }

}
