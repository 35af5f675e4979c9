/*
 * Text watcher that reacts only after an edit; before and during a change it does nothing. Variant
 * 0 reads the current dead count from a BirthDeathObservationFragment's view model and refreshes
 * that fragment's save button. Any other variant parses the text as an integer quantity for a
 * RoundUpNewPicklistFragment and pushes it into that fragment's quantity LiveData. The fragment
 * field is cast per variant, so a variant paired with the wrong fragment type fails with
 * ClassCastException.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ListUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import eu.renrinex.android.fragment.BirthDeathObservationFragment;
import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;

public final class FieldTextWatcher implements android.text.TextWatcher {
    public final int variant;
    public final SyncAwareFragment fragment;

    public FieldTextWatcher(SyncAwareFragment baseFragment, int i) {
        this.variant = i;
        this.fragment = baseFragment;
    }

    private final void beforeBirthDeathTextChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onBirthDeathTextChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforePicklistTextChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onPicklistTextChanged(int i, int i1, int i2, CharSequence sequence) {}

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.variant;
        if (i == 0) {
            BirthDeathObservationFragment birthDeathObservationFragment = (BirthDeathObservationFragment) this.fragment;
            Long l = (Long) ListUtils.unwrap(birthDeathObservationFragment.getProcessViewModel().currentDead);
            // A count of -1 is treated like no count, so the save button gets null for both.
            if (l != null && (-1) == l.longValue()) {
                l = null;
            }
            birthDeathObservationFragment.updateSaveButton(l);
            return;
        }
        String valueOf = String.valueOf(editable);
        RoundUpNewPicklistFragment roundUpNewPicklistFragment = (RoundUpNewPicklistFragment) this.fragment;
        // Empty text clears the quantity, and the set is skipped when it is already null so
        // observers are not fired again.
        if (StringUtils.isEmpty(valueOf)) {
            androidx.lifecycle.LiveData quantity = roundUpNewPicklistFragment.quantity;
            if (JsonHelpers.equalsNullSafe(quantity.getValue(), null)) {
                return;
            }
            ((androidx.lifecycle.MutableLiveData) quantity).setValue(null);
            return;
        }
        try {
            // Example: "12" and "012" both give 12, while "12a" or a number beyond int range
            // throws and is ignored, keeping the previous quantity.
            Integer num = Integer.valueOf(Integer.parseInt(valueOf));
            androidx.lifecycle.LiveData quantity = roundUpNewPicklistFragment.quantity;
            // Setting only a changed value stops observers from re-running when the text changes
            // but the number does not, as from "12" to "012".
            if (JsonHelpers.equalsNullSafe(quantity.getValue(), num)) {
                return;
            }
            ((androidx.lifecycle.MutableLiveData) quantity).setValue(num);
        } catch (NumberFormatException unused) {
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.variant;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.variant;
    }
}
