// Stands in for the synthetic view accessors of the kotlin-android-extensions plugin, which no longer
// exists for Kotlin 2: the ids of layout dialog_add_single_field that SingleFieldAddDialog reads,
// each found with findViewById.
package kotlinx.android.synthetic.main.dialog_add_single_field

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import braronix.com.braronix.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

val Dialog.btn_cancel: AppCompatButton get() = findViewById(R.id.btn_cancel)
val Dialog.btn_submit: AppCompatButton get() = findViewById(R.id.btn_submit)
val Dialog.check_no_gst_declaration: AppCompatCheckBox get() = findViewById(R.id.check_no_gst_declaration)
val Dialog.dialog_description: AppCompatTextView get() = findViewById(R.id.dialog_description)
val Dialog.dialog_title: AppCompatTextView get() = findViewById(R.id.dialog_title)
val Dialog.edit_text: TextInputEditText get() = findViewById(R.id.edit_text)
val Dialog.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Dialog.text_input: TextInputLayout get() = findViewById(R.id.text_input)
val Dialog.view_no_gst_declaration: LinearLayout get() = findViewById(R.id.view_no_gst_declaration)
val Dialog.view_title_divider: View get() = findViewById(R.id.view_title_divider)
