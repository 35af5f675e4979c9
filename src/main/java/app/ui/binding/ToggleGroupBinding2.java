/*
 * Concrete binding for a toggle group with a check box; it turns changes into dirty bits and
 * applies them in one pass. The setters, O and the two onChange methods OR bits into mDirtyFlags:
 * 0x1 is the record, 0x2 and 0x4 its two observables, 0x8 maxCount, 0x10 checked and 0x20
 * selectedIndex. L sets only 0x40 for a full rebind. E takes and clears the flags under the lock,
 * then recomputes only the values whose masks overlap them, and J reports whether any bit is still
 * pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.CallbackDispatcher;
import app.farm.NeuterRecord;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ToggleGroupBinding2 extends ToggleGroupBinding {

    /**
     * Holds one entry that places a view id at index 7 of the view array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131297651, 7);
    }

    public CallbackDispatcher listener;
    /**
     * Read and written only under this object's lock; E swaps it to 0 first, so changes that
     * arrive during binding are kept for the next pass.
     */
    public long mDirtyFlags;

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int maxCount = this.maxCount;
        NeuterRecord viewModel = this.viewModel;
        boolean checked = this.checked;
        int selectedIndex = this.selectedIndex;
        N0.n_2 viewModelNeuterAll = null;
        String titleText;
        String subtitleText;
        // 0x48 means maxCount (0x8) or a full rebind (0x40); the quantity strings pick their
        // plural form from maxCount, so maxCount 1 and maxCount 4 can give different wording.
        if ((dirtyFlags & 0x48L) != 0L) {
            titleText = this.titleView.getResources().getQuantityString(2131755155, maxCount);
            subtitleText = this.subtitleView.getResources().getQuantityString(2131755156, maxCount);
        } else {
            titleText = null;
            subtitleText = null;
        }

        boolean neuterPartials;
        boolean neuterAll;
        boolean notNeuterAll;
        // The outer mask 0x47 covers the record, either of its observables, or a full rebind; each
        // inner mask adds only its own observable, so a change to neuterPartials alone (0x2)
        // leaves the neuterAll branch untouched.
        if ((dirtyFlags & 0x47L) != 0L) {
            if ((dirtyFlags & 0x43L) != 0L) {
                N0.n_2 viewModelNeuterPartials = viewModel != null ? viewModel.neuterPartials : null;
                X(1, viewModelNeuterPartials);
                // A null record or a null observable reads as false rather than failing.
                neuterPartials = viewModelNeuterPartials != null ? viewModelNeuterPartials.E() : false;
            } else {
                neuterPartials = false;
            }
            if ((dirtyFlags & 0x45L) != 0L) {
                if (viewModel != null) {
                    viewModelNeuterAll = viewModel.neuterAll;
                }
                X(2, viewModelNeuterAll);
                neuterAll = viewModelNeuterAll != null ? viewModelNeuterAll.E() : false;
                notNeuterAll = !neuterAll;
            } else {
                neuterAll = false;
                notNeuterAll = false;
            }
        } else {
            neuterAll = false;
            notNeuterAll = false;
            neuterPartials = false;
        }

        // 0x68 means selectedIndex, maxCount or a full rebind; the outcome is stored as extra
        // bits, 0x500 when selectedIndex is above 0 and 0x280 otherwise, which the next block
        // tests.
        long selectionFlags = dirtyFlags & 0x68L;
        boolean selectedIndexGt0;
        if (selectionFlags != 0L) {
            selectedIndexGt0 = selectedIndex > 0;
            if (selectionFlags != 0L) {
                dirtyFlags |= selectedIndexGt0 ? 1280L : 640L;
            }
        } else {
            selectedIndexGt0 = false;
        }

        boolean maxCountGt0;
        boolean maxCountIsEq0;
        // Each comparison holds only when its bit was added above: with selectedIndex 2 and
        // maxCount 3, bit 0x100 is set, so maxCountGt0 is true; with selectedIndex 0 and maxCount
        // 0, bit 0x200 is set, so maxCountIsEq0 is true.
        if ((dirtyFlags & 0x300L) != 0L) {
            maxCountGt0 = (dirtyFlags & 0x100L) != 0L && maxCount > 0;
            maxCountIsEq0 = (dirtyFlags & 0x200L) != 0L && maxCount == 0;
        } else {
            maxCountIsEq0 = false;
            maxCountGt0 = false;
        }

        long bindingFlags = dirtyFlags & 0x68L;
        boolean showTitle;
        boolean showSubtitle;
        if (bindingFlags != 0L) {
            // Worked cases: selectedIndex 2 and maxCount 3 show title and subtitle; selectedIndex
            // 0 and maxCount 0 show only the title; selectedIndex 0 and maxCount 5 show neither.
            showSubtitle = selectedIndexGt0 && maxCountGt0;
            showTitle = selectedIndexGt0 ? true : maxCountIsEq0;
        } else {
            showTitle = false;
            showSubtitle = false;
        }

        if (bindingFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.titleView, showTitle);
            VisibilityBindingAdapter.setVisibleFlag(this.subtitleView, showSubtitle);
            // The message view and the enabled state of the secondary button follow the same flag
            // as the title.
            VisibilityBindingAdapter.setVisibleFlag(this.messageView, showTitle);
            this.secondaryButton.setEnabled(showTitle);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            N2.y5_2.c(this.titleView, titleText);
            N2.y5_2.c(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            // The two buttons take opposite checked states, and the check box is enabled only
            // while neuterAll is true; with no record neuterAll is false, so the secondary button
            // ends up checked.
            this.primaryButton.setChecked(neuterAll);
            this.secondaryButton.setChecked(notNeuterAll);
            this.checkBox.setEnabled(neuterAll);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            VisibilityBindingAdapter.setVisibleFlag(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x43L) != 0L) {
            N2.x5_2.a(this.checkBox, neuterPartials);
        }
        // The listener is re-applied only when bit 0x40 is set, which among the methods shown only
        // L does.
        if ((dirtyFlags & 0x40L) != 0L) {
            N2.x5_2.b(this.checkBox, listener);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void L() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                NeuterRecord record = (NeuterRecord) object;
                return onChangeFirstToggle(fieldId);
            }
            case 1: {
                N0.n_2 neuterPartials = (N0.n_2) object;
                return onChangeSecondToggle(fieldId);
            }
            case 2: {
                N0.n_2 neuterAll = (N0.n_2) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Registers the record in slot 0 (case 0 in O) and raises its bit 0x1, so a new record or a
     * change of the current one rebinds the toggles and the check box.
     */
    public final void setViewModel(NeuterRecord viewModel) {
        X(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        Q();
    }

    @Override
    public final void setMaxCount(int maxCount) {
        // Raises 0x8, which recomputes both quantity strings and, through mask 0x68, the
        // visibility flags.
        this.maxCount = maxCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        Q();
    }

    @Override
    public final void setChecked(boolean checked) {
        // Raises 0x10, which refreshes only the check box visibility.
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(92);
        Q();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        // Raises 0x20, which feeds only the visibility block through mask 0x68.
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(106);
        Q();
    }

    /**
     * Handles slot 0; raising 0x1 makes E re-read both observables of the record.
     */
    public final boolean onChangeFirstToggle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the neuterPartials value; 0x2 re-reads that value and re-applies it to the
     * check box.
     */
    public final boolean onChangeSecondToggle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public ToggleGroupBinding2(N0.f_2 bindingComponent, View root, TextView titleView,
            TextView subtitleView, MaterialButton primaryButton,
            TextView messageView, MaterialButton secondaryButton,
            MaterialCheckBox checkBox, MaterialButtonToggleGroup toggleGroup) {
        super(bindingComponent, root, titleView, subtitleView, primaryButton, messageView, secondaryButton, checkBox,
                toggleGroup);
    }
}
