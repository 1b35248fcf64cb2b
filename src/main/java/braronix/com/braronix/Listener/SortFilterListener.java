package braronix.com.braronix.Listener;

/**
 * Receives a sort dialog's outcome: a chosen value, or a dismissal without one.
 */
public interface SortFilterListener
{
    /**
     * @param selectedSortValue the value chosen in the dialog
     */
    void onDialogClosedWithValue(String selectedSortValue);

    /**
     * if the dialog is dismissed without any clicked
     */
    void onDialogClosedWithoutValue();
}
