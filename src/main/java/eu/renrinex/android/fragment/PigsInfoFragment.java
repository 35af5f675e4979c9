/*
 * Shows statistics for the pigs selected by an externally set query: head count, boars, sows, and
 * the average, maximum and minimum of the weights joined in by withLatestWeighedOn, plus a weight
 * graph. onCreateView puts an icon beside each figure and wraps a CursorHolder in a GraphLayout
 * for the graph. onResume opens a database session and calls updateStats, which runs one aggregate
 * query and one row query through that session. onPause releases the session. The host must assign
 * queryable before the fragment resumes, otherwise updateStats throws.
 */
package eu.renrinex.android.fragment;

import app.farm.util.JsonHelpers;

import androidx.core.graphics.ColorUtils;

import adapter.CursorHolder;

import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.QueryBuilder;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.GraphView;

import androidx.appcompat.app.AppCompatActivity;

import app.icons2.Icons;

import java.text.NumberFormat;

import app.model.WeightRecord;

import app.pig2.PigQuery2;

import app.ui4.PenReminderKind;

import app.ui2.SyncAwareFragment;

import app.widget.GraphLayout;

public class PigsInfoFragment extends SyncAwareFragment {

    /**
     * Base pig query that both statistics queries build on; it must be set before onResume.
     */
    public QueryBuilder queryable;
    /**
     * Session opened in onResume and released in onPause; it is null until the first resume, and
     * updateStats does nothing while it is null.
     */
    public DatabaseSession cancellationSignal;

    /**
     * Feeds the weight graph; it is created in onCreateView and its cursor is replaced on every
     * updateStats.
     */
    public CursorHolder weightAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pigs_info, container, false);

        final TextView pigs = view.findViewById(R.id.pigs);
        final TextView boars = view.findViewById(R.id.boars);
        final TextView sows = view.findViewById(R.id.sows);

        final TextView avgWeight = view.findViewById(R.id.avg_weight);
        final TextView maxWeight = view.findViewById(R.id.max_weight);
        final TextView minWeight = view.findViewById(R.id.min_weight);

        pigs.setCompoundDrawablesWithIntrinsicBounds(e0_2.r(Icons.pig, "metadata", requireContext(), Icons.pig), null, null, null);
        boars.setCompoundDrawablesWithIntrinsicBounds(e0_2.r(Icons.male, "metadata", requireContext(), Icons.male), null, null, null);
        sows.setCompoundDrawablesWithIntrinsicBounds(e0_2.r(Icons.female, "metadata", requireContext(), Icons.female), null, null, null);

        avgWeight.setCompoundDrawablesWithIntrinsicBounds(e0_2.r(Icons.weight, "metadata", requireContext(), Icons.weight), null, null, null);
        maxWeight.setCompoundDrawablesWithIntrinsicBounds(e0_2.r(Icons.maximum, "metadata", requireContext(), Icons.maximum), null, null, null);
        minWeight.setCompoundDrawablesWithIntrinsicBounds(e0_2.r(Icons.minimum, "metadata", requireContext(), Icons.minimum), null, null, null);

        final GraphView graph = view.findViewById(R.id.weight_graph);
        weightAdapter = new CursorHolder(requireContext());
        final GraphLayout chart = new GraphLayout(requireContext(), weightAdapter);
        // Converts 24 dp to pixels for the screen density, e.g. 48 px at density 2.0.
        chart.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Alpha 51 of 255 draws the line in the secondary text colour at about 20% opacity.
        chart.lineColor = ColorUtils.setAlphaComponent(getResources().getColor(R.color.secondary_text), 51);
        graph.setGraph(chart);
        graph.setGraphPaddingBottom(0);

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        cancellationSignal.release(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        cancellationSignal = DatabaseManager.openSession();
        // The stats are rebuilt on every resume, so changes made while the fragment was paused
        // show up.
        updateStats();
    }

    public final void updateStats() {
        final View view = this.getView();
        // With no view (before onCreateView or after the view is gone) or no session yet, there is
        // nothing to fill, so the method returns quietly.
        if (view == null || cancellationSignal == null) {
            return;
        }
        if (queryable == null) {
            throw new IllegalStateException("Activity must set queryable before onResume.");
        }
        final TextView pigs = view.findViewById(R.id.pigs);
        final TextView boars = view.findViewById(R.id.boars);
        final TextView sows = view.findViewById(R.id.sows);

        final TextView avgWeight = view.findViewById(R.id.avg_weight);
        final TextView maxWeight = view.findViewById(R.id.max_weight);
        final TextView minWeight = view.findViewById(R.id.min_weight);

        final GraphView graph = view.findViewById(R.id.weight_graph);
        final TextView weightGraphEmptyView = view.findViewById(R.id.weight_graph_empty);

        int pigNum;
        int boarNum;
        int sowNum;

        int avgWeightGrams;
        int maxWeightGrams;
        int minWeightGrams;

        QueryBuilder builder = new PigQuery2(queryable).withLatestWeighedOn(null);

        // SUM over a comparison adds 1 for each row where it is true, so one query returns the
        // counts by sex next to the weight aggregates.
        final Cursor cursor = builder.addTableColumns(null, false, new String[] {
                "COUNT(*) AS pigs",
                "SUM(pigs.sex='male') AS boars",
                "SUM(pigs.sex='female') AS sows",

                "AVG(weights.weight) AS avgWeight",
                "MAX(weights.weight) AS maxWeight",
                "MIN(weights.weight) AS minWeight",
        }).fetch(cancellationSignal);
        // The finally block closes the cursor even when getColumnIndexOrThrow throws on a missing
        // column.
        try {
            cursor.moveToFirst();
            pigNum = cursor.getInt(cursor.getColumnIndexOrThrow("pigs"));
            boarNum = cursor.getInt(cursor.getColumnIndexOrThrow("boars"));
            sowNum = cursor.getInt(cursor.getColumnIndexOrThrow("sows"));

            // AVG can be fractional, so it is read as a float and rounded, e.g. 52340.6 becomes
            // 52341.
            avgWeightGrams = Math.round(cursor.getFloat(cursor.getColumnIndexOrThrow("avgWeight")));
            maxWeightGrams = cursor.getInt(cursor.getColumnIndexOrThrow("maxWeight"));
            minWeightGrams = cursor.getInt(cursor.getColumnIndexOrThrow("minWeight"));
        } finally {
            cursor.close();
        }
        // Uses the default locale's grouping for counts, e.g. 1234 is shown as "1,234" in an
        // English locale.
        final NumberFormat format = NumberFormat.getInstance();

        pigs.setText(format.format(pigNum));
        boars.setText(format.format(boarNum));
        sows.setText(format.format(sowNum));

        format.setMaximumFractionDigits(0);
        final AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        // Only a unit setting equal to "imperial" switches the three weight labels to imperial
        // formatting.
        final boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(activity), "imperial");

        avgWeight.setText(WeightRecord.formatWeight(activity, Integer.valueOf(avgWeightGrams), imperial, 10000));
        maxWeight.setText(WeightRecord.formatWeight(activity, Integer.valueOf(maxWeightGrams), imperial, 10000));
        minWeight.setText(WeightRecord.formatWeight(activity, Integer.valueOf(minWeightGrams), imperial, 10000));

        // The graph rows keep only pigs that have a weight, so every point has a value, and they
        // carry _id and weighedOn. The weight column is added last, divided by 453.59237 when the
        // adapter is imperial, so 45359.237 becomes 100.
        final FieldRules weights = builder.where("weight IS NOT NULL").orderBy(null, "weight", 2, false)
                .addTableColumns(null, false, "weights._id AS _id").addTableColumns(null, false, "weights.weighedOn AS weighedOn");
        // grams to pounds when the adapter shows imperial units
        weightAdapter.swapCursor((weightAdapter.imperial
                ? weights.addTableColumns(null, false, "weight/453.59237 AS weight")
                : weights.addTableColumns(null, false, "weight")).fetch(cancellationSignal));
        // The graph gets the same rounded average that is shown in the average label.
        weightAdapter.averageWeight = avgWeightGrams;
        // Tells the graph's observers to redraw with the new cursor and average.
        weightAdapter.observable.notifyChanged();
        // When no pig has a weight, the empty-state text takes the graph's place.
        if (weightAdapter.getCount() > 0) {
            graph.setVisibility(View.VISIBLE);
            weightGraphEmptyView.setVisibility(View.GONE);
        } else {
            graph.setVisibility(View.GONE);
            weightGraphEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
