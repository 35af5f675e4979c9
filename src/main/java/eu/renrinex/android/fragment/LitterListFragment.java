/*
 * Shows the litter of the insemination held in BirthRegistrationViewModel as a cursor-backed
 * ListView. onResume opens a database session and runs loadPigs, which builds the joined pig query
 * and swaps the adapter's cursor. onPause releases that session, and onDestroy drops the cursor.
 * loadPigs therefore relies on loadingHandle having been opened first.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ButtonBindingBase;

import app.ui.ItemClickListener;
import app.ui.SwitchingObserver;

import app.ui2.SyncAwareFragment;
import app.ui2.DispatchingClickListener;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.QueryBuilder;


import app.pig2.DatabaseTables;
import app.pig2.QueryHelpers;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import adapter.PenListAdapter;

import app.pigs.BirthRegistrationViewModel;
import app.model.state.PigsSummaryVM;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class LitterListFragment extends SyncAwareFragment {

    public PenListAdapter litterAdapter;
    /**
     * Opened in each onResume and released in onPause; it is null before the first resume.
     */
    public DatabaseSession loadingHandle;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);

        // Created once per fragment instance and reused by every view created later.
        this.litterAdapter = new PenListAdapter((androidx.appcompat.app.AppCompatActivity) this.getActivity());
        ((PigsSummaryVM) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigsSummaryVM.class))).totalCount.observe(this,
                new SwitchingObserver(3, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButtonBindingBase binding = (ButtonBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_litter_list, container, false);

        View view = binding.getRoot();
        TextView titleText = binding.cardBinding.titleText;
        titleText.setText(this.getString(R.string.litter_list));
        binding.cardBinding.contentContainer.setVisibility(View.VISIBLE);
        binding.cardBinding.emptyContainer.setVisibility(View.GONE);

        ListView listView = binding.cardBinding.listView;
        // Rows fill from the bottom. While the adapter is empty, the list view is hidden and the
        // title view is shown in its place.
        listView.setStackFromBottom(true);
        listView.setEmptyView(titleText);
        listView.setOnItemClickListener((new ItemClickListener(2, this)));
        listView.setAdapter(this.litterAdapter);

        View.OnClickListener clickListener = new DispatchingClickListener(8, this);
        binding.buttonView.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public final void onDestroy() {
        PenListAdapter adapter = this.litterAdapter;

        // Drops the cursor when the fragment is destroyed, so the adapter no longer holds it.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    public final void loadPigs() {
        String[] extraColumns = new String[1];
        BirthRegistrationViewModel viewModel = ((BirthRegistrationViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class)));
        PenListAdapter adapter = this.litterAdapter;
        // The insemination and its sow must already be set on the view model; if either is null,
        // these calls throw NullPointerException.
        Long inseminationId = viewModel.getInsemination().getId();
        long sowPenId = viewModel.getInseminationSow().getPenId();
        DatabaseSession session = this.loadingHandle;
        // Pigs joined with their death observation and pen
        FieldRules query = QueryHelpers.joinObservationTranslations(((QueryBuilder) DatabaseTables.PIGS.newQuery().join("observations", "_id", "pigs", "deathObservationId"))
                .innerJoinEq("pens", "_id", "pigs", "penId"));
        String[] pigColumns = {"_id", "code", "breedRegistryCode", "earTag", "earTagFormat", "formattedEarTag", "sex",
                "deathType", "deathObservationId", "createdAt", "bornOn", "diedOn"};
        QueryBuilder builder = (QueryBuilder) query;
        builder.selectColumns("pigs", false, pigColumns);
        builder.selectColumns("pens", true, "name");
        FieldRules withColumns = builder.addTableColumns(null, false, "weight")
                .addTableColumns(null, false, "defaultObservationTranslations.name AS deathObservationName");
        // Pigs outside the sow's pen are marked as adopted
        extraColumns[0] = "(pigs.penId<>" + sowPenId + ") AS _adoptionSow";
        QueryBuilder finalQuery = withColumns.addColumns(null, false, extraColumns);
        finalQuery.where("inseminationId=?", inseminationId);
        // changeCursor replaces the previous cursor with the new result, which is fetched through
        // the session opened in onResume.
        adapter.changeCursor(finalQuery.orderBy("pigs", "createdAt", 1, false).fetchCursor(session));
        adapter.notifyDataSetChanged();
        View root;
        // The visibility switch is skipped when the fragment has no view yet.
        if ((root = this.getView()) != null) {
            root.findViewById(2131297420).setVisibility(View.VISIBLE);
            root.findViewById(2131298045).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        DatabaseSession session = this.loadingHandle;

        // Relies on onResume having opened the session; release is called without a null check.
        session.release(false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.loadingHandle = DatabaseManager.openSession();
        this.loadPigs();
    }

}
