/*
 * Cursor-backed adapter whose one viewType, fixed by the constructor, picks the layout and holder
 * for every row. Each constructor also stores in source what rows of that type need: a shared
 * Event or Note model for types 0 and 1, the current-pen LiveData for type 2, the pen-list view
 * model for type 3, or a lazy layout inflater for type 4. Event and note rows are bound here by
 * refilling the shared model from the cursor. Every other type falls through to the base class
 * binding.
 */
package adapter;

import app.model.Event;
import app.model.Note;
import app.model.state.PenListViewModel;
import app.ui.binding.BaseDetailBinding;
import app.ui.binding.ProgressCardBinding3;
import app.ui.binding.InfoRowBinding;
import app.ui.binding.QuadTextBinding;


import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class MultiTypeAdapter3 extends CursorRecyclerAdapter {
    public final int viewType;
    public final Object source;

    /**
     * Always type 2, pairing the round-up pen layout with the given LiveData.
     */
    public MultiTypeAdapter3(Context context, androidx.lifecycle.MutableLiveData currentPen) {
        super(context, null);
        this.viewType = 2;
        this.source = currentPen;
    }

    public MultiTypeAdapter3(Context context, int i) {
        super(context, null);
        this.viewType = i;
        // Values other than 1 and 4 get an Event model, so type 0 lists are built with this
        // constructor.
        switch (i) {
            case 1:
                this.source = new Note();
                return;
            case 4:
                BaseWeightFragment weightFragment = new BaseWeightFragment(context, 3);
                // Wraps the weight fragment object in a Kotlin lazy value; the default branch of
                // onCreateViewHolder reads that value as a LayoutInflater.
                this.source = kotlin.LazyKt.lazy(weightFragment);
                return;
            default:
                this.source = new Event();
                return;
        }
    }

    public MultiTypeAdapter3(Context context, PenListViewModel viewModel) {
        super(context, null);
        this.viewType = 3;
        this.source = viewModel;
    }

    @Override
    public void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Cursor cursor, long id, int position) {
        switch (this.viewType) {
            // One model object serves all rows: it is refilled from the cursor and bound at once,
            // so a holder must read what it needs during bind and keep no reference to it.
            case 0:
                ObservationHolder observationHolder = (ObservationHolder) holder;
                Event event = (Event) this.source;
                event.loadFromCursor(cursor);
                observationHolder.bind(event, position);
                return;
            case 1:
                NotificationHolder notificationHolder = (NotificationHolder) holder;
                Note note = (Note) this.source;
                note.loadFromCursor(cursor);
                notificationHolder.bind(note, position);
                return;
            default:
                super.bindItem(holder, cursor, id, position);
                return;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = this.context;
        switch (this.viewType) {
            case 0:
                QuadTextBinding binding = (QuadTextBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.event_list_item, viewGroup, false);
                binding.setLifecycleOwner(this.owner);
                return new ObservationHolder(binding);
            case 1:
                QuadTextBinding binding2 = (QuadTextBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.event_list_item, viewGroup, false);
                binding2.setLifecycleOwner(this.owner);
                // Notification rows reuse the event layout but remove both count labels (8 is
                // View.GONE).
                binding2.firstLabel.setVisibility(8);
                binding2.secondLabel.setVisibility(8);
                NotificationHolder notificationHolder = new NotificationHolder(binding2.getRoot());
                notificationHolder.binding = binding2;
                return notificationHolder;
            case 2:
                ProgressCardBinding3 inflate = (ProgressCardBinding3) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_round_up_pen, viewGroup, false);
                inflate.setLifecycleOwner(this.owner);
                return new CursorRowBinder(this, inflate);
            case 3:
                InfoRowBinding inflate2 = (InfoRowBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_round_up_room, viewGroup, false);
                inflate2.setLifecycleOwner(this.owner);
                return new RowBinder(this, inflate2);
            // Any type other than 0 to 3 needs source to be the Lazy set up for type 4; any other
            // source fails the cast.
            default:
                // The layout inflater is created lazily on first use.
                Object value = ((kotlin.Lazy) this.source).getValue();
                BaseDetailBinding detail = (BaseDetailBinding) DataBindingUtil.inflate((LayoutInflater) value, R.layout.list_item_weaned_sow, viewGroup, false);
                detail.setLifecycleOwner(this.owner);
                return new FieldCursorViewHolder(detail);
        }
    }
}
