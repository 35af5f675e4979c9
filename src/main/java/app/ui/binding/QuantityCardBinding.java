/*
 * Binds a card that shows a count from UnsuccessfulTagsViewModel as a plural string and stays
 * visible only while the count is above zero. Its trash button's click clears the view model's
 * unsuccessfulTags list. setViewModel and the count observer set dirty bits and request a rebind.
 * executeBindings rereads the count, registers its observer again, and updates the card and text,
 * while the listener and icons are set only on a full rebind.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.pigs.UnsuccessfulTagsViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class QuantityCardBinding extends ActionRowBinding
        implements ItemClickCallback {

    /**
     * Only one view is found by resource id, into slot 4, and there are no included layouts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131298470, 4);
    }

    /**
     * Starts at -1 so every bit is set until invalidateAll() resets it. Bit 0x1 means the count changed, 0x2
     * means the view model was replaced, and 0x4 means the one-time setup still has to run.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final ClickDispatcher clickListener;

    public QuantityCardBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private QuantityCardBinding(View root, Object[] bindings) {
        // Slot 0 is the card, slots 1 and 2 are the title and subtitle, and slot 3 is the action
        // button.
        super(null, root, (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3]);
        this.actionButton.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The dispatcher gets this binding as its callback, so onItemClick below handles the
        // button's clicks. It is created before invalidateAll so that the first bind can attach
        // it.
        this.clickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the setup bit alone. The 0x7 masks in executeBindings include
            // that bit, so the count and text refresh as well.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // There are no included bindings, so only its own flags decide.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the count observable registered by updateLiveDataRegistration(0, ...) in E(). Any other field or
        // id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void setViewModel(UnsuccessfulTagsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UnsuccessfulTagsViewModel viewModel = this.mViewModel;
        // Any of the three bits rereads the count: a change, a new view model or a full rebind.
        long viewModelDirty = dirtyFlags & 0x7L;
        java.lang.Integer viewModelCount1;
        boolean viewModelCountNull1;
        boolean viewModelCountGt0;
        if (viewModelDirty != 0L) {
            androidx.lifecycle.LiveData viewModelCount;
            if (viewModel != null) {
                viewModelCount = viewModel.count;
            } else {
                viewModelCount = null;
            }
            // Registering slot 0 again moves the observer to the current view model's count. It
            // delivers updates only once a lifecycle owner is set.
            updateLiveDataRegistration(0, viewModelCount);
            if (viewModelCount != null) {
                viewModelCount1 = (java.lang.Integer) viewModelCount.getValue();
            } else {
                viewModelCount1 = null;
            }
            viewModelCountNull1 = viewModelCount1 == null;
            // safeUnbox turns a null count into 0, so a missing model or value hides the card.
            int safeUnboxViewModelCount = ViewDataBinding.safeUnbox(viewModelCount1);
            if (viewModelDirty != 0L) {
                dirtyFlags |= viewModelCountNull1 ? 0x10L : 0x8L;
            }
            viewModelCountGt0 = safeUnboxViewModelCount > 0;
        } else {
            viewModelCount1 = null;
            viewModelCountNull1 = false;
            viewModelCountGt0 = false;
        }
        long textDirty = 0x7L & dirtyFlags;
        java.lang.String quantityString;
        if (textDirty != 0L) {
            int count;
            // A null count formats as 0. Example: a count of 3 gives the plural form for 3 with 3
            // as the argument and shows the card, while 0 or null hides it.
            if (viewModelCountNull1) {
                count = 0;
            } else {
                count = viewModelCount1;
            }
            this.subtitleText.getResources().getQuantityString(2131755230, count, Integer.valueOf(count));
            quantityString = this.subtitleText.getResources().getQuantityString(2131755230, count, Integer.valueOf(count));
        } else {
            quantityString = null;
        }
        // Runs only after invalidateAll(): the click listener and both icons are set once, not on every count
        // change.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.actionButton.setOnClickListener(this.clickListener);
            MaterialButton actionButton = this.actionButton;
            ViewUtils.setButtonIcon(actionButton, R.dimen.icon_size_default, actionButton, Icons.TRASH);
            CompoundDrawableHelper.applyEndIcon(titleText, Icons.MINUS, null, null);
        }
        if (textDirty != 0L) {
            // Visibility and text both follow the count, so they update together on any of the
            // three bits.
            VisibilityBindingAdapter.setVisible(this.cardView, viewModelCountGt0);
            TextViewBindingAdapter.setText(this.subtitleText, quantityString);
        }
    }

    @Override
    public final void onItemClick(View view, int index) {
        UnsuccessfulTagsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.unsuccessfulTags.clear();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 209 is accepted; other ids return false.
        boolean variableSet = true;
        if (209 == variableId) {
            setViewModel((UnsuccessfulTagsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
