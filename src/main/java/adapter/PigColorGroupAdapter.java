/*
 * Supplies the rows of the color group setup list from a view model. With no groups it shows an
 * empty placeholder followed by an add card; otherwise it shows only an add card, and only while
 * an unused group name remains. The observer is added as a list-change callback on the groups list
 * when the adapter attaches to a RecyclerView and removed on detach.
 */
package adapter;

import app.pigs.PigGroupViewModel2;
import app.ui.binding.FrameBinding;
import app.ui.binding.SummaryCardBinding2;
import app.ui4.ActivityClickHandler;

import eu.renrinex.android.fragment.PigColorGroupConfigureFragment;


import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigColorGroupAdapter extends RecyclerView.Adapter {
    public final PigGroupViewModel2 viewModel;
    public final PigColorGroupConfigureFragment fragment;
    public final N0.y observer;

    public PigColorGroupAdapter(PigGroupViewModel2 viewModel, PigColorGroupConfigureFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.observer = new N0.y(this, 2);
    }

    /**
     * Empty groups give 2 rows; otherwise there is 1 row when nextUnusedGroupName returns a name
     * and 0 when it returns null.
     */
    @Override
    public final int getItemCount() {
        PigGroupViewModel2 pigGroupViewModel2 = this.viewModel;
        if (pigGroupViewModel2.groups.isEmpty()) {
            return 2;
        }
        return pigGroupViewModel2.nextUnusedGroupName() != null ? 1 : 0;
    }

    /**
     * Only position 0 in the empty state is type 1, the placeholder; every other row, including
     * position 1 there, is the type 0 add card.
     */
    @Override
    public final int getItemViewType(int i) {
        PigGroupViewModel2 pigGroupViewModel2 = this.viewModel;
        return (pigGroupViewModel2.groups.isEmpty() && i == 0) ? 1 : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.viewModel.groups.addOnListChangedCallback(this.observer);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerHolder, int i) {
        ItemHolder2 holder = (ItemHolder2) recyclerHolder;
        ViewDataBinding viewDataBinding = holder.binding;
        // Only add-card bindings get the view model and a click handler; placeholder rows are left
        // as inflated.
        if (viewDataBinding instanceof SummaryCardBinding2) {
            ((SummaryCardBinding2) viewDataBinding).setItem(this.viewModel);
            holder.itemView.setOnClickListener(new ActivityClickHandler(15, this));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ViewDataBinding viewDataBinding = null;
        // Any view type other than 0 or 1 throws IllegalStateException naming the type.
        if (i == 0) {
            SummaryCardBinding2 summaryCardBinding2 = (SummaryCardBinding2) DataBindingUtil.inflate(from, R.layout.list_item_add_color_group, viewGroup, false);
            viewDataBinding = summaryCardBinding2;
            summaryCardBinding2.setItem(this.viewModel);
        } else if (i != 1) {
            throw new IllegalStateException(("ViewType not implemented: " + i).toString());
        } else {
            FrameBinding inflate = (FrameBinding) DataBindingUtil.inflate(from, R.layout.list_item_color_group_empty, viewGroup, false);
            viewDataBinding = inflate;
        }
        return new ItemHolder2(viewDataBinding);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.viewModel.groups.removeOnListChangedCallback(this.observer);
    }
}
