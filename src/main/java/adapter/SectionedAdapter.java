/*
 * List adapter with one view type fixed at construction: 0 shows events, 1 shows notes and any
 * other value shows pig groups. The same type picks the diff callback given to the base class. The
 * first list is submitted at once, and later lists passed to submitList are diffed by the base
 * class before rows update.
 */
package adapter;

import app.model.Event;
import app.model.Note;
import app.model.PigGroup;
import app.pigs.ParentViewModel;
import app.ui.binding.PigCountsBinding;
import app.ui.binding.QuadTextBinding;


import java.util.ArrayList;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class SectionedAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final int viewType;
    public final androidx.lifecycle.LifecycleOwner owner;

    public SectionedAdapter(androidx.lifecycle.LifecycleOwner owner, ArrayList arrayList, int viewType) {
        super((viewType == 1 ? new DiffCallback(10) : viewType == 2 ? new DiffCallback(12) : new DiffCallback(6)));
        this.viewType = viewType;
        this.owner = owner;
        submitList(arrayList);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            // Each item is its own object here, so event and note rows bind the item directly
            // rather than a shared model refilled per row.
            case 0:
                ((ObservationHolder) holder).bind((Event) getItem(i), i);
                return;
            case 1:
                ((NotificationHolder) holder).bind((Note) getItem(i), i);
                return;
            default:
                SelectionHolder selectionHolder = (SelectionHolder) holder;
                PigGroup pigGroup = (PigGroup) getItem(i);
                // Position and group id form the selection key, and the row's view model is
                // pointed at this group before the label shows its name.
                selectionHolder.selector = new app.selection.BoundItem(i, pigGroup.getId());
                ParentViewModel parentViewModel = selectionHolder.selectionState;
                parentViewModel.parent = pigGroup;
                parentViewModel.applyParent(pigGroup);
                PigCountsBinding pigCountsBinding = selectionHolder.binding;
                pigCountsBinding.setLabelText(pigGroup.getName());
                return;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.owner;
        switch (this.viewType) {
            // Event and note rows are built as in MultiTypeAdapter3, and notes reuse the event
            // layout with both count labels removed (8 is View.GONE).
            case 0:
                QuadTextBinding binding = (QuadTextBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.event_list_item, viewGroup, false);
                binding.setLifecycleOwner(lifecycleOwner);
                return new ObservationHolder(binding);
            case 1:
                QuadTextBinding binding2 = (QuadTextBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.event_list_item, viewGroup, false);
                binding2.setLifecycleOwner(lifecycleOwner);
                binding2.firstLabel.setVisibility(8);
                binding2.secondLabel.setVisibility(8);
                NotificationHolder notificationHolder = new NotificationHolder(binding2.getRoot());
                notificationHolder.binding = binding2;
                return notificationHolder;
            default:
                // Any other type uses the pig collection layout with a SelectionHolder.
                PigCountsBinding binding3 = (PigCountsBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.list_item_pig_collection, viewGroup, false);
                binding3.setLifecycleOwner(lifecycleOwner);
                return new SelectionHolder(binding3);
        }
    }
}
