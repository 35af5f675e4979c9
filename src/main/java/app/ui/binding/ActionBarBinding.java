/*
 * Binds a row with a status icon, a status text and a trailing action button to a
 * DeviceSyncViewModel, and makes the row clickable only once the status counts as final. bindItem
 * stores the item and sets bit 0x4, LiveData changes in statusCode and text arrive through
 * onFieldChange as bits 0x1 and 0x2, and invalidateAll sets 0x8. executeBindings takes and clears
 * these bits under the lock, then refreshes only the views whose inputs changed. onItemClick, the
 * callback given to the ClickDispatcher, calls onRetryClicked on the current item.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.bindings.CompoundDrawableHelper;
import app.bindings.StatusViewBinder;
import androidx.core.app.ActivityCompat;
import app.databinding.text.ViewClickUtils;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import androidx.databinding.ViewDataBinding;

public final class ActionBarBinding extends ScanTagBarLayoutBinding implements ItemClickCallback {
    /**
     * Maps the overflow button's id to slot 4 so that mapBindings finds it even though it carries
     * no binding expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any rebind.
     */
    public long mDirtyFlags = -1L;
    public final ClickDispatcher mCallback;

    static {
        sViewsWithIds.put(R.id.overflowButton, 4);
    }

    public ActionBarBinding(View root) {
        // The array has five slots: 0 container, 1 icon, 2 title, 3 action button and 4 overflow
        // button.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ActionBarBinding(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[0]);
        // Clears the tags that mapBindings matched these views by.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        mCallback = new ClickDispatcher(1, 0, this);
        // Sets 0x8, which is part of every mask in executeBindings, so the first pass sets the
        // action icon along with all item-dependent views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits in one locked step keeps a change flagged during this
            // pass for the next pass instead of wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceSyncViewModel item = mItem;
        int statusCode = 0;
        CharSequence itemText = null;
        // 0xf covers statusCode, text, item and invalidate-all, and any one of them makes the pass
        // re-register and reread both LiveData.
        long itemFlags = dirtyFlags & 0xfL;
        boolean isFinalStatus;
        if (itemFlags != 0L) {
            LiveData itemStatusCode;
            LiveData itemTextData;
            if (item != null) {
                itemStatusCode = item.statusCode;
                itemTextData = item.text;
            } else {
                itemTextData = null;
                itemStatusCode = null;
            }
            // Ids 0 and 1 are the localFieldIds that onFieldChange dispatches on, and
            // re-registering moves the observers to the current item's LiveData.
            updateLiveDataRegistration(0, itemStatusCode);
            updateLiveDataRegistration(1, itemTextData);
            Integer itemStatusCodeValue = itemStatusCode != null ? (Integer) itemStatusCode.getValue() : null;
            if (itemTextData != null) {
                itemText = (CharSequence) itemTextData.getValue();
            }
            // A null item or an unset status unboxes to 0.
            statusCode = ViewDataBinding.safeUnbox(itemStatusCodeValue);
            // 0xd leaves out the text bit. A text-only change (0x2) therefore skips the
            // final-status check, and isFinalStatus stays false without being used.
            if ((dirtyFlags & 0xdL) != 0L) {
                isFinalStatus = DeviceSyncViewModel.isFinalStatus(statusCode);
            } else {
                isFinalStatus = false;
            }
        } else {
            isFinalStatus = false;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            ImageButton actionButton = this.actionButton;
            // This runs only on invalidate-all, because the icon, its size and its tint depend on
            // nothing the item can change.
            CompoundDrawableHelper.setImageIcon(actionButton, Icons.ICON_ACTION, actionButton.getResources().getDimension(R.dimen.list_item_trailing_icon_size), android.content.res.ColorStateList.valueOf(ActivityCompat.getColor(this.actionButton.getContext(), R.color.action_icon_color)));
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            StatusViewBinder.setStatusIcon(this.iconView, statusCode);
            // Focus and clickability both follow isFinalStatus, so the row takes a click only
            // while the status is final.
            this.container.setFocusable(isFinalStatus);
            ViewClickUtils.bindClick(this.container, mCallback, isFinalStatus);
        }
        if (itemFlags != 0L) {
            // The title uses both the status code and the text, so any of the four input bits
            // refreshes it.
            StatusViewBinder.setStatusText(this.titleView, statusCode, itemText);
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
        synchronized (this) {
            // This assigns rather than ORs, because 0x8 alone is part of every mask that
            // executeBindings checks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets a bit. Returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeItemStatusCode(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void bindItem(DeviceSyncViewModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 164 is the variable id that setVariable matches, and notifying it reports the item
        // property's change to observers of this binding.
        notifyPropertyChanged(164);
        requestRebind();
    }

    public final boolean onChangeItemStatusCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item.statusCode
        flag 1 (0x2L): item.text
        flag 2 (0x4L): item
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    @Override
    public final void onItemClick(View view, int sourceId) {
        DeviceSyncViewModel item = mItem;
        if (item != null) {
            // A null item, as before the first bindItem, makes the click do nothing.
            item.onRetryClicked(getRoot().getContext());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        if (164 == variableId) {
            bindItem((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
