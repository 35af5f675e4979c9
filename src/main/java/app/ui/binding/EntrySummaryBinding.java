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
import N0.n_2;
import N0.o_2;
import N0.z_2;

/**
 * Binds a pen move record to a label, a value and a status line. The value line shows the pen's
 * name. Value and status take the same visibility flag, one through setVisible and one through
 * setGone.
 */
public final class EntrySummaryBinding extends z_2 {
    public static final int DEFAULT_INDEX;

    /**
     * Starts with every bit set. The constructor's L() then narrows it to the full-rebind bit,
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
        super(3, view, null);

        // Four views come from the layout: the root at 0 and the three texts at 1 to 3. Their tags
        // are cleared after lookup.
        Object[] objects = N(view, 4, null, null);
        ((LinearLayoutCompat) objects[0]).setTag(null);

        labelText = (TextView) objects[1];
        labelText.setTag(null);

        valueText = (TextView) objects[2];
        valueText.setTag(null);

        statusText = (TextView) objects[3];
        statusText.setTag(null);

        V(view);
        L();
    }

    // Dirty bits: 1 pen id, 2 pen visibility, 4 view model, 8 full rebind.
    @Override
    public final void E() {
        long flags;
        // Flags are read and cleared under one lock, so a change reported during the rebuild is
        // kept for the next pass and not lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        PenMoveRecord viewModel = this.viewModel;
        boolean penVisible;
        String penText;

        if ((flags & 0xfL) != 0L) {
            // Mask 0xd is pen id, view model or full rebind, since any of these can change which
            // pen name is shown.
            if ((flags & 0xdL) != 0L) {
                o_2 penIdObservable = null;

                if (viewModel != null) {
                    penIdObservable = viewModel.penId;
                }

                // Field index 0 is the one O maps to the pen-id bit.
                X(0, penIdObservable);

                Long longValue = penIdObservable != null ? (Long) penIdObservable.E() : null;
                long penId = S(longValue);

                // When no pen matches the id, the name argument stays null.
                Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
                String penName = null;
                if (pen != null) {
                    penName = pen.getName();
                }
                penText = valueText.getResources().getString(2131887638, penName);
            } else {
                penText = null;
            }

            // Mask 0xe is visibility, view model or full rebind.
            if ((flags & 0xeL) != 0L) {
                n_2 penVisibleObservable = null;

                if (viewModel != null) {
                    penVisibleObservable = viewModel.penVisible;
                }

                // Index 1 pairs with the visibility case in O.
                X(1, penVisibleObservable);

                if (penVisibleObservable != null) {
                    penVisible = penVisibleObservable.E();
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

        // This styling does not depend on the view model, so it is applied only on a full rebind.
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
            VisibilityBindingAdapter.setVisible(valueText, penVisible);
            VisibilityBindingAdapter.setGone(statusText, penVisible);
        }
        if ((flags & 0xdL) != 0L) {
            TextViewUtils.setTextIfChanged(valueText, penText);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them. Bit 8 alone is enough to run
            // every block of E.
            dirtyFlags = 8L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int keyId, Object object) {
        // Only key 0 counts as a change. Fields 0, 1 and 2 set bits 1, 2 and 4.
        switch (localFieldId) {
            case 0:
                o_2 penIdObservable = (o_2) object;
                return onChangeDateField(keyId);
            case 1:
                n_2 penVisibleObservable = (n_2) object;
                return onChangeStatusField(keyId);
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
     * Sets bit 1, the pen-id bit.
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

    public final boolean onChangeStatusField(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
