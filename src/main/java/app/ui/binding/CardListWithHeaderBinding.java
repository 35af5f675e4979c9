/*
 * Concrete binding for the card list layout. The constructor maps the inflated view tree into a
 * six-slot array, hands the typed views to CardListItemBinding and schedules a first bind. The
 * only binding work draws the completed icon into iconView, sized from the message icon dimension
 * and tinted with titleText's colors. It runs when the 0x2 bit set by invalidateAll is pending.
 * Nothing is observed and no variable id is accepted, so the icon is the only thing a rebind
 * refreshes.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class CardListWithHeaderBinding extends CardListItemBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are not listed here and
     * are read below as the root layout and the icon view.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131298090, 2);
        VIEWS_WITH_IDS.put(2131297154, 3);
        VIEWS_WITH_IDS.put(2131297161, 4);
        VIEWS_WITH_IDS.put(2131297160, 5);
    }

    public long mDirtyFlags;

    public CardListWithHeaderBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEWS_WITH_IDS));
    }

    private CardListWithHeaderBinding(View parent, Object[] bindings) {
        super(null, parent,
                (MaterialCardView) bindings[3],
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (RecyclerView) bindings[2]);
        // View without a binding is only type-checked
        TextView secondaryText = (TextView) bindings[5];
        this.iconView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(parent);
        // Every bit is set first, but invalidateAll right after replaces them with 0x2, the one
        // bit executeBindings tests.
        mDirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a flag raised while binding runs is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                ImageView iconView = this.iconView;
                CompoundDrawableHelper.setImageIcon(iconView, Icons.COMPLETED, ViewUtils.getDimension(iconView, R.dimen.message_icon_size), this.titleText.getTextColors());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
