/*
 * Shows a date, a name and a text value in one row, with Icons.selectedIcon on the value while the
 * row is selected. setSelected and setDate store their value, set bit 1 or 2 in dirtyFlags and
 * request a rebind; executeBindings then takes and clears the bits and updates only the views
 * their masks cover, with 0x10 from invalidateAll covering all of them. No LiveData is observed,
 * so onFieldChange never marks anything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DateTextBinding2 extends ViewDataBinding {

    public static final int NO_DATA_FLAG;
    public boolean selected;
    public Date date;
    public String text;
    public final TextView dateView;
    public final TextView nameView;
    public final TextView valueView;
    public long dirtyFlags;

    public DateTextBinding2(View view) {
        // Four slots with no id map: the root layout in 0, value in 1, date in 2 and name in 3,
        // all found by tag.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private DateTextBinding2(View view, Object[] arrobject) {
        super(null, view, 0);
        TextView dateView = (TextView) arrobject[2];
        TextView nameView = (TextView) arrobject[3];
        TextView valueView = (TextView) arrobject[1];
        this.dateView = dateView;
        this.nameView = nameView;
        this.valueView = valueView;
        // invalidateAll() below overwrites this with 0x10 before the first update.
        dirtyFlags = -1L;
        this.dateView.setTag(null);
        ((ConstraintLayout) arrobject[0]).setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        FontAwesomeIcon drawable;
        long l3;
        boolean bl;
        synchronized (this) {
            l3 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        bl = this.selected;
        Date date2 = this.date;
        String string2 = this.text;
        long l2 = 0x11L & l3;
        if (l2 != 0L) {
            if (l2 != 0L) {
                l3 |= bl ? 64L : 32L;
            }
            // Only a selected row gets an icon; null clears it once selection turns off.
            if (bl) {
                drawable = Icons.selectedIcon;
            } else {
                drawable = null;
            }
        } else {
            drawable = null;
        }
        long l4 = 0x12L & l3;
        long l5 = 0x14L & l3;
        // Inside the block that uses it this is always true, so the name view is shown whenever it
        // is rewritten.
        boolean nameVisible = l5 != 0L;
        // No method here sets bit 8, so the value text is written when invalidateAll has set 0x10.
        long l6 = l3 & 0x18L;

        if (l4 != 0L) {
            DateBindingAdapter.formatDate(this.dateView, date2, true);
        }
        if (l5 != 0L) {
            TextViewBindingAdapter.setText(this.nameView, null);
            VisibilityBindingAdapter.setVisible(this.nameView, nameVisible);
        }
        if (l6 != 0L) {
            TextViewBindingAdapter.setText(this.valueView, string2);
        }
        if ((l3 & 0x11L) != 0L) {
            TextView textView = this.valueView;
            // applyIconStyle gets the selected icon or null together with a color resource and a
            // size read from a dimension, each time selection or invalidateAll marks bit 1 or
            // 0x10.
            Float textSize = ViewUtils.loadFloatDimension(textView, 2131165388);
            ViewUtils.applyIconStyle(this.valueView, 2131099934, textView, drawable, textSize);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x10, which every mask in executeBindings includes.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int i1) {
        return false;
    }

    public final void setDate(Date date) {
        this.date = date;
        synchronized (this) {
            this.dirtyFlags = 2L | this.dirtyFlags;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    public final void setSelected(boolean bl) {
        this.selected = bl;
        synchronized (this) {
            this.dirtyFlags = 1L | this.dirtyFlags;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    static {
        NO_DATA_FLAG = 0;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 35 sets the date and 82 the selection; other ids return false.
        if (35 == variableId) {
            setDate((Date) variable);
        } else if (82 == variableId) {
            // Casting to boolean unboxes the value, so a null for id 82 throws
            // NullPointerException.
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
