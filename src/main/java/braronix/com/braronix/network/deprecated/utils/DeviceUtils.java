/*
 * Hides the soft keyboard from the window that the given view belongs to, through the system
 * InputMethodManager.
 */
package braronix.com.braronix.network.deprecated.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {

    public static void hideKeypad(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
