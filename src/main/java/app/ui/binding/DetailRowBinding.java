/*
 * Binds a row of four TextViews (title, subtitle, value and unit) with five observable slots.
 * Change callbacks for slots 0 to 4 and the two setters OR single bits into dirtyFlags.
 * executeBindings takes and clears that word under the monitor, then runs each view update only
 * when a mask covering its bits is set. invalidateAll sets only bit 64, and every update mask
 * includes that bit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import java.util.regex.Pattern;

import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.databinding.text.TextViewUtils;
import app.ui4.ClientUtils;
import app.farm.util.StringUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class DetailRowBinding extends ViewDataBinding {
    /**
     * Bit 0 is shared by setRecord and slot 0, and bit 1 by setExtras and slot 1; bit 6 means a
     * full rebind, and bits 8 and 9 are added only to executeBindings' local copy.
     */
    public long dirtyFlags;
    /** Layout variables: the sample shown in the row and the pig it belongs to. */
    public app.model.PigSample record;
    public app.model.Pig extras;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView unitView;
    public final TextView valueView;

    public DetailRowBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, TextView valueView, TextView unitView) {
        // 5 is the number of observable slots, matching the ids 0 to 4 that onFieldChange handles.
        super(bindingComponent, root, 5);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean unitBound;
        boolean hideTitle;
        // 127 covers bits 0 to 6, so any pending change enters this block.
        if ((127 & flags) != 0) {
            // 101 is bits 0, 2, 5 and 6, the bits the title update depends on.
            long titleFlags = flags & 101;
            if (titleFlags != 0) {
                // Registering null drops any observer held on this slot.
                updateLiveDataRegistration(0, null);
                if (titleFlags != 0) {
                    // Bit 512 makes the later step re-register slot 2 even when slot 2's own bits
                    // are clear.
                    flags |= 512;
                }
            }
            // 106 is bits 1, 3, 5 and 6, the bits the unit text depends on.
            long unitFlags = flags & 106;
            if (unitFlags != 0) {
                updateLiveDataRegistration(1, null);
                updateLiveDataRegistration(3, null);
                if (unitFlags != 0) {
                    flags |= 256;
                }
                // unitBound is true exactly when the unit mask matched, and it selects the second
                // unit string below.
                unitBound = true;
            } else {
                unitBound = false;
            }
            // 100 is bits 2, 5 and 6; any of them sets hideTitle to true, which is then passed to
            // setGone for the title.
            if ((flags & 100) != 0) {
                updateLiveDataRegistration(2, null);
                Pattern pattern = StringUtils.PATTERN;
                hideTitle = true;
            } else {
                hideTitle = false;
            }
            if ((flags & 112) != 0) {
                updateLiveDataRegistration(4, null);
            }
        } else {
            unitBound = false;
            hideTitle = false;
        }
        if ((flags & 512) != 0) {
            updateLiveDataRegistration(2, null);
        }
        // When the unit mask matched, unitBound is true and the second string replaces this one;
        // otherwise unitText ends as null. Example: setExtras sets bit 1, 106 & 2 is nonzero, so
        // the unit view receives the second string.
        String unitText = (flags & 128) != 0 ? this.unitView.getResources().getString(2131888004, null, null) : null;
        long unitTextFlags = flags & 106;
        if (unitTextFlags != 0) {
            if (unitBound) {
                unitText = this.unitView.getResources().getString(2131888598);
            }
        } else {
            unitText = null;
        }
        if ((101 & flags) != 0) {
            // Any title bit resets the title text to null.
            TextViewUtils.setText(this.titleView, null);
        }
        if ((flags & 100) != 0) {
            VisibilityBindingAdapter.setGone(this.titleView, hideTitle);
        }
        if ((98 & flags) != 0) {
            // Bits 1, 5 or 6 pass false to setVisible for the subtitle.
            VisibilityBindingAdapter.setVisible(this.subtitleView, false);
        }
        if ((flags & 64) != 0) {
            TextView subtitleView = this.subtitleView;
            // Only the full-rebind bit restyles the subtitle, using the default icon size
            // dimension and the ROW_ICON colour.
            ClientUtils.applyTextStyle(subtitleView, R.dimen.icon_size_default, subtitleView, Colors.ROW_ICON, null);
        }
        if ((112 & flags) != 0) {
            TextViewUtils.setText(this.valueView, null);
        }
        if (unitTextFlags != 0) {
            TextViewUtils.setText(this.unitView, unitText);
        }
        if ((flags & 104) != 0) {
            VisibilityBindingAdapter.setVisible(this.unitView, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is the full-rebind bit; every update mask in executeBindings includes it.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot id n maps to dirty bit 2 to the power n, e.g. slot 3 sets 8. Only property id 0
        // counts; any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onUnitChanged(fieldId);
            case 1:
                return onTitleChanged(fieldId);
            case 2:
                return onSubtitleChanged(fieldId);
            case 3:
                return onValueChanged(fieldId);
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onSubtitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onValueChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onUnitChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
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

    /**
     * Bit 0 falls only in the title mask 101, so a new record triggers the title update.
     */
    public final void setRecord(app.model.PigSample record) {
        this.record = record;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /**
     * Bit 1 falls in the unit mask 106 and the subtitle mask 98, so both of those updates run
     * again.
     */
    public final void setExtras(app.model.Pig extras) {
        this.extras = extras;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }
}
