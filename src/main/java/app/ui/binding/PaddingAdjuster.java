/*
 * Binds three text views from an EntryListModel and a FormViewModel: a title, an entry count, and
 * a value with an optional unit icon. It observes three sources: the entries list (slot 0, bit 1),
 * the FormViewModel itself (slot 1, bit 2) and the entryUnitText LiveData (slot 2, bit 4).
 * invalidateAll sets 0x10, which every mask includes. Both models are public fields with no setter
 * here, and the constructor sets no bits, so nothing is bound until invalidateAll or a change
 * callback marks work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.EntryListModel;
import app.ui4.FormViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PaddingAdjuster extends ViewDataBinding {
    public static final int NONE;
    public EntryListModel entryModel;
    public FormViewModel viewModel;
    public long mDirtyFlags;
    public final TextView titleView;
    public final TextView countView;
    public final TextView valueView;

    static {
        NONE = 0;
    }

    public PaddingAdjuster(DataBindingComponent bindingComp, View view, TextView titleView, TextView countView,
            TextView valueView) {
        // Three local field slots, matching the three registrations in executeBindings.
        super(bindingComp, view, 3);
        this.titleView = titleView;
        this.countView = countView;
        this.valueView = valueView;
    }

    @Override
    public final void executeBindings() {
        int hasEntryUnit = 1;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FormViewModel viewModel = this.viewModel;
        EntryListModel entryModel = this.entryModel;
        // The value text depends on the form view model (bit 2), so both its registration and the
        // value itself are guarded by 0x1a.
        long valueFlags = dirtyFlags & 0x1aL;
        FontAwesomeIcon valueIcon = null;
        StringBuilder title;
        String count;
        CharSequence value;
        if ((0x1fL & dirtyFlags) != 0L) {
            // buildTitle and buildValue receive the root view's context. A null entry model leaves
            // the title and the value null.
            title = (dirtyFlags & 0x18L) != 0L && entryModel != null ? entryModel.buildTitle(getRoot().getContext()) : null;
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableList entries;
                if (entryModel != null) {
                    entries = entryModel.entries;
                } else {
                    entries = null;
                }
                // Once the list is observed, any change to it arrives as field id 0 in
                // onFieldChange case 0.
                updateRegistration(0, entries);
                int size;
                if (entries != null) {
                    size = entries.size();
                } else {
                    size = 0;
                }
                countView.getResources().getQuantityString(2131755053, size, Integer.valueOf(size));
                // The plural string is chosen by the entry count and formatted with it. Example:
                // three entries pick the quantity form for 3 and insert 3. With no list the count
                // is 0.
                count = countView.getResources().getQuantityString(2131755053, size, Integer.valueOf(size));
            } else {
                count = null;
            }
            if (valueFlags != 0L) {
                // The FormViewModel is itself the observable in slot 1, so its notifications reach
                // onChangeState.
                updateRegistration(1, viewModel);
            }
            value = valueFlags != 0L && entryModel != null ? entryModel.buildValue(getRoot().getContext(), viewModel) : null;
            long unitFlags = dirtyFlags & 0x1cL;
            if (unitFlags != 0L) {
                androidx.lifecycle.LiveData entryUnitTextData;
                if (entryModel != null) {
                    entryUnitTextData = entryModel.entryUnitText;
                } else {
                    entryUnitTextData = null;
                }
                updateLiveDataRegistration(2, entryUnitTextData);
                String entryUnitText;
                if (entryUnitTextData != null) {
                    entryUnitText = (String) entryUnitTextData.getValue();
                } else {
                    entryUnitText = null;
                }
                // A null or empty unit text clears hasEntryUnit and leaves the icon null. Any
                // non-empty text selects ENTRY_UNIT.
                if ((entryUnitText != null ? entryUnitText.length() : 0) <= 0) {
                    hasEntryUnit = 0;
                }
                if (unitFlags != 0L) {
                    // Records the unit choice in the local flags as 64 (present) or 32 (absent).
                    dirtyFlags |= hasEntryUnit != 0 ? 64L : 32L;
                }
                if (hasEntryUnit != 0) {
                    valueIcon = Icons.ENTRY_UNIT;
                }
            }
        } else {
            valueIcon = null;
            count = null;
            value = null;
            title = null;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(countView, count);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextView valueView = this.valueView;
            // The icon is sized by a dimension read from the value view. setIcon is called even
            // with a null icon when there is no unit text.
            Float textSize = ViewUtils.getDimension(valueView, 2131165385);
            ViewUtils.setIcon(this.valueView, 2131100927, valueView, valueIcon, textSize);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is in all four masks, so a full invalidation rebuilds every view.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableList items = (ObservableList) object;
                return onChangeItems(fieldId);
            }
            case 1: {
                FormViewModel state = (FormViewModel) object;
                return onChangeState(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData entryUnitText = (androidx.lifecycle.MutableLiveData) object;
                // Slot 2 is the unit text LiveData. Bit 4 re-reads it and resets the value icon.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeItems(int fieldId) {
        // Any list change sets bit 1, which recomputes only the count text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeState(int fieldId) {
        // Only a whole-object notification (field id 0) sets bit 2. Notifications for a single
        // property id are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
