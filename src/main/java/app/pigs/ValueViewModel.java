/*
 * Holds one nullable String in LiveData plus a changed flag. setValue always stores the flag but
 * publishes the string only when it differs null-safely, so observers never see an equal value
 * repeated.
 */
package app.pigs;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.farm.util.JsonHelpers;

public class ValueViewModel extends ViewModel {
    public final MutableLiveData value;
    public boolean changed;

    public ValueViewModel() {
        this.value = new MutableLiveData();
        this.changed = false;
    }

    public final void setValue(@Nullable String value, boolean changed) {
        this.changed = changed;
        MutableLiveData valueData = this.value;
        if (!JsonHelpers.equalsNullSafe(value, valueData.getValue())) {
            valueData.setValue(value);
        }
    }
}
