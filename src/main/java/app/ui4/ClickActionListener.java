/*
 * A single click listener class serves several unrelated widgets. The mode decides what instance
 * is cast to and how attr and payload are passed on. Modes 0, 1 and the default forward to a
 * callback when one is set. Modes 2 and 3 report a chosen bag or bucket to their fragment. Mode 4
 * removes an item from its parent list and notifies the adapter. Because every cast depends on the
 * mode, callers must pair each mode with matching instance and payload types, or the click throws
 * ClassCastException.
 */
package app.ui4;

import app.farm.DrugEntryForm;
import app.pigs.FeedWeightState;
import app.pigs.FeedingBag;
import app.pigs.FeedingBucket;
import adapter.CursorRecyclerAdapter;
import adapter.SelectableListAdapter;
import adapter.UnitsAdapter;
import app.ui2.CallbackAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import eu.renrinex.android.fragment.FeedRegistrationSelectBucketFragment;
import eu.renrinex.android.fragment.FeedRegistrationSelectFeedingBagFragment;

public final class ClickActionListener implements View.OnClickListener {
    // Selects which of the click behaviours below this listener performs
    public final int mode;
    /**
     * attr is passed on as a dialog button index or as an adapter position, depending on the mode.
     */
    public final int attr;
    public final Object instance;
    public final Object payload;

    public ClickActionListener(Object instance, int attr, Object payload, int mode) {
        this.mode = mode;
        this.instance = instance;
        this.attr = attr;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // In mode 0, attr goes to the listener as the button that was pressed. With no
                // listener set, the dialog is simply dismissed.
                com.google.android.material.datepicker.d_2 dialogHolder = (com.google.android.material.datepicker.d_2) this.instance;
                DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) this.payload;
                if (onClickListener != null) {
                    onClickListener.onClick((Dialog) dialogHolder.d, this.attr);
                    return;
                } else {
                    ((Dialog) dialogHolder.d).dismiss();
                    return;
                }
            case 1:
                CursorRecyclerAdapter cursorRecyclerAdapter = (CursorRecyclerAdapter) this.instance;
                if (cursorRecyclerAdapter.clickListener != null) {
                    cursorRecyclerAdapter.clickListener.onValueChanged(this.attr, (Long) this.payload);
                    return;
                }
                return;
            case 2:
                ((FeedRegistrationSelectFeedingBagFragment) this.instance).onValueChanged(this.attr, (FeedingBag) this.payload);
                return;
            case 3:
                ((FeedRegistrationSelectBucketFragment) this.instance).onValueChanged(this.attr, (FeedingBucket) this.payload);
                return;
            case 4:
                FeedWeightState feedWeightState = (FeedWeightState) this.instance;
                // The item is removed before notifying, so attr must be the row position it held.
                // For example, attr 2 reports one row removed at position 2.
                feedWeightState.parent.items.remove(feedWeightState);
                ((UnitsAdapter) this.payload).notifyItemRangeRemoved(this.attr, 1);
                return;
            default:
                CallbackAdapter callbackAdapter = ((SelectableListAdapter) this.instance).clickListener;
                if (callbackAdapter != null) {
                    callbackAdapter.onValueChanged(this.attr, (DrugEntryForm) this.payload);
                    return;
                }
                return;
        }
    }

    /**
     * This constructor takes payload before attr. That gives a second signature, but the fields
     * end up the same as with the first constructor.
     */
    public ClickActionListener(Object instance, Object payload, int attr, int mode) {
        this.mode = mode;
        this.instance = instance;
        this.payload = payload;
        this.attr = attr;
    }
}
