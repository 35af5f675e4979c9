/*
 * Binds an action panel to a ToggleViewModel and a FragmentHostActivity. Setters and change
 * callbacks OR bits into mDirtyFlags under the object lock. E() takes and clears those bits, then
 * updates only the views whose mask matches the snapshot. The toggle's title, message, icon and
 * checked state come from the state's enabled LiveData, the reset button's enabled flag comes from
 * its changes LiveData, and the action button's visibility depends on whether any state is bound.
 * The four buttons share this object as their click callback, and onItemClick routes each click by
 * the id its ClickDispatcher was built with.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import eu.renrinex.android.R;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.ui.holder.LoadingStateListener;
import app.databinding.text.TextViewUtils;
import app.ui4.FragmentHostActivity;
import app.pigs.ToggleViewModel;

public final class ActionPanelBinding extends BottomBarBinding2 implements ItemClickCallback {

    /**
     * These ids map to slots 6 and 7, and the constructor uses slots 0 to 5, so the highest slot,
     * 7, is why bindChildren asks for 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.fabTitle, 7);
    }

    /**
     * The first argument of each dispatcher (1 to 4) matches a case in onItemClick. E() attaches
     * four to actionButton, two to rootView, three to dividerView and one to fab.
     */
    public final ClickDispatcher mClickCallbackFour;
    public final ClickDispatcher mClickCallbackTwo;
    public final ClickDispatcher mClickCallbackThree;
    public final ClickDispatcher mClickCallbackOne;
    // 0x1 state.changes, 0x2 state.enabled, 0x4 callbacks, 0x8 state, 0x10 full rebind
    public long mDirtyFlags = -1L;

    public ActionPanelBinding(View root) {
        this(root, bindChildren(root));
    }

    private ActionPanelBinding(View root, Object[] bindings) {
        super(null, root, (View) bindings[3], null, (ExtendedFloatingActionButton) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[5], (View) bindings[4]);

        rootView.setTag(null);
        fab.setTag(null);
        titleView.setTag(null);
        actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        dividerView.setTag(null);
        V(root);

        mClickCallbackFour = new ClickDispatcher(4, 0, this);
        mClickCallbackTwo = new ClickDispatcher(2, 0, this);
        mClickCallbackThree = new ClickDispatcher(3, 0, this);
        mClickCallbackOne = new ClickDispatcher(1, 0, this);

        // L() replaces the initial -1 with just the full-rebind bit 0x10, so the first E() runs
        // every section.
        L();
    }

    /**
     * Flags are taken and cleared in one locked step, so a change that arrives mid-pass sets its
     * bit again and is handled on the next pass. Bit 0x4 is in no mask here.
     */
    @Override
    public final void E() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ToggleViewModel state = dataState;
        String stateTitle = null;
        int changes = 0;
        String stateMessage = null;
        boolean enabled2 = false;
        Boolean enabled = null;
        FontAwesomeIcon toggleIcon = null;
        boolean stateVisibility = false;
        // 0x1b is the union of the changes (0x19), visibility (0x18) and enabled (0x1a) masks, so
        // the state is read only when one of them needs it.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData changesValue = state != null ? state.changes : null;
                W(0, changesValue);
                Integer changesVal = changesValue != null ? (Integer) changesValue.getValue() : null;
                // A null LiveData or null value counts as 0. For example, 3 pending changes later
                // enable the reset button, while 0, a negative count or a missing value disables
                // it.
                changes = changesVal != null ? changesVal.intValue() : 0;
                int changes1 = changesVal == null ? 1 : 0;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (changes1 != 0) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x18L)!= 0) {
                // This is true only when no state object is bound, and it is what setGone receives
                // for the action button.
                stateVisibility = state == null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData enabledValue = state != null ? state.enabled : null;
                W(1, enabledValue);
                enabled = enabledValue != null ? (Boolean) enabledValue.getValue() : null;
                // Here enabled may still be null. The raw Boolean, not this result, is what
                // setChecked receives later.
                boolean enabled1 = N0.z_2.T(enabled);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (enabled1) {
                        dirtyFlags |= 0x1140L;
                    }
                    else {
                        dirtyFlags |= 0x8a0L;
                    }
                }
                if (enabled1) {
                    toggleIcon = Icons.TOGGLE_ON;
                }
                else {
                    toggleIcon = Icons.TOGGLE_OFF;
                }
                // enabled2 ends up equal to enabled1, so the title and message use the on strings
                // exactly when the icon is TOGGLE_ON.
                if (enabled1) {
                    enabled2 = enabled1;
                }
                if (enabled2) {
                    stateTitle = titleView.getResources().getString(R.string.action_toggle_on_title);
                }
                else {
                    stateTitle = titleView.getResources().getString(R.string.action_toggle_off_title);
                }
                if (enabled2) {
                    stateMessage = actionButton.getResources().getString(R.string.action_toggle_on_message);
                }
                else {
                    stateMessage = actionButton.getResources().getString(R.string.action_toggle_off_message);
                }
            }
        }
        boolean changes1 = false;
        if ((dirtyFlags & 0x19L) != 0) {
            changes1 = changes > 0;
        }
        // Listeners and fixed icons depend on no variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            ((MaterialButton) rootView).setOnClickListener(mClickCallbackTwo);
            CompoundDrawableHelper.setButtonIcon((MaterialButton) rootView, Icons.START_ACTION, rootView.getResources().getDimension(R.dimen.button_action_panel_padding_bottom));
            fab.setOnClickListener(mClickCallbackOne);
            FontAwesomeIcon plusIcon = Icons.PLUS;
            CompoundDrawableHelper.setButtonIcon(fab, plusIcon, null);
            actionButton.setOnClickListener(mClickCallbackFour);
            ((MaterialButton) dividerView).setOnClickListener(mClickCallbackThree);
            CompoundDrawableHelper.setButtonIcon((MaterialButton) dividerView, Icons.RESET, dividerView.getResources().getDimension(R.dimen.button_action_panel_padding_bottom));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewUtils.setTextIfChanged(titleView, stateTitle);
            TextViewUtils.setTextIfChanged(actionButton, stateMessage);
            CompoundDrawableHelper.setButtonIcon(actionButton, toggleIcon, null);
            VisibilityBindingAdapter.setChecked((MaterialButton) dividerView, enabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            VisibilityBindingAdapter.setGone(actionButton, stateVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ((MaterialButton) dividerView).setEnabled(changes1);
        }
    }

    /**
     * Only this binding's own flags count, since it has no included bindings to ask.
     */
    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        Q();
    }

    /**
     * Slot 0 is the LiveData E() passes to W as index 0 (state.changes), and slot 1 is the one
     * passed as index 1 (state.enabled). Only fieldId 0 sets a bit and returns true.
     */
    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeState(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }
    public final boolean onChangeState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The cast throws ClassCastException for any LoadingStateListener that is not a
     * FragmentHostActivity. Nothing is re-rendered, because onItemClick reads viewModel at click
     * time.
     */
    @Override
    public final void setCallbacks(LoadingStateListener Callbacks) {
        this.viewModel = (FragmentHostActivity) Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        Q();
    }

    /**
     * 0x8 is in every state mask of E(), so a new or null state re-reads both LiveData values and
     * refreshes every state-driven view.
     */
    @Override
    public final void setState(ToggleViewModel State) {

        this.dataState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(209);
        Q();
    }

    /**
     * Each case copies the field before its null check and does nothing when it is null, so clicks
     * before setState or setCallbacks are ignored.
     */
    @Override
    public final void onItemClick(View view, int id) {
        switch(id) {
            case 4: {
                ToggleViewModel stateVal = dataState;

                boolean hasStateVal = stateVal != null;
                if (hasStateVal) {

                    stateVal.setEnabled(!stateVal.isEnabled());
                }
                break;
            }
            case 2: {
                FragmentHostActivity callbacksVal = viewModel;

                boolean hasCallbacksVal = callbacksVal != null;
                if (hasCallbacksVal) {

                    callbacksVal.showLoading();
                }
                break;
            }
            case 3: {
                FragmentHostActivity callbacksVal = viewModel;

                boolean hasCallbacksVal = callbacksVal != null;
                if (hasCallbacksVal) {

                    callbacksVal.reset();
                }
                break;
            }
            case 1: {
                FragmentHostActivity callbacksVal  = viewModel;

                boolean hasCallbacksVal = callbacksVal != null;
                if (hasCallbacksVal) {

                    callbacksVal.hideLoading();
                }
                break;
            }
        }
    }

    private static Object[] bindChildren(View view) {
        return N0.z_2.N(view, 8, null, sViewsWithIds);
    }
}
