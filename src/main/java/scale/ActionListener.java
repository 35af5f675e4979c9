package scale;

/**
 * Told when the user confirms and when the number of items still to handle changes.
 */
public interface ActionListener {
    void onConfirm();

    void onSelectionChanged(int remainingCount);
}
