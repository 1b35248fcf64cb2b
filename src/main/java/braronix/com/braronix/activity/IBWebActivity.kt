/*
 * Opens a fixed offers web page in the layout's WebView, loading it once when the activity is
 * created and leaving the WebView settings at their defaults.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import braronix.com.braronix.R

class IBWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ib_web)

        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl("https://www.storefront.example/offers/")
    }
}
