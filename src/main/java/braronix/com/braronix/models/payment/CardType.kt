package braronix.com.braronix.models.payment

/**
 * A card scheme: its number pattern, grouping format, allowed lengths and whether the Luhn check
 * applies.
 */
data class CardType(
        val name: String,
        val pattern: Regex,
        val format: Regex,
        val lengths: ArrayList<Int>,
        val cvvLengths: ArrayList<Int>,
        val luhn: Boolean
)
