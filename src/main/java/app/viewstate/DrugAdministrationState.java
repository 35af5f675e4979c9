package app.viewstate;

import androidx.lifecycle.MutableLiveData;

/**
 * State of one drug-administration card (DrugAdministrationViewHolder, bound as the card's state):
 * the usage record the card belongs to, its entry and that entry's drug, and four flags. The holder
 * creates every value (the flags false); TreatmentDetailsAdapter fills them on each bind: the entry,
 * the step's drug for it, whether that drug is optional in the step (expanded), and the adapter's
 * showWarning (editing), showSummary (loading) and showBadge (error).
 */
public final class DrugAdministrationState {
    public MutableLiveData drug;
    public MutableLiveData parentData;
    /** The entry (DrugEntryForm) whose quantity the card edits. */
    public MutableLiveData quantity;
    public MutableLiveData expanded;
    public MutableLiveData editing;
    public MutableLiveData loading;
    public MutableLiveData error;
}
