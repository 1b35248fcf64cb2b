/*
 * Reformats a card number field after each edit by keeping only its digits and regrouping them in
 * fours.
 */
package braronix.com.braronix.helpers

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a card number field as digit groups of four separated by spaces ("4111 1111 1111 1111").
 */
class FourDigitCardFormatWatcher : TextWatcher {

    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // replace fires afterTextChanged again, and this flag makes that nested call return at
        // once.
        if (isFormatting) return
        isFormatting = true
        // For example, "41111" becomes "4111 1".
        val formatted = s.filter { it.isDigit() }.chunked(4).joinToString(" ")
        if (formatted != s.toString()) s.replace(0, s.length, formatted)
        isFormatting = false
    }
}
