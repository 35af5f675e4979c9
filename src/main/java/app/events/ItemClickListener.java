package app.events;

import java.util.Date;

import adapter.DrugAdministrationViewHolder;
import app.farm.DrugEntryForm;
import eu.renrinex.android.widget.DateView;

/**
 * Date listener of a list row. Kind 22: the date field of a drug-administration card, which sets
 * the expiry date of the card's drug entry (a cleared date clears it).
 */
public final class ItemClickListener implements DateView.OnDateChangeListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateChanged(DateView view, Date date) {
        DrugEntryForm entry = ((DrugAdministrationViewHolder) this.target).currentData;
        // A card not yet bound to an entry has nothing to update.
        if (entry != null) {
            entry.expiresOn.set(date);
        }
    }
}
