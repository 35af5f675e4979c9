/*
 * Binds a card that opens the remove-pigs screen when it is tapped. The constructor maps the card
 * (slot 0) and its text (slot 1), then invalidateAll sets bit 0x4, so the first executeBindings
 * gives the text its icon and installs the click listener. setSelectedPig stores the pig and sets
 * bit 0x2. The stored pig is read only when the card is tapped: onItemClick hands it, with an
 * intent, to mPresenter.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.db.Model;
import app.icons2.Colors;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;

import eu.renrinex.android.activity.BalanceRemovePigsActivity;
import androidx.databinding.ViewDataBinding;

public final class BalanceRemovePigCardBinding extends ViewDataBinding implements ItemClickCallback {
    /**
     * Bit 0x4 asks for the one-time setup and bit 0x2 records a new pig; reads and writes happen
     * under this binding's lock.
     */
    public long mDirtyFlags;

    /**
     * Read on each tap; while it is null a tap does nothing.
     */
    public ActivityHost mPresenter;

    public Model mSelectedPig;

    public final MaterialCardView mboundView0;

    public final TextView mboundView1;

    public final ClickDispatcher mClickListener;

    public BalanceRemovePigCardBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 2, null, null));
    }

    private BalanceRemovePigCardBinding(@NonNull View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange never marking anything
        // dirty.
        super(null, root, 0);
        mboundView1 = (TextView) bindings[1];
        // invalidateAll, which runs at the end of the constructor, replaces this with 0x4.
        mDirtyFlags = -1L;
        mboundView1.setTag(null);
        mboundView0 = (MaterialCardView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Given this binding as its ItemClickCallback, so taps on the card reach onItemClick.
        mClickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setSelectedPig(@Nullable Model SelectedPig) {
        this.mSelectedPig = SelectedPig;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated stays set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundDrawableHelper.setIcon(this.mboundView1, Colors.REMOVE, null, null);
            this.mboundView0.setOnClickListener(mClickListener);
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        ActivityHost presenter = mPresenter;
        Model pig = mSelectedPig;
        if (presenter != null) {
            // The pig may be null here; it is passed on as is.
            presenter.startActivity(new Intent((Activity) presenter.activity, BalanceRemovePigsActivity.class), pig);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (47 == variableId) {
            setSelectedPig((Model) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
