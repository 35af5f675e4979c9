/*
 * Backs a RecyclerView whose rows all share one layout, chosen by the viewType field fixed at
 * construction rather than by the type RecyclerView passes in. onCreateViewHolder inflates the
 * matching data-binding layout and holder class. onBindViewHolder casts the holder and the list
 * item to the types that value expects, so items submitted through setItems must match the
 * adapter's viewType. Types 0 and 1 push the item into a generated binding or view model. The
 * other types fill text views directly and hand the item to the listener on click.
 */
package adapter;

import app.ui.binding.AnimalInfoBinding;
import app.ui.binding.EntryDetailBinding;
import app.ui.binding.EntryDetailBindingImpl;
import app.ui.binding.PenItemBase;
import app.ui.binding.TextRowBinding2;
import app.ui.binding.TwoTextBinding3;

import app.ui2.ActionClickListener4;

import app.api.PigRecord;

import app.bindings.CompoundDrawableHelper;


import app.pigs.LitterSummaryViewModel;

import app.model.Drug;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

import app.databinding.text.DateFormatter;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class MultiTypeAdapter2 extends ListAdapter {

    /**
     * Selects the layout, holder and item class for every row: 0 PigRecord, 1 the value for
     * LitterSummaryViewModel.litterState, 2 BarcodeKey, 3 ScannedItem, and any other value
     * ScanResult.
     */
    public final int viewType;

    /**
     * Handed to the row click handlers for view types 2 and above. A null listener leaves rows without
     * a click handler.
     */
    public Object listener;

    /**
     * Type 0 with DiffCallback(5); no listener is set.
     */
    public MultiTypeAdapter2() {
        super(new DiffCallback(5));
        viewType = 0;
    }

    /**
     * Lets the caller pick both the diff callback and the view type; listener stays null until
     * assigned.
     */
    public MultiTypeAdapter2(final DiffUtil.ItemCallback diffCallback, final int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

    /**
     * Type 1; the listener is stored, but type 1 rows get an ItemClickListener built from the
     * adapter and the position.
     */
    public MultiTypeAdapter2(final ItemActionListener listener) {
        super(new DiffCallback(11));
        viewType = 1;
        this.listener = listener;
    }

    /**
     * Each branch casts both the holder and getItem(position) without checking, so a mismatched
     * item throws ClassCastException. Click handlers capture the position at bind time. The
     * listener field is also read at bind time, so assigning it later only affects rows bound
     * afterwards.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(viewType) {
            case 0: {
                final ItemHolder itemHolder = (ItemHolder) holder;
                final PigRecord pigRecord = (PigRecord) getItem(position);
                EntryDetailBindingImpl binding = (EntryDetailBindingImpl) itemHolder.binding;
                binding.pigRecord = pigRecord;

                // The dirty bit is set under the binding's lock before notifyPropertyChanged and
                // requestRebind schedule the rebind, so the rebind treats pigRecord as changed.
                synchronized(binding) {
                    binding.dirtyFlags |= 2L;
                }

                binding.notifyPropertyChanged(203);
                binding.requestRebind();
                break;
            }
            case 1: {
                final PigHolder pigHolder = (PigHolder) holder;
                LitterSummaryViewModel viewModel = pigHolder.binding.viewModel;

                // onCreateViewHolder always assigns the view model for type 1; checkNotNull throws
                // NullPointerException if it is missing.
                Intrinsics.checkNotNull(viewModel);
                viewModel.litterState.setValue(getItem(position));

                final View.OnClickListener onClickListener = new ItemClickListener(this, position);
                pigHolder.itemView.setOnClickListener(onClickListener);
                break;
            }

            case 2: {
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                BarcodeKey barcodeKey = (BarcodeKey) getItem(position);
                PenItemBase binding = labelViewHolder.binding;
                binding.valueView.setText(barcodeKey.barcode);
                TextView barcode = binding.valueView;
                Intrinsics.checkNotNullExpressionValue(barcode, "barcode");
                CompoundDrawableHelper.applyEndIcon(barcode, null, null, null);
                Object listener = this.listener;

                if(listener!= null) {
                    // Each row type passes its own code to ActionClickListener4: 15 here, 16 for
                    // scanned drugs and 17 for scan results.
                    View.OnClickListener clickListener = new ActionClickListener4(listener, position, barcodeKey, 15);
                    binding.getRoot().setOnClickListener(clickListener);
                }
                break;
            }

            case 3:
                ItemBindingHolder2 itemBindingHolder = (ItemBindingHolder2) holder;
                ScannedItem scannedItem = (ScannedItem) getItem(position);
                TextRowBinding2 rowBinding = itemBindingHolder.binding;
                TextView textView3 = rowBinding.textThird;
                Drug drug = scannedItem.drug;
                // A scanned item without a matched drug shows an empty third line instead of
                // failing.
                textView3.setText(drug != null ? drug.getName() : null);
                TextView textView1 = rowBinding.textFirst;
                String gtin = scannedItem.gtin;
                textView1.setText(gtin);
                TextView textView2 = rowBinding.textSecond;
                String batchNumber = scannedItem.batchNumber;
                textView2.setText(batchNumber);
                View root2 = rowBinding.getRoot();
                Date expiryDate = scannedItem.expiryDate;
                // A missing expiry date clears the fourth line; otherwise DateFormatter renders it
                // with flags 24 in the row's context.
                String formattedExpiryDate = expiryDate != null ? DateFormatter.formatDateWithFlags(root2.getContext(), expiryDate, false, 24) : null;
                rowBinding.textFourth.setText(formattedExpiryDate);

                Object listener3 = this.listener;

                if(listener3 != null) {
                    View.OnClickListener clickListener = new ActionClickListener4(listener3, position, scannedItem, 16);
                    root2.setOnClickListener(clickListener);
                }
                break;
            default: {
                ViewModelHolder viewModelHolder = (ViewModelHolder) holder;
                ScanResult scanResult = (ScanResult) getItem(position);
                TwoTextBinding3 binding = viewModelHolder.binding;
                binding.titleText.setText(scanResult.barcode);

                // The order matters: a pig URL wins even when hasMultipleResults is also set. Only
                // a non-URL scan with several matches gets the multiple-results text, and every
                // other scan gets the third string.
                int res;
                if(scanResult.isPigUrl) {
                    res = 2131887888;
                } else if(scanResult.hasMultipleResults) {
                    res = 2131888268;
                } else {
                    res = 2131887889;
                }

                binding.subtitleText.setText(res);
                // The pig goes to the holder's own view model rather than to the binding, unlike
                // the text fields above.
                viewModelHolder.viewModel.setPig(scanResult.pig);
                Object onItemClickListener = listener;

                if(onItemClickListener != null) {
                    View.OnClickListener onClickListener = new ActionClickListener4(onItemClickListener, position,
                            scanResult, 17);

                    binding.getRoot().setOnClickListener(onClickListener);
                }

                break;
            }
        }
    }

    /**
     * The int argument from RecyclerView is ignored; every holder is built from the viewType
     * field, which keeps the holder type in step with the casts in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        switch(viewType) {
            case 0: {
                final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                final EntryDetailBinding binding = (EntryDetailBinding) DataBindingUtil.inflate(inflater, R.layout.api_recent_treatment_card, viewGroup, false);
                // Only type 0 gives its binding a lifecycle owner; the parent's context must be a
                // LifecycleOwner or this cast throws.
                binding.setLifecycleOwner((LifecycleOwner) viewGroup.getContext());
                return new ItemHolder(this, binding);
            }

            case 1: {
                Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
                final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                AnimalInfoBinding binding = (AnimalInfoBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_color_group, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                // Each type 1 holder gets its own LitterSummaryViewModel, which onBindViewHolder
                // later feeds one item at a time. The dirty bit and the rebind make the binding
                // pick up the new view model.
                binding.viewModel = new LitterSummaryViewModel();

                synchronized(binding) {
                    binding.dirtyFlags |= 4L;
                }

                binding.notifyPropertyChanged(209);
                binding.requestRebind();
                return new PigHolder(binding);
            }
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater layoutInflater2 = LayoutInflater.from(viewGroup.getContext());
                PenItemBase binding2 = (PenItemBase) DataBindingUtil.inflate(layoutInflater2, R.layout.list_item_scanned_barcode, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding2, "inflate(...)");
                return new LabelViewHolder(binding2);

            case 3:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater layoutInflater3 = LayoutInflater.from(viewGroup.getContext());
                TextRowBinding2 binding3 = (TextRowBinding2) DataBindingUtil.inflate(layoutInflater3, R.layout.list_item_scanned_drug, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding3, "inflate(...)");
                return new ItemBindingHolder2(binding3);

            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                final TwoTextBinding3 twoTextBinding3 = (TwoTextBinding3) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_scanned_pig_barcode, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(twoTextBinding3, "inflate(...)");
                return new ViewModelHolder(twoTextBinding3);
        }
    }

    /** Shows the given rows (ListAdapter.submitList); the list diff runs in the background. */
    public final void setItems(java.util.List items) {
        submitList(items);
    }
}
