package braronix.com.braronix.extensions

import android.net.Uri
import android.text.Editable
import androidx.core.text.HtmlCompat
import braronix.com.braronix.network.deprecated.utils.StringUtils
import java.util.UUID

fun String.isValidEmail(): Boolean = StringUtils.isEmailValid(this)

// Ten digits, no country code.
fun String.isValidMobile(): Boolean = matches(Regex("\\d{10}"))

// 2-digit state code, PAN (5 letters, 4 digits, 1 letter), entity code, 'Z', check character.
fun String.isValidGSTIN(): Boolean = trim().uppercase().matches(Regex("\\d{2}[A-Z]{5}\\d{4}[A-Z][A-Z\\d]Z[A-Z\\d]"))

// The receiver is ignored: a fresh unique id is returned.
fun String.randomString(): String = UUID.randomUUID().toString()

fun String.stripHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

fun htmlToText(html: String): String = html.stripHtml()

fun String?.getParamValueFromUrl(key: String): String? = this?.let { Uri.parse(it).getQueryParameter(key) }

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
