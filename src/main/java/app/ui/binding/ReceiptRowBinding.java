/*
 * Binds one sample row. A PigSample fills the barcode, the creation date and the type label, and a
 * Pig fills the styled name with a sex icon. setSample and setItem store their value and set bit 1
 * or 2, and invalidateAll sets bit 4. executeBindings then rebinds only the views whose bits are
 * set, and bit 4 also applies the title icon style.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.TextViewBindings3;
import app.helpers.AppHelper;
import app.icons2.Icons;
import app.model.Pig;
import app.model.PigSample;
import app.ui4.ClientUtils;
import app.ui4.SampleTypeLabel;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ReceiptRowBinding extends ViewDataBinding {

    public static final int sIncludes;
    public Pig item;
    public PigSample sample;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView subtitleView;
    public final TextView amountView;
    /**
     * Bit 1 is the sample, bit 2 the item and bit 4 a full rebind; guarded by this object's lock.
     */
    public long dirtyFlags;

    static {
        sIncludes = 0;
    }

    public ReceiptRowBinding(View view) {
        // Collects the layout's five tagged views into an array indexed by tag.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    /** Inflates list_item_pig_sample, the sample row this binding binds. */
    public static ReceiptRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(eu.renrinex.android.R.layout.list_item_pig_sample, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReceiptRowBinding(root);
    }

    private ReceiptRowBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.titleView = (TextView) bindings[3];
        this.dateView = (TextView) bindings[4];
        this.subtitleView = (TextView) bindings[1];
        this.amountView = (TextView) bindings[2];
        // Set to -1 here, then replaced by 4 when invalidateAll runs at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taken and cleared under the lock, so a setter called during the pass marks a new
            // pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigSample pigSample = this.sample;
        Pig pig = this.item;
        // Mask 5 means the sample bit or a full rebind, so the sample views refresh on either.
        long sampleMask = 5L & dirty;
        String barcode;
        Date date;
        CharSequence typeLabel;
        if (sampleMask != 0L) {
            Resources resources = getRoot().getContext().getResources();
            SampleTypeLabel sampleTypeLabel;
            if (pigSample != null) {
                barcode = pigSample.getBarcode();
                // Kotlin's check throws instead of returning when resources is null.
                Intrinsics.checkNotNullParameter(resources, "resources");
                sampleTypeLabel = new SampleTypeLabel(resources, pigSample.getType());
                // The creation date must be present: a null from createdAt throws
                // NullPointerException at the next check, so no row is bound without it.
                date = (Date) pigSample.getValue("createdAt");
                Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
            } else {
                barcode = null;
                date = null;
                sampleTypeLabel = null;
            }
            // With no sample, all three values stay null and the title, date and type views are
            // cleared.
            typeLabel = sampleTypeLabel != null ? sampleTypeLabel.label : null;
        } else {
            barcode = null;
            date = null;
            typeLabel = null;
        }
        long itemMask = 6L & dirty;
        // Mask 6 means the item bit or a full rebind; the styled name is null when the pig is null
        // or neither bit is set.
        CharSequence styledName = (itemMask == 0L || pig == null) ? null : pig.getStyledName();
        if (sampleMask != 0L) {
            TextViewBindingAdapter.setText(this.titleView, barcode);
            DateBindingAdapter.formatDateTime(this.dateView, date, true);
            TextViewBindingAdapter.setText(this.amountView, typeLabel);
        }
        // Only a full rebind restyles the title, because that style depends on no data.
        if ((dirty & 4L) != 0L) {
            ClientUtils.applyTextStyle(this.titleView, 2131165385, this.titleView, Icons.iconDefault, null);
        }
        if (itemMask != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, styledName);
            TextView textView = this.subtitleView;
            // A null pig clears the left icon; otherwise the icon follows AppHelper.getPigSexState
            // with true.
            if (pig == null) {
                TextViewBindings3.setLeftIcon(textView, null, null);
            } else {
                TextViewBindings3.setLeftIcon(textView, AppHelper.getPigSexState(pig, true), null);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Sets bit 2 and reports property 131, the same id that setVariable maps to this setter.
     */
    public final void setItem(Pig pig) {
        this.item = pig;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 131 is accepted; the value must be a Pig or null, and any other type fails the
        // cast.
        if (131 == variableId) {
            setItem((Pig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Marks only the sample bit, so the pig views keep their text on the next pass. */
    public final void setSample(PigSample sample) {
        this.sample = sample;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }
}
