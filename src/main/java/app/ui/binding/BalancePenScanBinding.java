/*
 * Keeps a pen-scan screen's status text, cancel button and hint text in step with three LiveData
 * values of the view model (a totals list, a pen name and a pen pig list), and forwards two plain
 * variables to an included row binding. Setters and LiveData change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads only
 * the values whose bits are set, and writes only the views those bits feed. The registration ids
 * 0, 1 and 3 used in executeBindings come back to onFieldChange as localFieldId, so each LiveData
 * change lands on its own bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import app.model.state.PigSampleSummaryVM;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.BalancePenScanFragment;

import java.util.List;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BalancePenScanBinding extends PenScanBaseBinding {

    /**
     * Seven binding slots: the included row layout is bound at index 5 under the view at index 1,
     * and the one view id in sViewsWithIds maps to index 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits are 0x1 totals list, 0x2 pen pig list, 0x4 local field 2, 0x8 pen name, 0x10 weight
     * item, 0x40 pig item and 0x80 full refresh from invalidateAll. 0x100 and 0x200 are only added
     * to the local copy inside executeBindings. Every write of this field in the code is made
     * under synchronized (this).
     */
    public long dirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"partial_scan_tag"}, new int[]{5}, new int[]{2131493413});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297148, 6);
    }

    public BalancePenScanBinding(DataBindingComponent bindingComponent, View root, MaterialButton confirmButton, MaterialButton cancelButton, TextView statusText, RippleRowBinding2 listBinding, TextView hintText) {
        super(bindingComponent, root, confirmButton, cancelButton, statusText, listBinding, hintText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is needed, because every mask that writes a view in executeBindings
            // includes it. The included row is invalidated as well, since it keeps its own flags.
            dirtyFlags = 0x80L;
        }
        listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included row also counts, so a caller that flushes this binding
        // sees that work as still outstanding.
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration. fieldId 0 means
        // the whole value changed; any other fieldId returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelItems(fieldId);
            }
            case 1: {
                return onChangeViewModelEmpty(fieldId);
            }
            case 2: {
                return onChangeScanResult(fieldId);
            }
            case 3: {
                // Local field 3 is the pen name, which only the cancel button text reads (mask
                // 0xa9).
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeScanResult(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 is the totals LiveData, so a change to it sets 0x1 and reruns the status text,
     * the cancel text and the visibility steps.
     */
    public final boolean onChangeViewModelItems(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1 is the pen pig LiveData, and bit 0x2 reruns the hint.
     */
    public final boolean onChangeViewModelEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so that the included row's LiveData observation follows the same
        // lifecycle.
        listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceSyncViewModel observedWeightData = this.mWeightItem;
        PigSampleSummaryVM viewModel = this.viewModel;
        BalancePenScanFragment observedPigData = this.mPigItem;

        String noHint = null;
        boolean hasItems;
        String statusValue;
        String cancelValue;
        List penPigs;
        boolean penPigsEmpty;

        // Mask 0xab covers every bit that leads to reading view-model LiveData. When none of these
        // bits is set, the derived values fall back to null or false, and no view sees them
        // because each view write below is gated by the same mask as its value.
        if ((dirtyFlags & 0xabL) != 0) {
            if ((dirtyFlags & 0xa9L) != 0) {
                LiveData liveTotals;
                LiveData penName;
                if (viewModel != null) {
                    liveTotals = viewModel.liveTotals;
                    penName = viewModel.penName;
                } else {
                    liveTotals = null;
                    penName = null;
                }
                // Registering before getValue() keeps the observer on the LiveData the view model
                // holds now. With a null view model, null is passed and the registration is
                // dropped.
                updateLiveDataRegistration(0, liveTotals);
                updateLiveDataRegistration(3, penName);
                List viewModelItems;
                if (liveTotals != null) {
                    viewModelItems = (List) liveTotals.getValue();
                } else {
                    viewModelItems = null;
                }
                String penNameValue;
                if (penName != null) {
                    penNameValue = (String) penName.getValue();
                } else {
                    penNameValue = null;
                }
                int size;
                if (viewModelItems != null) {
                    size = viewModelItems.size();
                } else {
                    size = 0;
                }
                // Example: a totals list of 3 gives hasItems true and the plural string chosen for
                // 3. A null or empty list gives size 0, so false is passed to setVisible for both
                // the cancel button and the status text.
                if ((dirtyFlags & 0xa1L) != 0) {
                    hasItems = size > 0;
                    statusText.getResources().getQuantityString(2131755047, size, Integer.valueOf(size));
                    statusValue = statusText.getResources().getQuantityString(2131755047, size, Integer.valueOf(size));
                } else {
                    statusValue = null;
                    hasItems = false;
                }
                // The cancel text is built from the same size plus the pen name, so either a
                // totals change (0x1) or a pen name change (0x8) rebuilds it.
                cancelButton.getResources().getQuantityString(2131755046, size, Integer.valueOf(size), penNameValue);
                cancelValue = cancelButton.getResources().getQuantityString(2131755046, size, Integer.valueOf(size), penNameValue);
            } else {
                cancelValue = null;
                statusValue = null;
                hasItems = false;
            }
            long penPigsFlags = dirtyFlags & 0xa2L;
            if (penPigsFlags != 0) {
                LiveData penPigsData;
                if (viewModel != null) {
                    penPigsData = viewModel.penPigs;
                } else {
                    penPigsData = null;
                }
                updateLiveDataRegistration(1, penPigsData);
                if (penPigsData != null) {
                    penPigs = (List) penPigsData.getValue();
                } else {
                    penPigs = null;
                }
                if (penPigs != null) {
                    penPigsEmpty = penPigs.isEmpty();
                } else {
                    // A null list counts as non-empty here. It therefore takes the 0x100 path and
                    // gets the count text for 0 instead of the empty-pen string.
                    penPigsEmpty = false;
                }
                // The empty or non-empty result is recorded as 0x200 or 0x100 in the local copy,
                // and 0x100 decides below whether the remaining-count text is built.
                if (penPigsFlags != 0) {
                    if (penPigsEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                penPigs = null;
                penPigsEmpty = false;
            }
        } else {
            cancelValue = null;
            statusValue = null;
            penPigs = null;
            penPigsEmpty = false;
            hasItems = false;
        }

        long listFlags = dirtyFlags & 0xc0L;
        String remainingText;
        // Example: a pen pig list of 5 is non-empty, so 0x100 is set and the plural string for 5
        // becomes the hint.
        if ((dirtyFlags & 0x100L) != 0) {
            int size;
            if (penPigs != null) {
                size = penPigs.size();
            } else {
                size = 0;
            }
            hintText.getResources().getQuantityString(2131755048, size, Integer.valueOf(size));
            remainingText = hintText.getResources().getQuantityString(2131755048, size, Integer.valueOf(size));
        } else {
            remainingText = null;
        }
        long hintFlags = dirtyFlags & 0xa2L;
        // An empty pen pig list gives the fixed string, and any other list gives the count text.
        // noHint (null) is only chosen when 0xa2 is clear, and in that case the hint is not
        // written.
        String hint = hintFlags != 0 ? penPigsEmpty ? hintText.getResources().getString(2131886337) : remainingText : noHint;

        if ((dirtyFlags & 0xa9L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            VisibilityBindingAdapter.setVisible(this.cancelButton, hasItems);
            TextViewBindingAdapter.setText(this.statusText, statusValue);
            VisibilityBindingAdapter.setVisible(this.statusText, hasItems);
        }
        // 0xc0 means the pig item changed or everything was invalidated; likewise 0x90 below
        // covers a weight item change or a full refresh.
        if (listFlags != 0) {
            this.listBinding.setPigItem(observedPigData);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.listBinding.setWeightItem(observedWeightData);
        }
        if (hintFlags != 0) {
            TextViewBindingAdapter.setText(this.hintText, hint);
        }
        // Runs the included row's pending bindings in this same pass, after its variables have
        // been set.
        executeBindingsOn(this.listBinding);
    }

    @Override
    public final void setPigItem(DismissableListener pigItem) {
        // Any DismissableListener that is not a BalancePenScanFragment throws ClassCastException
        // here, before any bit is set.
        this.mPigItem = (BalancePenScanFragment) pigItem;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setWeightItem(DeviceSyncViewModel weightItem) {
        this.mWeightItem = weightItem;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163 and 164 are the variable ids this layout accepts. Any other id returns false so the
        // caller can tell the value was not applied, and a value of the wrong type throws
        // ClassCastException.
        if (163 == variableId) {
            setPigItem((DismissableListener) variable);
        } else if (164 == variableId) {
            setWeightItem((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
