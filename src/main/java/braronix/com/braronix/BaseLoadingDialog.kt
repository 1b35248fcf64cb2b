package braronix.com.braronix

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * Full-screen loading dialog; its content (dialog_loading) is set by showLoading.
 */
class BaseLoadingDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, theme)
