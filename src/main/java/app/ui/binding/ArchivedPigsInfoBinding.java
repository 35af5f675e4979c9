/*
 * Shows a pig group's archived-pig count and its creation date in two text views. Setting the view
 * model raises a dirty bit and schedules a rebind. executeBindings then reads the group from the
 * view model's live entity and registers that LiveData as observed field 0, so later value changes
 * come back through onFieldChange as bit 0x1. Dirty bits are read and cleared under the object
 * lock, so bits raised during a pass carry over to the next one.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.model.PigGroup;
import app.pigs.PigGroupViewModel;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class ArchivedPigsInfoBinding extends ViewDataBinding {
    public static final int NONE;
    public long dirtyFlags;
    public PigGroupViewModel viewModel;
    public final TextView archivedPigsView;
    public final TextView createdAtView;

    static {
        NONE = 0;
    }

    public ArchivedPigsInfoBinding(View view) {
        super(null, view, 1);
        this.dirtyFlags = -1;
        // mapBindings walks the inflated tree into 3 slots: the root layout at 0, the created-at
        // view at 1 and the archived-pigs view at 2.
        Object[] objects = mapBindings(null, view, 3, null, null);
        ((LinearLayout) objects[0]).setTag(null);
        this.archivedPigsView = (TextView) objects[2];
        this.archivedPigsView.setTag(null);
        this.createdAtView = (TextView) objects[1];
        this.createdAtView.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with the single full-refresh bit 0x4 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the live entity registered in executeBindings. Only field id 0, meaning
        // the value itself changed, raises bit 0x1.
        if (i == 0) {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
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
            // 0x4 is the full-refresh bit. It lies inside mask 7, so every data view is rebound,
            // and it alone gates the icon setup at the end of executeBindings.
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean z;
        boolean z2 = false;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer num = null;
        PigGroupViewModel pigGroupViewModel = this.viewModel;
        Date date = null;
        boolean z3 = false;
        int i = 0;
        String str = null;
        // Mask 7 covers the three bits that affect the data: 0x1 (the live value changed), 0x2 (a
        // new view model was set) and 0x4 (full refresh).
        if ((j & 7) != 0) {
            androidx.lifecycle.LiveData f2 = pigGroupViewModel != null ? pigGroupViewModel.liveEntity : null;
            // The registration is redone on each data pass, so it replaces any earlier
            // registration for field 0 when the view model, and so its LiveData, has changed.
            updateLiveDataRegistration(0, f2);
            PigGroup pigGroup = f2 != null ? (PigGroup) f2.getValue() : null;
            if (pigGroup != null) {
                num = (Integer) pigGroup.getValue("archivedPigsCount");
                date = (Date) pigGroup.getValue("createdAt");
            }
            z3 = num == null;
            z = date == null;
            if ((j & 7) != 0) {
                if (z3) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
        } else {
            z = false;
        }
        if ((j & 7) != 0) {
            // A missing count counts as 0. Example: a null count gives i = 0, the zero-quantity
            // string, and a hidden view because 0 > 0 fails. A count of 3 gives the plural text
            // with 3 and a visible view.
            i = z3 ? 0 : num;
            str = this.archivedPigsView.getResources().getQuantityString(2131755180, i, Integer.valueOf(i));
            this.archivedPigsView.getResources().getQuantityString(2131755180, i, Integer.valueOf(i));
            if (i > 0) {
                z2 = true;
            }
        }
        if ((j & 7) != 0) {
            // A null date hides the created-at view.
            VisibilityBindingAdapter.setGone(this.createdAtView, z);
            DateBindingAdapter.formatDateTime(this.createdAtView, date, false);
            TextViewBindingAdapter.setText(this.archivedPigsView, str);
            VisibilityBindingAdapter.setVisible(this.archivedPigsView, z2);
        }
        if ((j & 4) != 0) {
            ViewUtils.setTextIcon(this.archivedPigsView, R.color.progress_detail_text_icon, this.archivedPigsView, Icons.INFO, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Raises bit 0x2 so the next pass re-reads the view model's live entity. Property id 209 is
     * then announced to observers of this binding.
     */
    public final void setViewModel(PigGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
