package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ValueListener;
import app.api.InseminationRecord;
import app.db.Model;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.selection.BoundHolder;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;

/**
 * The app's small host and callback objects, one kind each, all holding one captured object:
 * <ul>
 * <li>0, a {@link SelectionFragment}: the list adapter's item listener; hands the item to its onItemStateChanged.</li>
 * <li>1, a {@link RecyclerLoaderFragment}: the selection tracker's item lookup; the item under a touch is the bound
 * item of the row holder there.</li>
 * <li>10, the screen's activity: the host that binding cards start activities from (read as context, activity, host,
 * hostActivity or owner), opening an activity for an entity.</li>
 * <li>11, an {@link ArtificialInseminationFragment}: its barcode handler (read as fragment); a click on the record card
 * handles the record's barcode again.</li>
 * <li>12, the treatment adapter's host fragment, held as drugLoader.</li>
 * <li>13, a listener for intents: the status card's presenter (read as intentListener).</li>
 * <li>Read as handler by the spring animation frame step in {@link DispatchRunnable2}.</li>
 * </ul>
 * Made as {@code new ActivityHost(binding, sourceId)} it is a text-changed callback of a data binding: the text watcher
 * reads the binding from {@link #binding} and hands it the edited text.
 * <p>
 * The fields below are the captured object under the names its users read.
 */
public final class ActivityHost extends ItemDetailsLookup<Long> implements ValueListener {

    public final int kind;
    public final Object target;

    public final Object context;
    public final Object activity;
    public final Object host;
    public final Object hostActivity;
    public final Object owner;
    public final Object fragment;
    public final Object intentListener;
    public final Object binding;
    public final Object handler;

    public ActivityHost(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.context = target;
        this.activity = target;
        this.host = target;
        this.hostActivity = target;
        this.owner = target;
        this.fragment = target;
        this.intentListener = target;
        this.binding = target;
        this.handler = target;
    }

    /** Text-changed callback of a data binding; sourceId is the binding's id for the edited view. */
    public ActivityHost(Object binding, int sourceId) {
        this(sourceId, binding);
    }

    /** Kind 0: an item of the list was clicked. */
    @Override
    public void onValueChanged(int adapterPosition, Object data) {
        ((SelectionFragment) target).onItemStateChanged(adapterPosition, data);
    }

    /** Kind 1: the item under the touch, or null where no bound row is. */
    @Override
    public ItemDetails<Long> getItemDetails(MotionEvent e) {
        RecyclerView recyclerView = ((RecyclerLoaderFragment) target).recyclerView;
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder instanceof BoundHolder) {
            return ((BoundHolder) holder).getBoundItem();
        }
        return null;
    }

    /** Kind 10: starts the intent from the activity, with the id extra of the pig, pen or pig group it is for. */
    public void startForEntity(Intent intent, Model entity) {
        if (entity instanceof Pig) {
            intent.putExtra("nl.leeo.extra.PIG_ID", entity.getId());
        } else if (entity instanceof Pen) {
            intent.putExtra("nl.leeo.extra.PEN_ID", entity.getId());
        } else if (entity instanceof PigGroup) {
            intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", entity.getId());
        }
        ((Activity) target).startActivity(intent);
    }

    /** Kind 10: as {@link #startForEntity}. */
    public void startActivity(Intent intent, Model entity) {
        startForEntity(intent, entity);
    }

    /** Kind 10: as {@link #startForEntity}. */
    public void openActivity(Intent intent, Model entity) {
        startForEntity(intent, entity);
    }

    /** Kind 11: handles the record's barcode again, as a scan of it (a code several ejaculates share opens their list). */
    public void onRecordClicked(InseminationRecord record) {
        String barcode = record != null ? record.semenBarcode : null;
        if (barcode != null) {
            ((ArtificialInseminationFragment) fragment).handleBarcode(barcode);
        }
    }

    /** The same for the insemination form's record, whose semen barcode is an observable field. */
    public void onRecordClicked(app.farm.InseminationRecord record) {
        String barcode = record != null ? record.semenBarcode.get() : null;
        if (barcode != null) {
            ((ArtificialInseminationFragment) fragment).handleBarcode(barcode);
        }
    }

    /**
     * Kind 12: a drug row's card or its button was clicked; the host fragment starts the drug package scan, whose
     * result fills the first empty entry (as the fragments' scan launchers do).
     */
    public void onItemClick(app.farm.DrugEntryForm entry) {
        new app.ui4.ResourceLabels((androidx.fragment.app.Fragment) fragment).initiateScan();
    }
}
