/*
 * Runs one repeat-touch action chosen by kind, casting the untyped owner and target to the types
 * that kind expects. Kinds 0 and 1 take a DrugAdministrationViewHolder and its CardBinding. When
 * currentData is set and the row's lifecycle is at least RESUMED, they clear focus from the whole
 * view tree, adjust the record's quantity and return true; otherwise they return false. Other
 * kinds take a TeatQuantityFullFragment and a Function0, which is invoked only while the fragment
 * is resumed. The Handler is passed straight to RepeatTouchListener.
 */
package adapter;

import app.farm.DrugEntryForm;
import app.helpers.RepeatTouchListener;
import app.ui.binding.CardBinding;
import eu.renrinex.android.fragment.TeatQuantityFullFragment;

import android.os.Handler;
import kotlin.jvm.functions.Function0;

public final class FocusHandlerTask extends RepeatTouchListener {
    /**
     * Kind 0 passes false to adjustQuantity, kind 1 passes true, and any other value runs the
     * fragment callback.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public FocusHandlerTask(Object owner, Object target, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override // app.helpers.RepeatTouchListener
    public final boolean onRepeatTick() {
        switch (this.kind) {
            case 0: {
                DrugAdministrationViewHolder holder = (DrugAdministrationViewHolder) this.owner;
                // A binding without a lifecycle owner yields a null lifecycle, and the tick then
                // returns false.
                androidx.lifecycle.LifecycleOwner lifecycleOwner = holder.binding.getLifecycleOwner();
                androidx.lifecycle.Lifecycle lifecycle;
                if (lifecycleOwner != null) {
                    lifecycle = lifecycleOwner.getLifecycle();
                } else {
                    lifecycle = null;
                }
                DrugEntryForm record = holder.currentData;
                boolean handled = false;
                // Only react while the row's lifecycle is at least resumed
                if (record != null && lifecycle != null && lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                    ((CardBinding) this.target).getRoot().getRootView().clearFocus();
                    // currentData is read again after focus is cleared and is null-checked before
                    // use.
                    DrugEntryForm current = holder.currentData;
                    if (current != null) {
                        current.adjustQuantity(false);
                    }
                    handled = true;
                }
                return handled;
            }
            case 1: {
                DrugAdministrationViewHolder holder = (DrugAdministrationViewHolder) this.owner;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = holder.binding.getLifecycleOwner();
                androidx.lifecycle.Lifecycle lifecycle;
                if (lifecycleOwner != null) {
                    lifecycle = lifecycleOwner.getLifecycle();
                } else {
                    lifecycle = null;
                }
                boolean handled;
                if (holder.currentData != null && lifecycle != null && lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                    ((CardBinding) this.target).getRoot().getRootView().clearFocus();
                    DrugEntryForm record = holder.currentData;
                    handled = true;
                    if (record != null) {
                        record.adjustQuantity(true);
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default:
                // This is the same resumed check as above, done with isAtLeast; the Function0 must
                // return a Boolean, or the cast throws.
                return ((TeatQuantityFullFragment) this.owner).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
                        ? ((Boolean) ((Function0) this.target).invoke()).booleanValue() : false;
        }
    }
}
