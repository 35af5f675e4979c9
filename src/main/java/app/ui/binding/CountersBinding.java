/*
 * Binds three counters from a GroupInfoViewModel (its femaleCount, maleCount and totalCount
 * LiveData) into three text views, and sets the container layout's visibility from the total.
 * setCounts and the LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock, re-registers whichever LiveData they
 * cover, and writes only the views those bits touch. Observer slot 0 is the female count, 1 the
 * total and 2 the male count, which matches the localFieldId values that onFieldChange dispatches
 * on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.state.GroupInfoViewModel;
import androidx.databinding.ViewDataBinding;

public final class CountersBinding
        extends ViewDataBinding
{
    /**
     * Set only through setCounts, which also marks bit 0x8; a null view model makes every count
     * read as missing, so all three texts are cleared on the next pass.
     */
    public GroupInfoViewModel mCounts;
    public final TextView firstValueView;
    public final TextView secondValueView;
    public final TextView thirdValueView;
    /**
     * Bits: 0x1 female count changed, 0x2 total changed, 0x4 male count changed, 0x8 new view
     * model, 0x10 full rebind. Every setter, callback and binding pass reads or writes it under
     * this object's lock.
     */
    public long mDirtyFlags;
    public final LinearLayout containerLayout;

    public CountersBinding(final View view) {
        // mapBindings fills five slots from the layout's tags: 0 root layout, 1 third value, 2
        // container, 3 second value, 4 first value; the constructor below casts by these indices.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private CountersBinding(final View view, final Object[] mapBindings) {
        // The 3 reserves the three LiveData observer slots that updateLiveDataRegistration uses
        // below.
        super(null, view, 3);
        this.firstValueView = (TextView)mapBindings[4];
        this.secondValueView = (TextView)mapBindings[3];
        this.thirdValueView = (TextView)mapBindings[1];
        // All bits stay set until invalidateAll() below narrows them to 0x10.
        this.mDirtyFlags = -1L;
        this.firstValueView.setTag((Object)null);
        this.secondValueView.setTag((Object)null);
        ((RelativeLayout)mapBindings[0]).setTag((Object)null);
        this.containerLayout = (LinearLayout)mapBindings[2];
        this.containerLayout.setTag((Object)null);
        this.thirdValueView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means any bit set during this pass
        // stays in mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final GroupInfoViewModel counts = this.mCounts;
        boolean totalIsZero = true;
        Integer shownTotal = null;
        Integer femaleValue;
        boolean femaleMissing;
        Integer totalValue;
        boolean totalMissing;
        Integer maleValue;
        boolean maleMissing;
        // 0x1F covers all five input bits. Each count block below then tests its own mask: its
        // LiveData bit plus 0x8 and 0x10; for example, female uses 0x19 = 0x1|0x8|0x10.
        if ((0x1FL & dirtyFlags) != 0L) {
            long femaleFlags = dirtyFlags & 0x19L;
            if (femaleFlags != 0L) {
                androidx.lifecycle.LiveData femaleCount;
                if (counts != null) {
                    femaleCount = counts.femaleCount;
                }
                else {
                    femaleCount = null;
                }
                // Re-registering on every pass that covers this count moves the observer to the
                // current view model's LiveData, or drops it when that LiveData is null, so later
                // changes arrive through onFieldChange with localFieldId 0.
                this.updateLiveDataRegistration(0, femaleCount);
                if (femaleCount != null) {
                    femaleValue = (Integer) femaleCount.getValue();
                }
                else {
                    femaleValue = null;
                }
                femaleMissing = femaleValue == null;
                if (femaleFlags != 0L) {
                    dirtyFlags |= femaleMissing ? 64L : 32L;
                }
            }
            else {
                femaleValue = null;
                femaleMissing = false;
            }
            long totalFlags = dirtyFlags & 0x1AL;
            if (totalFlags != 0L) {
                androidx.lifecycle.LiveData totalCount;
                if (counts != null) {
                    totalCount = counts.totalCount;
                }
                else {
                    totalCount = null;
                }
                this.updateLiveDataRegistration(1, totalCount);
                if (totalCount != null) {
                    totalValue = (Integer) totalCount.getValue();
                }
                else {
                    totalValue = null;
                }
                totalMissing = totalValue == null;
                if (totalFlags != 0L) {
                    dirtyFlags |= totalMissing ? 16384L : 8192L;
                }
            }
            else {
                totalValue = null;
                totalMissing = false;
            }
            long maleFlags = dirtyFlags & 0x1CL;
            if (maleFlags != 0L) {
                androidx.lifecycle.LiveData maleCount;
                if (counts != null) {
                    maleCount = counts.maleCount;
                }
                else {
                    maleCount = null;
                }
                this.updateLiveDataRegistration(2, maleCount);
                if (maleCount != null) {
                    maleValue = (Integer) maleCount.getValue();
                }
                else {
                    maleValue = null;
                }
                maleMissing = maleValue == null;
                if (maleFlags != 0L) {
                    dirtyFlags |= maleMissing ? 1024L : 512L;
                }
            }
            else {
                maleValue = null;
                maleMissing = false;
            }
        }
        else {
            maleValue = null;
            totalValue = null;
            femaleValue = null;
            femaleMissing = false;
            maleMissing = false;
            totalMissing = false;
        }
        long femaleFlags = dirtyFlags & 0x19L;
        boolean femaleIsZero;
        if (femaleFlags != 0L) {
            // A missing value counts as zero: null gives femaleIsZero true, while 3 gives false
            // and is later written as the text.
            femaleIsZero = (femaleMissing ? 0 : femaleValue.intValue()) == 0;
            if (femaleFlags != 0L) {
                dirtyFlags |= femaleIsZero ? 256L : 128L;
            }
        }
        else {
            femaleIsZero = false;
        }
        long maleFlags = dirtyFlags & 0x1CL;
        boolean maleIsZero;
        if (maleFlags != 0L) {
            // Same rule for the male count, e.g. 0 or null gives true and 5 gives false.
            maleIsZero = (maleMissing ? 0 : maleValue.intValue()) == 0;
            if (maleFlags != 0L) {
                dirtyFlags |= maleIsZero ? 4096L : 2048L;
            }
        }
        else {
            maleIsZero = false;
        }
        long totalFlags = dirtyFlags & 0x1AL;
        if (totalFlags != 0L) {
            // totalIsZero starts true and is cleared only here, for a present non-zero total; e.g.
            // total 12 gives false, while null or 0 keeps it true.
            if ((totalMissing ? 0 : totalValue.intValue()) != 0) {
                totalIsZero = false;
            }
            if (totalFlags != 0L) {
                dirtyFlags |= totalIsZero ? 65536L : 32768L;
            }
        }
        else {
            // When the total is not part of this pass, its views are not written below, so this
            // value goes unused.
            totalIsZero = false;
        }
        // Zero counts are shown as empty text.
        long femaleBindFlags = 0x19L & dirtyFlags;
        // The untouched case is never written, because femaleBindFlags also gates the
        // setNumberText call below.
        if (femaleBindFlags == 0L || femaleIsZero) {
            femaleValue = null;
        }
        long maleBindFlags = dirtyFlags & 0x1CL;
        if (maleBindFlags == 0L || maleIsZero) {
            maleValue = null;
        }
        long totalBindFlags = dirtyFlags & 0x1AL;
        // The total follows the same rule for its text, and !totalIsZero also goes to
        // setGroupVisible for the container layout.
        if (totalBindFlags != 0L && !totalIsZero) {
            shownTotal = totalValue;
        }
        if (femaleBindFlags != 0L) {
            TextViewBindings.setNumberText(this.firstValueView, femaleValue);
        }
        // Icons and their text sizes depend on no variable, so they are applied only on a full
        // rebind (bit 0x10), which invalidateAll sets.
        if ((dirtyFlags & 0x10L) != 0L) {
            final TextView firstValueView = this.firstValueView;
            final FontAwesomeIcon femaleIcon = Icons.ICON_FEMALE;
            final Float firstSize = ViewUtils.getTextDimension(firstValueView, 2131165380);
            ViewUtils.setTextIcon(this.firstValueView, 2131099887, firstValueView, femaleIcon, firstSize);
            final TextView secondValueView = this.secondValueView;
            final FontAwesomeIcon maleIcon = Icons.ICON_MALE;
            final Float secondSize = ViewUtils.getTextDimension(secondValueView, 2131165380);
            ViewUtils.setTextIcon(this.secondValueView, 2131100611, secondValueView, maleIcon, secondSize);
            final TextView thirdValueView = this.thirdValueView;
            final FontAwesomeIcon totalIcon = Colors.ICON_TOTAL;
            final Float thirdSize = ViewUtils.getTextDimension(thirdValueView, 2131165379);
            ViewUtils.setTextIcon(this.thirdValueView, 2131100865, thirdValueView, totalIcon, thirdSize);
        }
        if (maleBindFlags != 0L) {
            TextViewBindings.setNumberText(this.secondValueView, maleValue);
        }
        if (totalBindFlags != 0L) {
            // Example: a total of 0 or a missing total passes false here and clears the third
            // text; a total of 7 passes true and writes 7.
            VisibilityBindingAdapter.setGroupVisible(this.containerLayout, !totalIsZero);
            TextViewBindings.setNumberText(this.thirdValueView, shownTotal);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including the full rebind requested by
            // invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone already makes every count block and the icon
            // block run, since each mask includes it.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Dispatch by observer slot: 0 female, 1 total, 2 male; any other slot is declined by
        // returning false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    // fieldId 0 is the notification for a whole new LiveData value; other field
                    // ids return false and set no bit.
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return this.onTotalCountChanged(fieldId);
        }
        final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        return this.onFemaleCountChanged(fieldId);
    }

    /**
     * Marks bit 0x1 for a whole-value change of the female count LiveData; returning true tells
     * ViewDataBinding that a rebind is needed.
     */
    public final boolean onFemaleCountChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x2 for a whole-value change of the total count LiveData; other field ids return
     * false.
     */
    public final boolean onTotalCountChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final void setCounts(final GroupInfoViewModel mCounts) {
        this.mCounts = mCounts;
        synchronized (this) {
            // Bit 0x8 makes all three count blocks re-read and re-register their LiveData from the
            // new view model.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 209 is accepted and routed to setCounts; other ids return false so the
        // caller knows the variable does not belong to this layout.
        if (209 == variableId) {
            setCounts((GroupInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
