/*
 * Resolves the thirteen option views and the scroll view from the inflated layout by id and hands
 * them to the base class as fields. After that, nothing is bound. The dirty flags only drive the
 * library's scheduling. They start set, are reset to 0x1 by invalidateAll, and are zeroed by
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.R;

/**
 * Implementation of fragment_transport_pig_selection: the four option cards of the transport's pig selection (card, text and icon each) and the scroll view holding them. The views are mapped by their ids;
 * the layout binds no expressions, so a pass only takes the pending flags. Dirty bit 0x1: full
 * rebind.
 */
public class CardListBindingImpl extends CardListBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; the constructor casts slots 1
     * to 13 in the same order, so an id's slot and its cast must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.primary_card, 1);
        sViewsWithIds.put(R.id.primary_text, 2);
        sViewsWithIds.put(R.id.primary_icon, 3);
        sViewsWithIds.put(R.id.content_scroll, 4);
        sViewsWithIds.put(R.id.secondary_card, 5);
        sViewsWithIds.put(R.id.secondary_text, 6);
        sViewsWithIds.put(R.id.secondary_icon, 7);
        sViewsWithIds.put(R.id.tertiary_card, 8);
        sViewsWithIds.put(R.id.tertiary_text, 9);
        sViewsWithIds.put(R.id.tertiary_icon, 10);
        sViewsWithIds.put(R.id.quaternary_card, 11);
        sViewsWithIds.put(R.id.quaternary_text, 12);
        sViewsWithIds.put(R.id.quaternary_icon, 13);
    }

    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll then replaces it with
     * 0x1; either way the binding reports pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public CardListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: slot 0 is the root and 1 to 13 are the mapped views; there are no includes,
        // hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private CardListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The primary icon is cast to AppCompatImageView and the others to ImageView; each cast
        // must match the base constructor's parameter type at that position.
        super(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (AppCompatImageView) bindings[3], (ScrollView) bindings[4], (MaterialCardView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (MaterialCardView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (MaterialCardView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings to ask, so its own flags are the whole answer.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to record.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
