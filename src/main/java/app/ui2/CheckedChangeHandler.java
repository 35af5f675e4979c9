/*
 * Routes checkbox and switch changes to one of five reactions, chosen by the type passed in, and
 * each reaction casts target to the object its branch expects. Types 0 to 2 forward the checked
 * state to a fragment or a view model. Type 3 keeps a set of checked ids in a TextView's tag, and
 * any other type swaps a button's label.
 */
package app.ui2;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.fragment.PerformCullingFragment;

import java.util.HashSet;
import java.util.Iterator;

import app.pigs.DeviceSyncViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged; target must match the class that branch casts to, or
     * a ClassCastException follows.
     */
    public final int type;
    public final Object target;

    public CheckedChangeHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Write index for copying the id set back into an array in type 3.
        int i = 0;
        switch (this.type) {
            case 0:
                ((EulaFragment) this.target).getBinding().group.setEnabled(isChecked);
                return;
            case 1:
                ((PerformCullingFragment) this.target).updateWeightLabel(isChecked);
                return;
            case 2:
                DeviceSyncViewModel deviceSyncViewModel = ((PigGroupSelectionFragment) this.target).getScannerViewModel();
                Intrinsics.checkNotNull(deviceSyncViewModel);
                deviceSyncViewModel.canRetry.setValue(Boolean.valueOf(isChecked));
                break;
            case 3:
                TextView textView = (TextView) this.target;
                // The selection lives in the tag as a long array, and the changed item's id is
                // read from the button's own keyed tag.
                long[] selectedIds = (long[]) textView.getTag();
                Long itemId = (Long) compoundButton.getTag(2131296650);
                long[] updatedIds;
                if (selectedIds != null) {
                    HashSet hashSet = new HashSet();
                    int length = selectedIds.length;
                    for (int k = 0; k < length; k++) {
                        hashSet.add(Long.valueOf(selectedIds[k]));
                    }
                    if (isChecked) {
                        hashSet.add(itemId);
                    } else {
                        hashSet.remove(itemId);
                    }
                    // The array is rebuilt only when the set size changed. With {3, 7}, checking 9
                    // gives three ids, while checking 7 again or unchecking 5 keeps the old array.
                    // A rebuilt array follows HashSet order, not the previous order.
                    if (hashSet.size() != selectedIds.length) {
                        updatedIds = new long[hashSet.size()];
                        Iterator it = hashSet.iterator();
                        while (it.hasNext()) {
                            updatedIds[i] = ((Long) it.next()).longValue();
                            i++;
                        }
                        selectedIds = updatedIds;
                    }
                } else if (isChecked) {
                    updatedIds = new long[1];
                    updatedIds[0] = itemId.longValue();
                    selectedIds = updatedIds;
                }
                textView.setTag(selectedIds);
                break;
            default:
                Button button = (Button) ((PigGroupActivity) this.target).findViewById(2131297722);
                if (isChecked) {
                    button.setText(2131887455);
                    return;
                }
                button.setText(2131888218);
                return;
        }
    }
}
