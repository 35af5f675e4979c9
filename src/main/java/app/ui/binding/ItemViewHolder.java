/*
 * Binds one pig detail row, made of a name text, a value text and an icon, to four LiveData fields
 * of a PigDetailViewModel. The field listeners and setModel set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-reads only the LiveData whose bits
 * are set, and pushes the results into the three views. The constructor ends with invalidateAll,
 * so the first pass refreshes everything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.bindings.TextViewBindings3;
import app.databinding.text.TextViewUtils;
import app.helpers.GenderStyle;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.ui4.ClientUtils;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ItemViewHolder extends ViewDataBinding {
    public PigDetailViewModel model;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView valueView;
    /**
     * Bit map: 1 errorMessage, 2 isEnrolled, 4 locationName and 8 pigLiveData (local field ids 0
     * to 3), 16 model, 32 full invalidation.
     */
    public long dirtyFlags;

    public ItemViewHolder(View view) {
        // Four local field slots, one for each observed LiveData, and no binding component.
        super((DataBindingComponent) null, view, 4);
        this.dirtyFlags = -1L;
        // Index 0 is the root layout, 1 the icon, 2 the value text and 3 the name text.
        Object[] objArrMapBindings = ViewDataBinding.mapBindings(null, view, 4, null, null);
        TextView textView = (TextView) objArrMapBindings[3];
        this.nameView = textView;
        ImageView imageView = (ImageView) objArrMapBindings[1];
        this.iconView = imageView;
        TextView textView2 = (TextView) objArrMapBindings[2];
        this.valueView = textView2;
        ((ConstraintLayout) objArrMapBindings[0]).setTag(null);
        textView.setTag(null);
        imageView.setTag(null);
        textView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 alone passes every group mask in executeBindings (49, 50, 52, 56), so all four
            // LiveData are re-read.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Routes a change from local field slot i to the bit for that slot. Only property id 0
        // marks the row dirty; any other id returns false and requests no rebind.
        if (i == 0) {
            return onTitleChanged(i2);
        }
        if (i == 1) {
            return onStatusChanged(i2);
        }
        if (i == 2) {
            return onDateChanged(i2);
        }
        if (i != 3) {
            return false;
        }
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onStatusChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onTitleChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onDateChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final void setModel(PigDetailViewModel pigDetailViewModel) {
        this.model = pigDetailViewModel;
        // Bit 16 is part of every group mask, so a new model re-reads and re-registers all four
        // LiveData. 209 is the same variable id that setVariable checks.
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Taking and clearing the flags under the lock keeps any bit set by a change that arrives
        // during this pass for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigDetailViewModel pigDetailViewModel = this.model;
        FontAwesomeIcon fontAwesomeIcon;
        FontAwesomeIcon fontAwesomeIcon2;
        GenderStyle genderStyle;
        Pig pig;
        CharSequence styledName;
        // Each group mask is 32|16 plus one field bit. Example: if only isEnrolled changed, j is
        // 2, so j & 50 is non-zero and the enrollment block runs. Masks 49, 52 and 56 give zero,
        // and their views are left untouched.
        if ((j & 63) != 0) {
            if ((j & 49) != 0) {
                MutableLiveData mutableLiveData = pigDetailViewModel != null ? pigDetailViewModel.errorMessage : null;
                // Registering again on each pass keeps slot 0 observing the current model's
                // LiveData after setModel swaps the model.
                updateLiveDataRegistration(0, mutableLiveData);
                fontAwesomeIcon = mutableLiveData != null ? (FontAwesomeIcon) mutableLiveData.getValue() : null;
            } else {
                fontAwesomeIcon = null;
            }
            long j2 = j & 50;
            if (j2 != 0) {
                MutableLiveData mutableLiveData2 = pigDetailViewModel != null ? pigDetailViewModel.isEnrolled : null;
                updateLiveDataRegistration(1, mutableLiveData2);
                // safeUnbox turns null into false, so a missing model or an empty value shows the
                // not-enrolled icon.
                boolean enrolled = ViewDataBinding.safeUnbox(mutableLiveData2 != null ? (Boolean) mutableLiveData2.getValue() : null);
                if (j2 != 0) {
                    j |= enrolled ? 128L : 64L;
                }
                fontAwesomeIcon2 = enrolled ? Icons.ENROLLED : Icons.NOT_ENROLLED;
            } else {
                fontAwesomeIcon2 = null;
            }
            if ((j & 52) != 0) {
                MutableLiveData mutableLiveData3 = pigDetailViewModel != null ? pigDetailViewModel.locationName : null;
                updateLiveDataRegistration(2, mutableLiveData3);
                genderStyle = mutableLiveData3 != null ? (GenderStyle) mutableLiveData3.getValue() : null;
            } else {
                genderStyle = null;
            }
            if ((j & 56) != 0) {
                MutableLiveData mutableLiveData4 = pigDetailViewModel != null ? pigDetailViewModel.pigLiveData : null;
                updateLiveDataRegistration(3, mutableLiveData4);
                pig = mutableLiveData4 != null ? (Pig) mutableLiveData4.getValue() : null;
                styledName = pig != null ? pig.getStyledName() : null;
            } else {
                pig = null;
                styledName = null;
            }
        } else {
            pig = null;
            fontAwesomeIcon = null;
            fontAwesomeIcon2 = null;
            genderStyle = null;
            styledName = null;
        }
        // nameView is fed both from the pig and from the enrollment icon, and valueView from the
        // styled name and the error icon. The text is set before the styling blocks below run.
        if ((j & 56) != 0) {
            TextViewBindings3.setEntityLabel(pig, this.nameView);
            TextViewUtils.setTextIfChanged(this.valueView, styledName);
        }
        if ((50 & j) != 0) {
            TextView textView = this.nameView;
            ClientUtils.applyTextStyle(textView, R.color.text_boxed, textView, fontAwesomeIcon2, null);
        }
        if ((52 & j) != 0) {
            TextViewBindings3.setImageSource(this.iconView, genderStyle);
        }
        if ((j & 49) != 0) {
            TextView textView2 = this.valueView;
            ClientUtils.applyTextStyle(textView2, R.color.text_danger, textView2, fontAwesomeIcon, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        if (209 == variableId) {
            setModel((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
