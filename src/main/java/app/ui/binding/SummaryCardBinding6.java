/*
 * Keeps a three-line summary card in step with a NeuterRecord's observable booleans. The
 * ignoreFemales, neutered and neuterPartials flags are registered as slots 1, 2 and 0. Their
 * change reports, a slot-3 report and invalidateAll set dirty bits under the instance lock.
 * executeBindings takes and clears those bits, reads only the flags they touch, and sets the title
 * text, subtitle visibility and value visibility; neuterPartials is read only when neutered is
 * true.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.farm.NeuterRecord;
import app.icons2.Colors;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class SummaryCardBinding6
extends ViewDataBinding {
    public static final int EMPTY_FLAGS = 0;
    // Bits of the bindings that still have to be executed.
    public long dirtyFlags = -1L;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    /**
     * Read at the start of each pass; a null record leaves every flag false.
     */
    public NeuterRecord viewModel;

    @Override
    public final void executeBindings() {
        long l;
        SummaryCardBinding6 summaryCardBinding6 = this;
        synchronized (summaryCardBinding6) {
            l = summaryCardBinding6.dirtyFlags;
            summaryCardBinding6.dirtyFlags = 0L;
        }
        NeuterRecord neuterRecord = summaryCardBinding6.viewModel;
        boolean bl = false;
        boolean bl5;
        boolean bl3;
        String string3;
        // Bits are 0x1 neuterPartials, 0x2 ignoreFemales, 0x4 neutered, 0x8 slot 3 and 0x10
        // everything.
        if ((0x1FL & l) != 0L) {
            // 0x1A means ignoreFemales, slot 3 or a full refresh.
            if ((l & 0x1AL) != 0L) {
                ObservableBoolean observableBoolean = neuterRecord != null ? neuterRecord.ignoreFemales : null;
                summaryCardBinding6.updateRegistration(1, observableBoolean);
                bl5 = observableBoolean != null ? observableBoolean.get() : false;
            } else {
                bl5 = false;
            }
            // 0x1D means neuterPartials, neutered, slot 3 or a full refresh. Neutered is read even
            // on a neuterPartials change, because the subtitle depends on both.
            if ((l & 0x1DL) != 0L) {
                ObservableBoolean observableBoolean = neuterRecord != null ? neuterRecord.neutered : null;
                summaryCardBinding6.updateRegistration(2, observableBoolean);
                bl3 = observableBoolean != null ? observableBoolean.get() : false;
                // The neutered value is recorded twice: 0x40 or 0x20 for the title, and 0x100 or
                // 0x80 to gate the neuterPartials read below.
                if ((l & 0x1CL) != 0L) {
                    l |= bl3 ? 64L : 32L;
                }
                if ((l & 0x1DL) != 0L) {
                    l |= bl3 ? 256L : 128L;
                }
                // The title resource is chosen by neutered, and fetched only when 0x1C (neutered,
                // slot 3 or full refresh) is set.
                string3 = (l & 0x1CL) != 0L ? summaryCardBinding6.titleView.getResources().getString(bl3 ? 2131887602 : 2131887605) : null;
            } else {
                string3 = null;
                bl3 = false;
            }
        } else {
            string3 = null;
            bl5 = false;
            bl3 = false;
        }
        boolean bl6;
        // Bit 0x100 means neutered is true, so neuterPartials is registered and read only then.
        if ((0x100L & l) != 0L) {
            ObservableBoolean observableBoolean = neuterRecord != null ? neuterRecord.neuterPartials : null;
            summaryCardBinding6.updateRegistration(0, observableBoolean);
            bl6 = observableBoolean != null ? observableBoolean.get() : false;
        } else {
            bl6 = false;
        }
        long l2 = 0x1DL & l;
        // The subtitle shows only when both flags are true. For example, neutered true with
        // neuterPartials false gives bl false, and neutered false never reads neuterPartials and
        // also gives false.
        if (l2 != 0L && bl3) {
            bl = bl6;
        }
        if ((0x1CL & l) != 0L) {
            TextViewUtils.setTextIfChanged(summaryCardBinding6.titleView, string3);
        }
        if ((0x10L & l) != 0L) {
            CompoundDrawableHelper.applyEndIcon(summaryCardBinding6.titleView, Colors.neuterIcon, null, null);
        }
        if (l2 != 0L) {
            VisibilityBindingAdapter.setVisible(summaryCardBinding6.subtitleView, bl);
        }
        // A true ignoreFemales removes valueView; a null record leaves it shown.
        if ((0x1AL & l) != 0L) {
            VisibilityBindingAdapter.setGone(summaryCardBinding6.valueView, bl5);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        SummaryCardBinding6 summaryCardBinding6 = this;
        synchronized (summaryCardBinding6) {
            if (summaryCardBinding6.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Slot 0 maps to bit 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8. Only field id 0 marks a bit; other
     * slots or ids return false.
     */
    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                NeuterRecord neuterRecord = (NeuterRecord)object;
                if (n2 != 0) return false;
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            }
            case 2: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return this.onSecondaryFlagChanged(n2);
            }
            case 1: {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                return this.onPrimaryFlagChanged(n2);
            }
            // Slot 0 falls out of the switch to the neuterPartials handler.
            case 0: 
        }
        ObservableBoolean observableBoolean = (ObservableBoolean)object;
        return this.onTertiaryFlagChanged(n2);
    }

    /**
     * Marks bit 0x2 for slot 1, ignoreFemales.
     */
    public final boolean onPrimaryFlagChanged(int n) {
        if (n != 0) return false;
        SummaryCardBinding6 summaryCardBinding6 = this;
        synchronized (summaryCardBinding6) {
            summaryCardBinding6.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Marks bit 0x4 for slot 2, neutered.
     */
    public final boolean onSecondaryFlagChanged(int n) {
        if (n != 0) return false;
        SummaryCardBinding6 summaryCardBinding6 = this;
        synchronized (summaryCardBinding6) {
            summaryCardBinding6.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Marks bit 0x1 for slot 0, neuterPartials.
     */
    public final boolean onTertiaryFlagChanged(int n) {
        if (n != 0) return false;
        SummaryCardBinding6 summaryCardBinding6 = this;
        synchronized (summaryCardBinding6) {
            summaryCardBinding6.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Replaces pending bits with 0x10, which every source-bit mask in the pass includes, so the
     * icon and all three views are refreshed.
     */
    @Override
    public final void invalidateAll() {
        SummaryCardBinding6 summaryCardBinding6 = this;
        synchronized (summaryCardBinding6) {
            summaryCardBinding6.dirtyFlags = 16L;
        }
        summaryCardBinding6.requestRebind();
    }

    /**
     * Four observable slots, 0 to 3, are reserved. mapBindings fills four entries: index 0 is a
     * LinearLayoutCompat, and 1 to 3 are the title, subtitle and value views.
     */
    public SummaryCardBinding6(View view) {
        super(null, view, 4);
        Object[] objectArray = ViewDataBinding.mapBindings(null, view, 4, null, null);
        ((LinearLayoutCompat)objectArray[0]).setTag(null);
        this.titleView = (TextView)objectArray[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)objectArray[2];
        this.subtitleView.setTag(null);
        this.valueView = (TextView)objectArray[3];
        this.valueView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
