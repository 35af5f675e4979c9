package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.EntryListModel;
import app.ui4.FormViewModel;

/**
 * Dirty bits: 0x1 entries list changed, 0x2 label changed or set, 0x4 formatter set, 0x8 full
 * rebind from L.
 */
public final class QuantityTextBinding extends N0.z_2 {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public EntryListModel formatter;

    public FormViewModel label;

    public long dirtyFlags;

    public final TextView countView;

    public final TextView labelView;

    public QuantityTextBinding(N0.f_2 container, View root, TextView countView, TextView labelView) {
        super(2, root, container);
        this.countView = countView;

        this.labelView = labelView;

    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FormViewModel label = this.label;
        EntryListModel formatter = this.formatter;
        // Label text depends on label, formatter or rebind: 0xE is 0x2, 0x4 and 0x8 together.
        long labelMask = dirtyFlags & 0xEL;
        CharSequence labelText = null;
        String countText = null;
        if ((dirtyFlags & 0xFL) != 0L) {
            // The count depends on list, formatter or rebind: 0xD is 0x1, 0x4 and 0x8. A label
            // change alone leaves the count text untouched.
            if ((dirtyFlags & 0xDL) != 0L) {
                N0.m_2 countList = null;
                if (formatter != null) {
                    countList = formatter.entries;
                }
                // Slot 0 pairs with case 0 in O, so a change in this list later marks 0x1. A null
                // formatter gives a null list here.
                Y(0, countList);
                // A missing formatter or list counts as 0 and still goes through the plural
                // resource. For example, 3 entries pass 3 both as the quantity selector and as the
                // format argument.
                final int count = countList != null
                        ? countList.size()
                        : 0;
                countView.getResources().getQuantityString(2131755053, count, count);
                countText = countView.getResources().getQuantityString(2131755053, count, count);
            }
            // Without a formatter the label text stays null, and the label view is set to null.
            if ((labelMask != 0L) && (formatter != null)) {
                labelText = formatter.getDisplayOrName(T.getContext(), label);
            }
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            N2.y5_2.c(countView, countText);
        }
        if ((labelMask & dirtyFlags) != 0L) {
            N2.y5_2.c(labelView, labelText);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                N0.r_2 entries = (N0.r_2) object;
                return onModelChanged(fieldId);
            }
            case 1:
                return onLabelChanged((FormViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(FormViewModel label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final void setLabel(FormViewModel label) {
        // The label goes into slot 1 before it is stored, so its field-0 changes reach
        // onLabelChanged and mark 0x2.
        X(1, label);
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        Q();
    }

    public final void setFormatter(EntryListModel formatter) {
        // The formatter itself is not observed. Its entries list is registered in E instead.
        this.formatter = formatter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        Q();
    }
}
