/*
 * Binds a three-text summary row to a pen-move record. It looks up the pen named by the record's
 * observable pen id and shows that pen's name in a formatted string. It also swaps the value text
 * and the status text based on the record's observable visibility flag. Observable changes arrive
 * through onFieldChange, which sets dirty bits. executeBindings then snapshots and clears those
 * bits under the lock and redoes only the blocks whose bits are set. The constructor maps the
 * views and calls invalidateAll, so the first pass also applies the fixed icon and text styling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.farm.PenMoveRecord;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Pen;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class EntrySummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    /**
     * Starts with every bit set. The constructor's invalidateAll() then narrows it to the full-rebind bit,
     * which still runs every block in E.
     */
    public long dirtyFlags = -1L;
    public PenMoveRecord viewModel;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView statusText;

    static {
        DEFAULT_INDEX = 0;
    }

    public EntrySummaryBinding(View view) {
        // The last argument tells ViewDataBinding to track three local observables, matching local
        // field ids 0 to 2 in onFieldChange.
        super(null, view, 3);

        // Maps four views: the LinearLayoutCompat root at index 0 and the three text views at 1 to
        // 3. Each mapped view then has its tag cleared before setRootTag tags the root.
        Object[] objects = mapBindings(null, view, 4, null, null);
        ((LinearLayoutCompat) objects[0]).setTag(null);

        labelText = (TextView) objects[1];
        labelText.setTag(null);

        valueText = (TextView) objects[2];
        valueText.setTag(null);

        statusText = (TextView) objects[3];
        statusText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    // Dirty bits: 1 pen id, 2 pen visibility, 4 view model, 8 full rebind.
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        PenMoveRecord viewModel = this.viewModel;
        boolean penVisible;
        String penText;

        // Mask 0xd covers pen id, view model and full rebind, and 0xe covers visibility, view
        // model and full rebind. So a change of only the visibility flag (flags 2) skips the pen
        // lookup and leaves valueText's text alone.
        if ((flags & 0xfL) != 0L) {
            if ((flags & 0xdL) != 0L) {
                ObservableField penIdObservable = null;

                if (viewModel != null) {
                    penIdObservable = viewModel.penId;
                }

                // Registering under id 0 makes later changes of this field come back as
                // onFieldChange(0, ...). Passing null drops any earlier registration when the view
                // model is null.
                updateRegistration(0, penIdObservable);

                Long longValue = penIdObservable != null ? (Long) penIdObservable.get() : null;
                // safeUnbox turns a missing id into 0, so findById is still called. A null pen
                // then yields a null name as the format argument.
                long penId = safeUnbox(longValue);

                Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
                String penName = null;
                if (pen != null) {
                    penName = pen.getName();
                }
                penText = valueText.getResources().getString(2131887638, penName);
            } else {
                penText = null;
            }

            if ((flags & 0xeL) != 0L) {
                ObservableBoolean penVisibleObservable = null;

                if (viewModel != null) {
                    penVisibleObservable = viewModel.penVisible;
                }

                updateRegistration(1, penVisibleObservable);

                if (penVisibleObservable != null) {
                    penVisible = penVisibleObservable.get();
                } else {
                    penVisible = false;
                }
            } else {
                penVisible = false;
            }
        } else {
            penText = null;
            penVisible = false;
        }

        // Styling that does not depend on the record runs only on a full rebind.
        if ((flags & 8L) != 0L) {
            CompoundDrawableHelper.applyEndIcon(labelText, Colors.LABEL, null, null);

            ClientUtils.applyTextStyle(
                valueText,
                2131165385,
                valueText,
                Icons.VALUE,
                null
            );
        }

        if ((flags & 0xeL) != 0L) {
            // The two views swap. When penVisible is true, valueText shows and statusText is gone;
            // the reverse holds when it is false or the observable is null.
            VisibilityBindingAdapter.setVisible(valueText, penVisible);
            VisibilityBindingAdapter.setGone(statusText, penVisible);
        }
        if ((flags & 0xdL) != 0L) {
            TextViewUtils.setTextIfChanged(valueText, penText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Overwrites rather than ORs the flags, because bit 8 alone already falls inside every
        // mask executeBindings tests.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int keyId) {
        switch (localFieldId) {
            case 0:
                ObservableField penIdObservable = (ObservableField) object;
                return onChangeDateField(keyId);
            case 1:
                ObservableBoolean penVisibleObservable = (ObservableBoolean) object;
                return onChangeStatusField(keyId);
            // Marks the view-model bit. Since bit 4 lies in both 0xd and 0xe, the next pass redoes
            // the pen lookup and the visibility toggle.
            case 2:
                PenMoveRecord record = (PenMoveRecord) object;
                if (keyId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Only key id 0 is accepted. It sets the pen-id bit so the next pass repeats the lookup; any
     * other key is reported as unhandled.
     */
    public final boolean onChangeDateField(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the visibility observable: key id 0 sets bit 2, so only the visibility block
     * reruns.
     */
    public final boolean onChangeStatusField(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
