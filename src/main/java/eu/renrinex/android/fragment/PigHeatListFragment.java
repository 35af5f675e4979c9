/*
 * Shows the heat records of a single pig in a cursor-backed list. createDataSource limits the
 * PIG_HEATS table to rows whose pigId equals the PIG_ID long argument, and onViewCreated sets the
 * empty-list message. onCreateView adds a header icon only on tall screens.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.RecyclerContainerBinding;

import app.ui2.RecyclerLoaderFragment;

import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import app.pig2.DatabaseTables;


import adapter.CursorItemAdapter;

import eu.renrinex.android.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

public class PigHeatListFragment extends RecyclerLoaderFragment {
    public PigHeatListFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An adapter that is already set is kept rather than replaced.
        if (this.adapter == null) {
            this.setAdapter(new CursorItemAdapter(this.getActivity(), null, 9));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerContainerBinding binding = (RecyclerContainerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pig_heat_list, container, false);
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        // Only screens taller than 500 dp get the icon below the header text. The padding uses
        // unit 1, which is TypedValue.COMPLEX_UNIT_DIP, so 24 dp becomes 48 px at density 2.0.
        if (this.getResources().getConfiguration().screenHeightDp > 500) {
            Drawable drawable = this.requireContext().getDrawable(R.drawable.ic_bull_head_outline_24);
            TextView view = binding.headerText;
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            view.setCompoundDrawablePadding((int) TypedValue.applyDimension(1, 24.0F, this.getResources().getDisplayMetrics()));
        }

        return binding.getRoot();
    }

    @Override
    public final FieldRules createDataSource(Bundle args) {
        QueryBuilder pigHeats = DatabaseTables.PIG_HEATS;
        // Filters the pigHeats table on its pigId column.
        SqlFilter filter = new SqlFilter("pigHeats", "pigId");
        filter.equalToValue(this.getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
        return pigHeats.having(new SqlFilter[]{filter});
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setEmptyTextResource(R.string.no_pig_heats_were_found);
    }
}
