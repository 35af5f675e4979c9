package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.bindings.WeightChartBinder;
import app.databinding.text.TextViewUtils;

/**
 * Dirty bits: 1 is earTag, 2 is sequence, and 4 is the full refresh set by L.
 */
public final class EarTagBinding extends N0.z_2 {
    public static final int NO_ID = 0;

    public final TextView countView;

    public final TextView earTagView;
    public long dirtyFlags;
    public String mEarTag;
    public Integer mSequence;

    /**
     * The constructor neither seeds dirtyFlags nor calls L, so nothing is applied until a setter
     * or L runs.
     */
    public EarTagBinding(N0.f_2 bindingComponent, View view, TextView textView, TextView textView2) {
        super(0, view, bindingComponent);
        this.earTagView = textView;
        this.countView = textView2;
    }

    @Override
    public final void E() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String earTag = this.mEarTag;
        Integer sequence = this.mSequence;
        // 5 = 1|4 and 6 = 2|4, so L pushes both values. A null earTag or sequence is passed on as
        // is.
        long sequenceDirty = 6 & dirty;
        if ((dirty & 5) != 0) {
            TextViewUtils.setTextIfChanged(this.earTagView, earTag);
        }
        if (sequenceDirty != 0) {
            WeightChartBinder.setWeightTextColor(this.countView, sequence, null);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        // There are no observed fields, so every change notice is reported as not handled.
        return false;
    }

    public final void setEarTag(String earTag) {
        this.mEarTag = earTag;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        Q();
    }

    public final void setSequence(Integer sequence) {
        this.mSequence = sequence;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(152);
        Q();
    }
}
