package weighing;

/**
 * Told when the selection of weighed items changes.
 */
public interface WeightListener2 {
    void onSelectionChanged(WeightSelection selection, int totalSelected, boolean allSelected);
}
