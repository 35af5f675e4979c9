/*
 * ListAdapter over LabeledItem rows in two modes fixed by the constructor. Mode 0 shows entry
 * headers, room headers and bucket selections; mode 1 shows entry headers and room-name rows.
 * getItemViewType maps each item's class to 1, 2 or 3, and onCreateViewHolder builds the matching
 * holder. Binding checks the holder and item types again and does nothing when they do not match.
 * A RowsRefreshCallback on this adapter is registered with the ToggleViewModel in mode 0, or with
 * the DrawerScreen in mode 1, only while the adapter is attached. Items of any other class get
 * type -1, and creating a holder for that type throws IllegalStateException.
 */
package adapter;

import app.ui.binding.ImageTextBinding;
import app.ui.binding.QuantityTextBinding;
import app.ui.binding.RoomWizardListItem;
import app.ui.binding.SummaryBinding5;
import app.ui2.ActionClickListener4;
import app.ui4.ClientUtils;
import app.ui4.DrawerScreen;
import app.ui4.FormViewModel;
import app.ui4.ToggleViewModel;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabeledItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.ReviewRoomNamesFragment;

import java.lang.ref.WeakReference;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import eu.renrinex.android.R;

public final class NamesListAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * 0 or 1; any other value takes the mode-1 paths.
     */
    public final int adapterType;
    /**
     * A RowsRefreshCallback tied to this adapter, added and removed in the attach and detach
     * hooks.
     */
    public final Observable.OnPropertyChangedCallback callback;
    public final FormViewModel feedingBagHost;
    /**
     * In mode 0, the ToggleViewModel, which is both the callback host and the listener for bucket
     * rows. In mode 1, a WeakReference to the fragment that is only checked against null.
     */
    public final Object fragmentRef;
    /**
     * Shared room model: the callback host in mode 1, and the model bound into room headers and
     * room-name rows.
     */
    public final DrawerScreen roomHost;

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Mode 0 observes the ToggleViewModel and mode 1 the room model; the detach hook must
        // remove the callback from the same object.
        switch (this.adapterType) {
            case 0:
                ((ToggleViewModel) this.fragmentRef).addOnPropertyChangedCallback(this.callback);
                return;
            default:
                this.roomHost.addOnPropertyChangedCallback(this.callback);
                return;
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerHolder, int i) {
        switch (this.adapterType) {
            case 0:
                bindItem(recyclerHolder, i);
                return;
            default:
                // Mode-1 holders extend BaseViewHolder, not BaseRowHolder as in mode 0.
                BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerHolder;
                LabeledItem labeledItem = (LabeledItem) getItem(i);
                int itemViewType = this.getItemViewType(i);
                if (itemViewType != 1) {
                    // Room names are bound by hand: the room is set on the binding, dirty flag 32
                    // is raised under the binding's lock, property 158 is notified and a rebind is
                    // requested.
                    if (itemViewType == 2 && baseViewHolder instanceof RoomNameHolder && labeledItem instanceof LabelBuilder) {
                        RoomNameHolder roomNameHolder = (RoomNameHolder) baseViewHolder;
                        LabelBuilder room = (LabelBuilder) labeledItem;
                        RoomWizardListItem roomWizardListItem = roomNameHolder.binding;
                        roomWizardListItem.room = room;
                        synchronized (roomWizardListItem) {
                            roomWizardListItem.dirtyFlags |= 32;
                        }
                        roomWizardListItem.notifyPropertyChanged(158);
                        roomWizardListItem.requestRebind();
                        // Always true for a mode-1 adapter, because its fragmentRef is a
                        // WeakReference set in the constructor.
                        if (roomNameHolder.adapter.fragmentRef != null) {
                            roomNameHolder.binding.getRoot().setOnClickListener(new ActionClickListener4(roomNameHolder, 14, room));
                        }
                    }
                } else if (baseViewHolder instanceof SimpleRowHolder && labeledItem instanceof EntryListModel) {
                    SimpleRowHolder simpleRowHolder = (SimpleRowHolder) baseViewHolder;
                    EntryListModel entryListModel = (EntryListModel) labeledItem;

                    // Entry header rows only receive the entry as formatter and get no click
                    // handling.
                    simpleRowHolder.binding.setFormatter(entryListModel);
                    return;
                }
                return;
        }
    }

    /**
     * Mode-0 binding handles type 3 bucket selections, type 2 room headers and type 1 entry
     * headers. If the holder or item class does not match, the row is left unbound.
     */
    private final void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerHolder, int i) {
        BaseRowHolder baseRowHolder = (BaseRowHolder) recyclerHolder;
        LabeledItem labeledItem = (LabeledItem) getItem(i);
        int itemViewType = this.getItemViewType(i);
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                if (itemViewType == 3 && baseRowHolder instanceof ItemRowHolder && labeledItem instanceof BucketSelection) {
                    ItemRowHolder itemRowHolder = (ItemRowHolder) baseRowHolder;
                    BucketSelection bucketSelection = (BucketSelection) labeledItem;
                    ImageTextBinding b = itemRowHolder.binding;
                    b.setItem(bucketSelection);
                }
            } else if (baseRowHolder instanceof RoomHolder && labeledItem instanceof LabelBuilder) {
                ((RoomHolder) baseRowHolder).setRoom((LabelBuilder) labeledItem);
            }
        } else if (baseRowHolder instanceof ButtonRowHolder && labeledItem instanceof EntryListModel) {
            ButtonRowHolder buttonRowHolder = (ButtonRowHolder) baseRowHolder;
            EntryListModel pigComment = (EntryListModel) labeledItem;

            buttonRowHolder.binding.setFormatter(pigComment);
            return;
        }
    }

    /**
     * Must remove the callback from the same object the attach hook used, or that object keeps a
     * reference to this adapter.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.adapterType) {
            case 0:
                ((ToggleViewModel) this.fragmentRef).removeOnPropertyChangedCallback(this.callback);
                return;
            default:
                this.roomHost.removeOnPropertyChangedCallback(this.callback);
                return;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder recyclerHolder;
        switch (this.adapterType) {
            case 0:
                return createHolder(viewGroup, i);
            default:
                // Mode 1 handles only types 1 and 2. Any other type, such as -1 for an item that
                // is neither a LabelBuilder nor an EntryListModel, throws.
                if (i != 1) {
                    if (i != 2) {
                        throw new IllegalStateException(ClientUtils.formatWithInt(i, "Unimplemented item view type: "));
                    }
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    RoomWizardListItem binding = (RoomWizardListItem) DataBindingUtil.inflate(inflater, R.layout.room_wizard_list_item, viewGroup, false);
                    DrawerScreen roomListModel = this.roomHost;
                    // The room model is registered on the binding as observable 0 and set as its
                    // view model by hand, with dirty flag 1 raised and property 159 notified, so
                    // every room-name row follows the one shared room model.
                    binding.updateRegistration(0, roomListModel);
                    binding.viewModel = roomListModel;
                    synchronized (binding) {
                        binding.dirtyFlags |= 1;
                    }
                    binding.notifyPropertyChanged(159);
                    binding.requestRebind();
                    recyclerHolder = new RoomNameHolder(this, binding);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    // The type-1 header uses the same layout and FormViewModel label as mode 0's
                    // ButtonRowHolder, but is wrapped in a SimpleRowHolder.
                    QuantityTextBinding binding = (QuantityTextBinding) DataBindingUtil.inflate(inflater, R.layout.barn_wizard_list_header, viewGroup, false);
                    FormViewModel formViewModel = this.feedingBagHost;
                    binding.setLabel(formViewModel);
                    recyclerHolder = new SimpleRowHolder(binding);
                }
                return recyclerHolder;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (this.adapterType) {
            case 0:
                LabeledItem item = (LabeledItem) getItem(i);
                // Example: a BucketSelection gives 3, a LabelBuilder 2, an EntryListModel 1, and
                // anything else -1.
                return item instanceof BucketSelection ? 3 : item instanceof LabelBuilder ? 2 : item instanceof EntryListModel ? 1 : -1;
            default:
                LabeledItem item1 = (LabeledItem) getItem(i);

                // Without the BucketSelection check, mode 1 only returns 2, 1 or -1.
                return item1 instanceof LabelBuilder ? 2 : item1 instanceof EntryListModel ? 1 : -1;
        }
    }

    /**
     * Mode-0 holder creation. Type 3 inflates the bucket-selection item with the ToggleViewModel
     * as listener. Type 2 inflates a room header bound to the room model. Type 1 inflates an entry
     * header bound to the FormViewModel. Any other type throws.
     */
    private final androidx.recyclerview.widget.RecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        BaseRowHolder rowHolder;
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    throw new IllegalStateException(ClientUtils.formatWithInt(viewType, "Unimplemented item view type: "));
                } else {
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    ImageTextBinding binding = (ImageTextBinding) DataBindingUtil.inflate(inflater, R.layout.pen_wizard_list_item, viewGroup, false);
                    ToggleViewModel pickBucketLabelListModel = (ToggleViewModel) this.fragmentRef;
                    binding.setListener(pickBucketLabelListModel);
                    rowHolder = new ItemRowHolder(binding);
                }
            } else {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                SummaryBinding5 binding = (SummaryBinding5) DataBindingUtil.inflate(inflater, R.layout.room_wizard_list_header, viewGroup, false);
                binding.setSummaryModel(this.roomHost);
                rowHolder = new RoomHolder(binding);
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            QuantityTextBinding binding = (QuantityTextBinding) DataBindingUtil.inflate(inflater, R.layout.barn_wizard_list_header, viewGroup, false);
            FormViewModel formViewModel = this.feedingBagHost;
            binding.setLabel(formViewModel);
            rowHolder = new ButtonRowHolder(binding);
        }
        return rowHolder;
    }

    /**
     * Mode 1: the fragment is held only weakly; each mode has its own DiffCallback and
     * RowsRefreshCallback.
     */
    public NamesListAdapter(FormViewModel host, DrawerScreen roomListModel, ReviewRoomNamesFragment fragment) {
        super(new DiffCallback(15));
        this.adapterType = 1;
        this.callback = new RowsRefreshCallback(this);
        this.feedingBagHost = host;
        this.roomHost = roomListModel;
        this.fragmentRef = new WeakReference(fragment);
    }

    public NamesListAdapter(final FormViewModel host, final DrawerScreen roomListModel, final ToggleViewModel pickBucketLabelListModel) {
        // Mode 0 stores the ToggleViewModel itself in fragmentRef; the attach hooks and bucket
        // rows cast it back.
        super(new DiffCallback(14));
        this.adapterType = 0;
        this.callback = new RowsRefreshCallback(this);
        this.feedingBagHost = host;
        this.roomHost = roomListModel;
        this.fragmentRef = pickBucketLabelListModel;
    }

    /** Redraws the row at position after its item changed in place. */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
