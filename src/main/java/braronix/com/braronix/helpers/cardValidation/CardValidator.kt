package braronix.com.braronix.helpers.cardValidation

import braronix.com.braronix.models.payment.CardType

/**
 * Tells a card's scheme from its number prefix and checks length and Luhn digit. Spaces in the
 * number are ignored.
 */
class CardValidator {

    private val defaultFormat = Regex("(\\d{1,4})")

    private val cardTypes = arrayListOf(
        CardType("amex", Regex("^3[47]"), Regex("(\\d{1,4})(\\d{1,6})?(\\d{1,5})?"), arrayListOf(15), arrayListOf(3, 4), true),
        CardType("dinersclub", Regex("^3[0689]"), Regex("(\\d{1,4})(\\d{1,6})?(\\d{1,4})?"), arrayListOf(14), arrayListOf(3), true),
        CardType("visa", Regex("^4"), defaultFormat, arrayListOf(13, 16), arrayListOf(3), true),
        CardType("mastercard", Regex("^(5[1-5]|2[2-7])"), defaultFormat, arrayListOf(16), arrayListOf(3), true),
        CardType("maestro", Regex("^(5(018|0[23]|[68])|6(39|7))"), defaultFormat, arrayListOf(12, 13, 14, 15, 16, 17, 18, 19), arrayListOf(3), true),
        CardType("rupay", Regex("^(508|60|65|81|82)"), defaultFormat, arrayListOf(16), arrayListOf(3), true)
    )

    private fun findType(number: String): CardType? = cardTypes.firstOrNull { it.pattern.containsMatchIn(number) }

    fun isValid(cardNumber: String): Boolean {
        val number = cardNumber.filterNot { it.isWhitespace() }
        val type = findType(number) ?: return false
        return number.all { it.isDigit() } && number.length in type.lengths && (!type.luhn || luhn(number))
    }

    fun getType(cardNumber: String): String? = findType(cardNumber.filterNot { it.isWhitespace() })?.name

    // Doubling every second digit from the right, the digit sum must be a multiple of 10.
    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0
}
