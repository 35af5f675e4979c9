package app.ui2;

/**
 * A host of TreatmentPickerFragment that opens the picked treatment (WorkListActivity).
 */
public interface ItemClickListener {
    void onPigItemClick(TreatmentPickerFragment fragment, long treatmentId);
}
