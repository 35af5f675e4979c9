/*
 * Each setter stores its value, then ORs its own bit into mDirtyFlags under the object's lock,
 * then asks for a rebind. The bits are pigSummary 0x1, penSummary 0x2, growthSummary 0x4,
 * showGoToPen 0x8000 and invalidateAll 0x10000. executeBindings only zeroes the flags, so
 * hasPendingBindings goes from true to false after each pass.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated-style implementation of the layout weighing_finished: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper); the layout binds no expressions of its own, so a pass only takes the
 * pending flags.
 */
public class FragmentWeighingFinishedBindingImpl extends FragmentWeighingFinishedBinding {
    public boolean mShowGoToPen;
    public viewmodel.PigSummaryViewModel mPigSummary;
    public viewmodel.PenSummaryViewModel mPenSummary;
    public viewmodel.GrowthViewModel mGrowthSummary;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value.
     */
    public long mDirtyFlags = -1L;

    public FragmentWeighingFinishedBindingImpl(DataBindingComponent bindingComponent, View root, android.view.View doneButton, android.view.View goToPenButton, android.view.View penSection, android.view.View weighMoreButton) {
        super(bindingComponent, root, 0, doneButton, goToPenButton, penSection, weighMoreButton);
        setRootTag(root);
        // Sets the flags to 0x10000 and schedules a first pass even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void setPigSummary(viewmodel.PigSummaryViewModel value) {
        this.mPigSummary = value;
        // The lock keeps this read-modify-write from racing with executeBindings, which clears the
        // flags under the same lock.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPenSummary(viewmodel.PenSummaryViewModel value) {
        this.mPenSummary = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setGrowthSummary(viewmodel.GrowthViewModel value) {
        this.mGrowthSummary = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 179 is handled only here; a null value throws NullPointerException on unboxing, and
        // any other id returns false to mark it as not handled.
        if (variableId == 179) {
            this.mShowGoToPen = ((Boolean) variable).booleanValue();
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            // Unlike the typed setters above, this path also notifies the binding's property
            // observers.
            notifyPropertyChanged(179);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any bits already set; only the nonzero value matters, since
            // no pass reads single bits.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after setPenSummary the flags are 0x2, so this returns true; after a
            // pass they are 0, so it returns false.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0 there are no observed fields, so no change can call for a
        // rebind.
        return false;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing every bit ends the pending state without updating any view.
            mDirtyFlags = 0L;
        }
    }
}
