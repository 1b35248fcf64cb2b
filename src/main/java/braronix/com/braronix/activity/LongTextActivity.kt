/*
 * Shows one block of text from the intent's "data" extra under the toolbar title, making only one
 * of two views visible. Text that DetectHtml.isHtml accepts is loaded into the WebView with no
 * padding and a computed initial scale. Any other text goes into the HtmlTextView.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.utils.DetectHtml
import org.sufficientlysecure.htmltextview.HtmlTextView

class LongTextActivity : IBBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_long_text)

        init()

        val tv = findViewById<AppCompatTextView>(R.id.toolbar_title)
        tv.text = getGetTitle()

        val data = getLongTextFromIntent()

        if (DetectHtml.isHtml(data)) {
            findViewById<WebView>(R.id.webview).apply {
                visibility = View.VISIBLE
            }

            findViewById<WebView>(R.id.webview).setPadding(0, 0, 0, 0);
            findViewById<WebView>(R.id.webview).setInitialScale(getScale());
            // The text is loaded as-is with a UTF-8 encoding and no base URL.
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
            val textView = findViewById<HtmlTextView>(R.id.text).apply {
                visibility = View.VISIBLE
            }
            textView.text = data
        }
    }

    /**
     * The screen width cancels out, because factor is width/2.1. So width/factor*100 is 210 for
     * any non-zero width: 1080 px gives a factor of about 514.3, and the result is 210. A zero
     * width gives NaN, which toInt turns into 0.
     */
    private fun getScale(): Int {
        val outMetrics = DisplayMetrics ()
        windowManager.defaultDisplay.getMetrics(outMetrics)

        val width = outMetrics.widthPixels.toDouble()
        val factor = width / 2.1

        val scaleWidth = width / factor * 100.0
        return scaleWidth.toInt()
    }

    /**
     * Returns the "data" extra only when it is present and non-empty. A missing or empty extra
     * yields an empty string, so onCreate never handles null.
     */
    private fun getLongTextFromIntent(): String {
        return if (intent?.getStringExtra("data")?.isNullOrEmpty() == false) {
            intent?.getStringExtra("data")!!
        } else {
            ""
        }
    }
}
