package braronix.com.braronix.models

/**
 * A row of the account screen; isToggle rows show a switch set from isSelected.
 */
data class ModelAccountList(
        val iconId: Int?,
        val title: String,
        val isToggle: Boolean = false,
        var isSelected: Boolean = false
)
