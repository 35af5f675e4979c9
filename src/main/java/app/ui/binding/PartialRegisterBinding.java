/*
 * Binds a card that wraps an included heat layout, passing a form record and a pig on to the
 * nested BaseCheckEditBinding. setForm and setItem store the value, set dirty bit 1 or 2 and
 * request a rebind. executeBindings pushes only the changed value into the included binding, then
 * runs that binding's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner each reach
 * into the included binding too, so the pair refreshes and reports together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.farm.HeatBreedingRecord;
import app.model.Pig;

public final class PartialRegisterBinding extends ButtonCardBinding {

    /**
     * Six slots: root 0, heat card 1, the included layout 2 and three id-mapped views 3 to 5.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(6);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1: form changed or field 0 notified; bit 2: item changed; bit 4: full rebind.
     */
    public long mDirtyFlags = -1L;
    public final BaseCheckEditBinding mboundView00;

    static {
        // The include sits inside the view at slot 1, and its binding object, not a view, lands in
        // slot 2.
        INCLUDES.setIncludes(1, new String[]{"partial_register_heat"}, new int[]{2}, new int[]{2131493410});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131297657, 3);
        VIEW_IDS.put(2131297419, 4);
        VIEW_IDS.put(2131297421, 5);
    }

    public PartialRegisterBinding(View view) {
        this(view, mapBindings(null, view, 6, INCLUDES, VIEW_IDS));
    }

    public final CardView heatCard;

    private PartialRegisterBinding(View view, Object[] bindings) {
        // Slot 1 goes to the superclass and is also kept in heatCard; slot 3 becomes the
        // superclass button.
        super(null, view, (CardView) bindings[1], (MaterialButton) bindings[3]);
        this.heatCard = (CardView) bindings[1];
        this.heatCard.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView00 = (BaseCheckEditBinding) bindings[2];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView00);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(Pig pig) {
        this.item = pig;
        synchronized (this) {
            // Bit 2 limits the next pass to setSubject, so the form is not resent.
            this.mDirtyFlags |= 2;
        }
        // 131 is the same id that setVariable accepts for the item.
        notifyPropertyChanged(131);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a pending change in the included layout alone
        // still reports true.
        if (this.mboundView00.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks 5 and 6, so the next pass resends the form and the item
            // together.
            this.mDirtyFlags = 4L;
        }
        this.mboundView00.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                // A field 0 change sets the same bit as setForm, so the form is resent to the
                // included binding.
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView00.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both fields are read once after the flags are taken, so the set calls below use one
        // snapshot.
        HeatBreedingRecord form = this.form;
        Pig pig = this.item;
        // Example: after only setForm, j == 1; 1 & 5 sends the form, while 1 & 6 is 0 and the pig
        // is not resent.
        if ((j & 5) != 0) {
            this.mboundView00.setForm(form);
        }
        if ((j & 6) != 0) {
            this.mboundView00.setSubject(pig);
        }
        // Runs the included binding's pending pass now, inside this one.
        executeBindingsOn(this.mboundView00);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item can be set by id; the form needs setForm.
        if (131 == variableId) {
            setItem((Pig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public HeatBreedingRecord form;

    public final void setForm(HeatBreedingRecord form) {
        this.form = form;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 33 is the property id reported for the form; setVariable does not accept it.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /** Registers a record the caller binds as the form, so its property changes rebind this binding. */
    public final boolean updateRegistration(int localFieldId, app.farm.JsonRecord record) {
        // The cast to Observable selects the superclass overload; without it this call would
        // resolve to this method again.
        return updateRegistration(localFieldId, (androidx.databinding.Observable) record);
    }
}
