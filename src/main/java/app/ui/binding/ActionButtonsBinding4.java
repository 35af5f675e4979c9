/*
 * Binds two MaterialButtons inside a CircularRevealCardView to a ViewModelFactoryProvider whose
 * queue field is read as a SelectionTracker. executeBindings takes the current selection and puts
 * its size into a plural label on the primary button. It passes the selection's emptiness to the
 * visibility adapters of both buttons and attaches two lazily built ConfirmPopupListeners that
 * carry the view model. Bit 0x2, set by invalidateAll, also applies icons and tints. No method in
 * this class sets bit 0x1, so assigning mViewModel does not schedule a rebind on its own;
 * invalidateAll has to follow it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import app.bindings.VisibilityBindingAdapter;
import app.cache.holder.ViewModelFactoryProvider;
import androidx.core.app.ActivityCompat;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import app.databinding.text.TextViewUtils;
import androidx.databinding.ViewDataBinding;

public final class ActionButtonsBinding4 extends ViewDataBinding  {

    public static final int NO_FLAGS;

    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @Nullable
    public ViewModelFactoryProvider mViewModel;
    @Nullable
    public ConfirmPopupListener mPrimaryHandler;
    @Nullable
    public ConfirmPopupListener mSecondaryHandler;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        NO_FLAGS = 0;
    }

    public ActionButtonsBinding4(View root) {
        // mapBindings collects the root and the two tagged buttons into a 3-slot array; no
        // included layouts or id-only views are mapped.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private ActionButtonsBinding4(View root, Object[] bindings) {
        super(null, root, 0);
        ((CircularRevealCardView) bindings[0]).setTag(null);
        this.primaryButton = (MaterialButton) bindings[1];
        this.primaryButton.setTag(null);
        this.secondaryButton = (MaterialButton) bindings[2];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and it passes both the 0x3 check and the 0x2 check in
                // executeBindings, so a full pass rebinds listeners, text, visibility and icons.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String primaryButtonResourcesGetQuantityStringPrimaryButtonContextGetStringQuantityStringPrimaryButtonPlurals0QueueItemsSize;
        boolean queueItemsIsEmpty = false;
        Selection queueItems = null;
        ViewModelFactoryProvider viewModel = mViewModel;
        int queueItemsSize = 0;
        ConfirmPopupListener primaryHandler;
        ConfirmPopupListener secondaryHandler = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A non-null view model's queue field is cast to SelectionTracker; any other type
            // throws ClassCastException.
            if (viewModel != null) {
                // read viewModel.queue
                queueItems = ((SelectionTracker) viewModel.queue).getSelection();
                // Both listeners are created once and reused by later passes; only their viewModel
                // field is refreshed each time.
                primaryHandler = mPrimaryHandler;

                if (primaryHandler == null) {
                    primaryHandler = new ConfirmPopupListener(1);
                    mPrimaryHandler = primaryHandler;
                }
                primaryHandler.viewModel = viewModel;
                secondaryHandler = mSecondaryHandler;

                if (secondaryHandler == null) {
                    secondaryHandler = new ConfirmPopupListener(0);
                    mSecondaryHandler = secondaryHandler;
                }
                secondaryHandler.viewModel = viewModel;
            } else {
                // With a null view model both listeners stay null, so the buttons below lose their
                // click listeners.
                primaryHandler = null;
            }

            // A null selection leaves the size at 0 and isEmpty at false, and the plural label is
            // then chosen for a count of 0.
            if (queueItems != null) {
                // read queueItems.size()
                queueItemsSize = queueItems.size();
                // read queueItems.isEmpty()
                queueItemsIsEmpty = queueItems.isEmpty();
            }

            primaryButtonResourcesGetQuantityStringPrimaryButtonContextGetStringQuantityStringPrimaryButtonPlurals0QueueItemsSize = this.primaryButton.getResources().getQuantityString(2131755226, queueItemsSize);
        } else {
            primaryButtonResourcesGetQuantityStringPrimaryButtonContextGetStringQuantityStringPrimaryButtonPlurals0QueueItemsSize = null;
            primaryHandler = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The primary button gets the listener kept in mSecondaryHandler, which was built with
            // 0, and the secondary button gets the one in mPrimaryHandler, built with 1.
            this.primaryButton.setOnClickListener(secondaryHandler);
            TextViewUtils.setTextIfChanged(this.primaryButton, primaryButtonResourcesGetQuantityStringPrimaryButtonContextGetStringQuantityStringPrimaryButtonPlurals0QueueItemsSize);
            VisibilityBindingAdapter.setVisible(this.primaryButton, queueItemsIsEmpty);
            this.secondaryButton.setOnClickListener(primaryHandler);
            VisibilityBindingAdapter.setVisibleIf(this.secondaryButton, queueItemsIsEmpty);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setIconTint(ActivityCompat.getColorStateList(primaryButton.getContext(), 2131099788));
            ViewUtils.applyButtonIcon(this.primaryButton, 2131165385, this.primaryButton, Icons.QUEUE);
            this.secondaryButton.setIconTint(ActivityCompat.getColorStateList(secondaryButton.getContext(), 2131099788));
            ViewUtils.applyButtonIcon(this.secondaryButton, 2131165385, this.secondaryButton, Icons.QUEUE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
