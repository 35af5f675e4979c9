package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the layout fragment_add_pig_selection, the pig selection step of the action hub: its
 * four cards (status, detail, action, footer) are the ways to pick the pigs, each a card with a
 * text and an icon, the last three in the scroll view. The screen sets the status icon and the
 * cards' click listeners itself and binds no variable, so nothing is bound here beyond the views.
 */
public final class ScanResultBindingImpl extends ScanResultBinding {
    private long dirtyFlags = -1L;

    public ScanResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private ScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (AppCompatImageView) bindings[3],
                (ScrollView) bindings[4], (MaterialCardView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7],
                (MaterialCardView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10],
                (MaterialCardView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13]);
        for (int i = 0; i < 14; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
