/*
 * Keeps the pen-count screen in step with its view model. It watches three LiveData values and two
 * plain variables and records changes as bits in dirtyFlags under the instance lock. Setters and
 * field changes only set bits and request a rebind. executeBindings then recomputes texts and
 * visibility in one pass and forwards the selection and item to the contained scan-row binding,
 * whose invalidation and pending state it also passes along.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.bindings.VisibilityBindingAdapter;
import app.model.state.PigSampleSummaryVM;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.R;

/**
 * Implementation of fragment_balance_pen_scan (counting the pigs of a pen by scanning them): the
 * scanned count (statusText) and the button that moves the pen's other pigs out (cancelButton) show
 * once a pig is scanned, the hint names how many of the pen's pigs are left, and the scan row
 * (partial_scan_tag) gets the scanner and the screen. Dirty bits: 0x1 the scanned ids (local id 0),
 * 0x2 the pen's remaining pigs (local id 1), 0x4 the pen's name (local id 2), 0x8 pigItem, 0x10
 * weightItem, 0x20 full rebind.
 */
public class BalancePenScanBindingImpl extends PenScanBaseBinding {
    /**
     * Seven slots, with the included scan row's binding at index 5 placed inside the view at index
     * 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"partial_scan_tag"}, new int[]{5}, new int[]{R.layout.partial_scan_tag});
        // actionButton is mapped by its id into slot 6.
        sViewsWithIds.put(R.id.actionButton, 6);
    }

    private DismissableListener pigItem;
    private DeviceSyncViewModel weightItem;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with the
     * full-rebind bit 0x20.
     */
    private long dirtyFlags = -1L;

    public BalancePenScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BalancePenScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[6], (MaterialButton) bindings[2], (TextView) bindings[3],
                (RippleRowBinding2) bindings[5], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        cancelButton.setTag(null);
        statusText.setTag(null);
        hintText.setTag(null);
        // Registers the scan row as a child binding of this one.
        setContainedBinding(listBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPigItem(@Nullable DismissableListener pigItem) {
        this.pigItem = pigItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setWeightItem(@Nullable DeviceSyncViewModel weightItem) {
        this.weightItem = weightItem;
        // The item is also stored in the inherited selectedItem field.
        this.selectedItem = weightItem;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through setPigItem, setWeightItem and the viewModel field.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        // The scan row is invalidated too, so a full rebind also refreshes it.
        listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the scan row counts as pending here even when this binding's own flags
        // are clear.
        return listBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 2 with fieldId 0 are tracked, and slot n sets bit 1<<n; for example, a
        // pen name change in slot 2 sets 0x4.
        if (fieldId != 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving during the pass set bits
            // for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PigSampleSummaryVM model = viewModel;
        // 0x27 is the three LiveData bits plus full rebind. viewModel has no bit of its own, so a
        // new model shows only on a pass that has one of these bits set.
        if ((flags & 0x27L) != 0L) {
            LiveData scannedData = model != null ? model.liveTotals : null;
            LiveData remainingData = model != null ? model.penPigs : null;
            LiveData penNameData = model != null ? model.penName : null;
            // Re-registering each pass moves the observers to the current model's LiveData; with a
            // null model the slots are unregistered and the values below fall back to null or
            // zero.
            updateLiveDataRegistration(0, scannedData);
            updateLiveDataRegistration(1, remainingData);
            updateLiveDataRegistration(2, penNameData);
            List scanned = scannedData != null ? (List) scannedData.getValue() : null;
            List remaining = remainingData != null ? (List) remainingData.getValue() : null;
            String penName = penNameData != null ? (String) penNameData.getValue() : null;
            // A null list counts as zero; three scanned ids give 3 and show the status and cancel
            // button, while zero hides both.
            int scannedCount = scanned != null ? scanned.size() : 0;
            boolean hasScanned = scannedCount > 0;
            Resources resources = getRoot().getResources();
            TextViewBindingAdapter.setText(statusText, resources.getQuantityString(R.plurals.balance_pen_scan_status, scannedCount, scannedCount));
            VisibilityBindingAdapter.setVisible(statusText, hasScanned);
            TextViewBindingAdapter.setText(cancelButton, resources.getQuantityString(R.plurals.balance_pen_scan_cancel_button, scannedCount, scannedCount, penName));
            VisibilityBindingAdapter.setVisible(cancelButton, hasScanned);
            String hint = null;
            // With no remaining list the hint is null; an empty list gives the plain hint, and two
            // pigs give the counted plural with 2.
            if (remaining != null) {
                hint = remaining.isEmpty() ? resources.getString(R.string.balance_pen_scan_hint)
                        : resources.getQuantityString(R.plurals.balance_pen_scan_hint_count, remaining.size(), remaining.size());
            }
            TextViewBindingAdapter.setText(hintText, hint);
        }
        // pigItem's bit 0x8 or a full rebind; the next check does the same with 0x10 for
        // weightItem.
        if ((flags & 0x28L) != 0L) {
            listBinding.setSelection(pigItem);
        }
        if ((flags & 0x30L) != 0L) {
            listBinding.setItem(weightItem);
        }
        // Runs the scan row's pending bindings now, so the values set above show in this same
        // pass.
        executeBindingsOn(listBinding);
    }
}
