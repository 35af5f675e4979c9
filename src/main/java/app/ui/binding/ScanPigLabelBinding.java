/*
 * Shows a Treatment's name label and description label in two text views. setPigLabel stores the
 * treatment and ORs in dirty bit 1, and invalidateAll sets bit 2. executeBindings clears the flags
 * under the lock and, when either bit was set, rewrites both texts and passes whether the
 * description is empty to the gone-visibility adapter. Nothing is observed, so a changed treatment
 * shows only after another setPigLabel call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.model.Treatment;
import app.farm.util.StringUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ScanPigLabelBinding extends ViewDataBinding {

    public static final int sViewsWithIds;
    public Treatment mPigLabel;
    public long mDirtyFlags;
    public final TextView nameText;
    public final TextView descriptionText;

    static {
        sViewsWithIds = 0;
    }

    public ScanPigLabelBinding(View viewRoot) {
        // mapBindings fills three slots: the root LinearLayout, then the name view, then the
        // description view.
        this(viewRoot, ViewDataBinding.mapBindings(null, viewRoot, 3, null, null));
    }

    private ScanPigLabelBinding(View viewRoot, Object[] arrayObject) {
        super(null, viewRoot, 0);
        // -1 marks every bit until invalidateAll below narrows the flags to 2.
        this.mDirtyFlags = -1L;
        ((LinearLayout) arrayObject[0]).setTag(null);
        this.nameText = (TextView) arrayObject[1];
        this.nameText.setTag(null);
        this.descriptionText = (TextView) arrayObject[2];
        this.descriptionText.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Treatment pigLabel = this.mPigLabel;
        String nameLabel = null;
        // Mask 3 covers the label bit and the full-rebind bit. Example: right after construction
        // the flags are 2, so the first pass writes null labels if no treatment has been set yet.
        long changed = dirtyFlags & 3;
        String descriptionLabel = null;
        boolean descriptionEmpty = false;
        if (changed != 0) {
            // A null treatment leaves both labels null, and isNullOrEmpty then decides the
            // description's visibility.
            if (pigLabel != null) {
                descriptionLabel = pigLabel.getDescriptionLabel();
                nameLabel = pigLabel.getNameLabel();
            }
            descriptionEmpty = StringUtils.isNullOrEmpty(descriptionLabel);
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameLabel);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionLabel);
            VisibilityBindingAdapter.setGone(this.descriptionText, descriptionEmpty);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setPigLabel(Treatment pigLabel) {
        this.mPigLabel = pigLabel;
        // The bit is set under the same lock that executeBindings uses to snapshot and clear the
        // flags.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
}
