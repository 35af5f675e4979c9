/*
 * Binds a selectable card with a title and three icon views. Four plain fields each have a setter
 * that stores the value, raises its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then updates only the views tied to the raised bits, and sets the three icon
 * images once, on a full refresh. No LiveData is observed, so onFieldChange always returns false
 * and only the setters drive updates.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SelectableCardBinding extends ViewDataBinding {
    public static final int NONE;
    public long dirtyFlags;
    public final MaterialCardView cardView;
    public final ImageView iconEnd;
    public final ImageView iconMiddle;
    public final ImageView iconStart;
    public boolean selected;
    public boolean showBadge;
    public boolean showLabelIcon;
    public final TextView title;
    public String titleValue;

    static {
        NONE = 0;
    }

    public SelectableCardBinding(View view) {
        // Declares zero observable fields, which is consistent with onFieldChange never raising a
        // bit.
        super(null, view, 0);
        this.dirtyFlags = -1;
        // Maps 5 slots: the card at 0, the title at 1, the end icon at 2, the start icon at 3 and
        // the middle icon at 4.
        Object[] objects = mapBindings(null, view, 5, null, null);
        this.cardView = (MaterialCardView) objects[0];
        this.iconEnd = (ImageView) objects[2];
        this.iconMiddle = (ImageView) objects[4];
        this.iconStart = (ImageView) objects[3];
        this.title = (TextView) objects[1];
        this.title.setTag(null);
        this.iconStart.setTag(null);
        this.iconMiddle.setTag(null);
        this.iconEnd.setTag(null);
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Inflates the card layout and binds it, as the generated binding classes do.
     */
    public static SelectableCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding generated for it. The cast
        // holds only if that layout's binding is this class.
        return (SelectableCardBinding) ViewDataBinding.inflateInternal(inflater, eu.renrinex.android.R.layout.survey_list_item, root, attachToRoot, component);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit, and every mask in executeBindings includes it.
            this.dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.selected;
        String str = this.titleValue;
        boolean z2 = this.showLabelIcon;
        boolean z3 = this.showBadge;
        // The bits are 0x1 selected, 0x2 title, 0x4 label icon, 0x8 badge and 0x10 full refresh.
        // So 17 covers selected, 20 the label icon and 24 the badge, each with full refresh.
        long j2 = j & 17;
        long j3 = j & 20;
        long j4 = j & 24;
        // Example: after only setTitleValue the pass sees j = 0x2, so just the title text is
        // updated and the icons are left alone.
        if ((j & 18) != 0) {
            TextViewBindingAdapter.setText(this.title, str);
        }
        if (j2 != 0) {
            VisibilityBindingAdapter.setVisible(this.iconStart, z);
        }
        // All three icons share one size dimension and use different color resources. They are set
        // only on a full refresh.
        if ((j & 16) != 0) {
            ImageView imageView = this.iconStart;
            FontAwesomeIcon icon = Icons.MANUAL_ENTRY;
            Float valueOf = ViewUtils.iconSize(imageView, 2131165385);
            ViewUtils.setImageIcon(this.iconStart, 2131100857, imageView, icon, valueOf);
            ImageView imageView2 = this.iconMiddle;
            FontAwesomeIcon icon2 = Icons.BARCODE;
            Float valueOf2 = ViewUtils.iconSize(imageView2, 2131165385);
            ViewUtils.setImageIcon(this.iconMiddle, 2131100860, imageView2, icon2, valueOf2);
            ImageView imageView3 = this.iconEnd;
            FontAwesomeIcon icon3 = Icons.MINUS;
            Float valueOf3 = ViewUtils.iconSize(imageView3, 2131165385);
            ViewUtils.setImageIcon(this.iconEnd, 2131100865, imageView3, icon3, valueOf3);
        }
        // The badge flag drives the middle icon, and the label-icon flag drives the end icon
        // below.
        if (j4 != 0) {
            VisibilityBindingAdapter.setVisible(this.iconMiddle, z3);
        }
        if (j3 != 0) {
            VisibilityBindingAdapter.setVisible(this.iconEnd, z2);
        }
    }

    public final void setSelected(boolean z) {
        // Bit 0x1 makes the next pass re-apply the start icon's visibility. Property id 7 matches
        // setVariable.
        this.selected = z;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    public final void setShowBadge(boolean z) {
        // Bit 0x8 gates the middle icon. Property id 8 matches setVariable.
        this.showBadge = z;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    public final void setShowLabelIcon(boolean z) {
        // Bit 0x4 gates the end icon. Property id 9 matches setVariable.
        this.showLabelIcon = z;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The casts unbox to boolean, so a null variable for ids 7 to 9 throws
        // NullPointerException. The title has no id here and is set only through setTitleValue.
        boolean variableSet = true;
        if (7 == variableId) {
            setSelected((boolean) variable);
        } else if (8 == variableId) {
            setShowBadge((boolean) variable);
        } else if (9 == variableId) {
            setShowLabelIcon((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setTitleValue(String titleValue) {
        // Bit 0x2 makes the next pass set the title text. Property id 111 is announced to
        // observers.
        this.titleValue = titleValue;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
}
