/*
 * Drives a scale's read-weight row from four LiveData values of the item. The setters and
 * setVariable record dirty bits and request a rebind, and LiveData changes reach onFieldChange
 * through the registrations made in each pass. executeBindings reads the values to set the weight
 * highlight, the status label and whether the divider is clickable. The divider's click handler
 * then acts on the item's reading observer and its timer.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.WeightChartBinder;
import app.pigs.RemainingSecondsTimer;
import app.pigs.SowCardViewModel2;
import app.ui.holder.Reloadable;
import app.weight.filter.ReadWeightObserver;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.BalanceFeederFragment;
import eu.renrinex.android.widget.RippleView;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

/**
 * Implementation of partial_read_weight (the scale card's read weight row): the live weight (statusView, highlighted
 * while unstable), the reader's status label (hintView) and the divider, which starts the reader (status 0) or the
 * reading (status 2) and clears a running timer. Local fields: 0 state, 1 weight, 2 stable, 3 timer. Dirty bits:
 * 0x1-0x8 those fields, 0x10 item, 0x20 presenter, 0x40 full rebind. The type-the-weight button hands over to the
 * presenter's typed weight.
 */
public final class FeederStatusBindingImpl extends FeederStatusBinding {
    private long dirtyFlags = -1L;

    public FeederStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
    }

    private FeederStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, a RippleView passed as actionButton. Slot 12, the
        // type-the-weight button, is read below and is not a field of the base.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[5], (TextView) bindings[8], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (RippleView) bindings[0],
                (View) bindings[10], (TextView) bindings[9], (ImageView) bindings[1]);
        this.actionButton.setTag(null);
        this.statusView.setTag(null);
        this.hintView.setTag(null);
        this.divider.setTag(null);
        // the type-the-weight button: the presenter stops reading and takes a weight typed by hand (Reloadable.refresh)
        View typeWeight = (View) bindings[12];
        // The listener is set only when slot 12 holds a view. The presenter is read at click time,
        // so a later setPresenter still takes effect.
        if (typeWeight != null) {
            typeWeight.setTag(null);
            typeWeight.setOnClickListener(v -> {
                if (this.mPresenter != null) {
                    this.mPresenter.refresh();
                }
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(SowCardViewModel2 item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(Reloadable presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    /** The feeder balance screen passes itself as the presenter and its scale card as the item. */
    @Override
    public void setItem(BalanceFeederFragment item) {
        // The cast requires the fragment to implement Reloadable; otherwise it throws
        // ClassCastException.
        setPresenter((Reloadable) item);
    }

    @Override
    public void setPresenter(SowCardViewModel2 presenter) {
        // The card view model that arrives here is stored as the item, through the setter that
        // sets bit 0x10.
        setItem(presenter);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 68 is the presenter and id 151 the item; any other id returns false.
        if (68 == variableId) {
            setPresenter((Reloadable) variable);
        } else if (151 == variableId) {
            setItem((SowCardViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local ids 0 to 3 are registered. For example, id 1 (the weight) sets bit 1L << 1 =
        // 0x2, and the next pass re-reads every value.
        if (localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x5F covers the four LiveData bits, the item bit 0x10 and the full-rebind bit 0x40, but
        // not the presenter bit 0x20. After only setPresenter, flags are 0x20, and 0x20 & 0x5F =
        // 0, so the views keep their state.
        if ((flags & 0x5FL) == 0L) {
            return;
        }
        SowCardViewModel2 item = this.mItem;
        LiveData stateData = item != null ? item.sowIdLiveData : null;
        LiveData weightData = item != null ? item.sowWeightLiveData : null;
        LiveData stableData = item != null ? item.sowBirthLiveData : null;
        LiveData timerData = item != null ? item.timerLiveData : null;
        // Registering again on each pass moves the observers to the current item's LiveData, or
        // drops them when the item is null.
        updateLiveDataRegistration(0, stateData);
        updateLiveDataRegistration(1, weightData);
        updateLiveDataRegistration(2, stableData);
        updateLiveDataRegistration(3, timerData);
        // A missing item or value unboxes to 0, so a row without data behaves as status 0.
        int status = safeUnbox(stateData != null ? (Integer) stateData.getValue() : null);
        Integer weight = weightData != null ? (Integer) weightData.getValue() : null;
        Boolean stable = stableData != null ? (Boolean) stableData.getValue() : null;
        Object timer = timerData != null ? timerData.getValue() : null;
        // A null stable value unboxes to false, so the weight stays highlighted until stability is
        // reported as true.
        WeightChartBinder.setWeightTextHighlight(this.statusView, weight, !safeUnbox(stable));
        Context context = getRoot().getContext();
        CharSequence statusLabel = null;
        // A running timer takes priority over any status. Status 0 shows the active reader's
        // subtitle only when more than one scale is known, and otherwise the plain label. Status 1
        // shows the reader's subtitle. Status 3 shows its label only while a weight is present and
        // not stable. Every other case clears the text.
        if (timer != null) {
            statusLabel = context.getText(R.string.item_status_label_3);
        } else if (status == 0) {
            ScaleReader reader = ScaleManager.getKnownDevices(context).size() > 1 ? ScaleManager.getActiveReader(context) : null;
            CharSequence subtitle = reader != null ? reader.getSubtitle(context) : null;
            statusLabel = subtitle != null && subtitle.length() > 0
                    ? context.getString(R.string.item_status_label_2, subtitle) : context.getText(R.string.item_status_label);
        } else if (status == 1) {
            ScaleReader reader = ScaleManager.getActiveReader(context);
            statusLabel = reader != null ? reader.getSubtitle(context) : null;
        } else if (status == 3 && weight != null && stable != null && !stable) {
            statusLabel = context.getText(R.string.item_status_label_4);
        }
        TextViewBindingAdapter.setText(this.hintView, statusLabel);
        // The divider is clickable for status 0, or for status 2 or 3 while a timer runs.
        boolean dividerClickable = status == 0 || (status == 2 || status == 3) && timer != null;
        // The listener is replaced or removed on every pass, so clickability follows the latest
        // status and timer.
        this.divider.setFocusable(dividerClickable);
        this.divider.setOnClickListener(dividerClickable ? v -> onDividerClick() : null);
        this.divider.setClickable(dividerClickable);
    }

    /** Status 0 restarts the observer's reader, status 2 starts reading; a running timer is then cancelled. */
    private void onDividerClick() {
        SowCardViewModel2 item = this.mItem;
        // Nothing happens unless the item, its status LiveData and its reading observer are all
        // present.
        if (item == null || item.sowIdLiveData == null || item.readingState == null) {
            return;
        }
        Integer status = item.sowIdLiveData.getValue();
        ReadWeightObserver observer = item.readingState;
        // Status 3, which is clickable only while a timer runs, matches neither branch and reaches
        // only the timer step below.
        if (status != null && status == 0) {
            ScaleReader reader = observer.getReader();
            if (reader != null) {
                // The reader restarts with the observer's current reading flag passed on
                // unchanged.
                observer.startReader(reader, observer.isReading());
            }
        } else if (status != null && status == 2) {
            observer.startReading();
        }
        MutableLiveData<RemainingSecondsTimer> timerData = item.timerLiveData;
        RemainingSecondsTimer timer = timerData.getValue();
        if (timer != null) {
            Integer seconds = timer.secondsLeft.getValue();
            // A timer whose remaining seconds are unknown or above zero is cancelled and cleared,
            // which removes the timer label on the next pass. A timer at zero seconds is left in
            // place.
            if (seconds == null || seconds > 0) {
                timer.cancel();
                timerData.setValue(null);
            }
        }
    }
}
