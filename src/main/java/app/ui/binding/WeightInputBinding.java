/*
 * Binds a row that shows a boar's name and details and a breed name. It hides the details view
 * when they are null or empty, and shows a fallback hint when the breed name is null or empty. Bit
 * 1 is the boar, bit 2 the breed and bit 4 a full rebind. executeBindings adds derived bits 8 to
 * 256 to its local copy to record the null and empty cases.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.model.AiBoar;
import app.model.Breed;
import app.databinding.text.TextViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WeightInputBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so nothing is bound until a
     * setter or invalidateAll sets a bit.
     */
    public long dirtyFlags;
    public Breed fragmentData;
    public final TextView hintView;
    public final TextView nameView;
    public final TextView valueView;
    public AiBoar viewModel;

    public WeightInputBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, 0);
        this.hintView = textView;
        this.nameView = textView2;
        this.valueView = textView3;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AiBoar aiBoar = this.viewModel;
        Breed breed = this.fragmentData;
        boolean z = true;
        String hint = null;
        boolean z1 = false;
        // Mask 5 is the boar bit plus the full-rebind bit. A null boar gives a null name and null
        // details.
        long j1 = j & 5;
        String details;
        String name;
        boolean detailsMissing;
        if (j1 != 0) {
            if (aiBoar != null) {
                details = aiBoar.getDetails();
                name = aiBoar.getName();
            } else {
                name = null;
                details = null;
            }
            // Null details add bit 16 and non-null details add bit 8; bit 8 gates the empty check
            // below.
            detailsMissing = details == null;
            if (j1 != 0) {
                if (detailsMissing) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
        } else {
            name = null;
            details = null;
            detailsMissing = false;
        }
        // Mask 6 is the breed bit plus 4, and a null breed counts as a missing name.
        long j2 = j & 6;
        String breedName;
        boolean breedNameMissing;
        if (j2 != 0) {
            if (breed != null) {
                breedName = breed.getName();
            } else {
                breedName = null;
            }
            breedNameMissing = breedName == null;
            if (j2 != 0) {
                if (breedNameMissing) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
        } else {
            breedName = null;
            breedNameMissing = false;
        }
        // True only when details exist and have length 0: "" gives true and "AI" gives false.
        boolean detailsEmpty = (8 & j) != 0 && (details != null ? details.length() : 0) == 0;
        long j3 = j & 6;
        if (j3 != 0) {
            String shownName;
            // A null name is replaced by "" so that null and empty both get the hint. Null or ""
            // loads the resource string, while "Duroc" leaves the hint null, which clears any
            // earlier hint.
            if (breedNameMissing) {
                shownName = "";
            } else {
                shownName = breedName;
            }
            boolean nameEmpty = (shownName != null ? shownName.length() : 0) == 0;
            if (j3 != 0) {
                if (nameEmpty) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            if (nameEmpty) {
                hint = this.hintView.getResources().getString(2131888657);
            }
        }
        long j4 = 5 & j;
        if (j4 != 0) {
            // The gone flag is true for null details and otherwise follows the empty check: null
            // gives true, "" gives true and "x" gives false.
            z1 = !detailsMissing ? detailsEmpty : z;
        }
        if ((6 & j) != 0) {
            // The text is set to the raw name, null included, so the hint appears whenever that
            // text is empty.
            this.hintView.setHint(hint);
            TextViewUtils.setTextIfChanged(this.hintView, breedName);
        }
        if (j4 != 0) {
            TextViewUtils.setTextIfChanged(this.nameView, name);
            TextViewUtils.setTextIfChanged(this.valueView, details);
            VisibilityBindingAdapter.setGone(this.valueView, z1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's bits count.
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both view masks, so this one bit refreshes everything.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields were registered, so there is no change callback to handle.
        return false;
    }

    /**
     * The boar whose name and details the row shows (dirty bit 1).
     */
    public final void setViewModel(AiBoar aiBoar) {
        this.viewModel = aiBoar;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Sets the breed whose name fills hintView, marked by bit 2 and set through variable 15.
     */
    public final void setFragmentData(Breed breed) {
        this.fragmentData = breed;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setFragmentData((Breed) variable);
        } else if (209 == variableId) {
            setViewModel((AiBoar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
