/*
 * Shows and edits the settings for creating a distribution: group size, test group count, minimum
 * weight and maximum weight variance from default shared preferences, plus chosen source pens and
 * excluded observations. The pen and observation ids live in two long arrays. onCreate restores
 * them from saved state, or on a fresh start takes the excluded observations from a preference
 * string set, and onSaveInstanceState writes them back. Buttons open pickers through
 * DistributionClickListener. onActivityResult stores the returned id arrays and refreshes the
 * button labels through updateSourcePens and updateObservations; for pens it also reports to the
 * hosting CreateDistributionActivity.
 */
package eu.renrinex.android.fragment;

import app.ui2.SyncAwareFragment;
import app.ui2.CheckedChangeListener2;
import app.ui2.DistributionClickListener;
import app.ui2.RecordMarker;

import app.db.SqlFilter;
import app.db.QueryBuilder;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import eu.renrinex.android.CreateDistributionActivity;

import java.util.Set;

import app.ui4.PenReminderKind;

public class DistributionEditFragment extends SyncAwareFragment {

    /**
     * Null means no pens are chosen; updateSourcePens shows the same text for null and for an
     * empty array.
     */
    public long[] sourcePenIds;

    /**
     * updateObservations shows null with the same text used for no pens, but shows an empty array
     * with a different text.
     */
    public long[] excludedObservationIds;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state takes precedence over preferences, even when the saved arrays are null.
        if (bundle != null) {
            this.sourcePenIds = bundle.getLongArray("SourcePens");
            this.excludedObservationIds = bundle.getLongArray("ExcludedObservations");
            return;
        }
        // Each entry is parsed with Long.parseLong, so a non-numeric entry throws
        // NumberFormatException. Ids follow the set's iteration order.
        Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(getActivity()).getStringSet("DistributionEdit:ExcludedObservations", null);
        // An empty or missing set leaves the field null rather than an empty array.
        if (stringSet == null || stringSet.isEmpty()) {
            return;
        }
        this.excludedObservationIds = new long[stringSet.size()];
        int i6 = 0;
        for (String str : stringSet) {
            this.excludedObservationIds[i6] = Long.parseLong(str);
            i6++;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493080, viewGroup, false);
        CheckBox checkBox = (CheckBox) inflate.findViewById(2131296940);
        TextView textView = (TextView) inflate.findViewById(2131296942);
        TextView textView2 = (TextView) inflate.findViewById(2131296949);
        TextView textView3 = (TextView) inflate.findViewById(2131296945);
        TextView textView4 = (TextView) inflate.findViewById(2131296943);
        // True only for "imperial"; any other or missing unit gives metric display.
        boolean equalsNullSafe = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(getActivity()), "imperial");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Each setting is null when its key is absent, so the getInt defaults are never returned
        // and the field stays blank.
        Integer valueOf = defaultSharedPreferences.contains("DistributionEdit:GroupSize") ? Integer.valueOf(defaultSharedPreferences.getInt("DistributionEdit:GroupSize", 6)) : null;
        Integer valueOf2 = defaultSharedPreferences.contains("DistributionEdit:TestGroupCount") ? Integer.valueOf(defaultSharedPreferences.getInt("DistributionEdit:TestGroupCount", 2)) : null;
        Integer valueOf3 = defaultSharedPreferences.contains("DistributionEdit:MinWeight") ? Integer.valueOf(defaultSharedPreferences.getInt("DistributionEdit:MinWeight", 5000)) : null;
        Integer valueOf4 = defaultSharedPreferences.contains("DistributionEdit:MaxWeightVariance") ? Integer.valueOf(defaultSharedPreferences.getInt("DistributionEdit:MaxWeightVariance", 500)) : null;
        textView.setText(valueOf == null ? null : Integer.toString(valueOf.intValue()));
        textView2.setText(valueOf2 == null ? null : Integer.toString(valueOf2.intValue()));
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener2(0, this));
        // The listener is attached before setChecked, so a stored test group count triggers it.
        checkBox.setChecked(valueOf2 != null);
        // 8 is View.GONE: the section is hidden unless the box is checked.
        inflate.findViewById(2131298760).setVisibility(!checkBox.isChecked() ? 8 : 0);
        // Stored weights are in grams
        if (equalsNullSafe) {
            ((TextView) inflate.findViewById(2131296946)).setText(2131887925);
            ((TextView) inflate.findViewById(2131296944)).setText(2131887925);
            // Grams to pounds, rounded: 5000 / 453.59237 ≈ 11.02, shown as "11".
            textView3.setText(valueOf3 == null ? null : Integer.toString((int) Math.round(valueOf3.intValue() / 453.59237d)));
            textView4.setText(valueOf4 != null ? Integer.toString((int) Math.round(valueOf4.intValue() / 453.59237d)) : null);
        } else {
            // Integer division to kilograms drops the fraction: 5500 g shows "5".
            textView3.setText(valueOf3 == null ? null : Integer.toString(valueOf3.intValue() / 1000));
            textView4.setText(valueOf4 != null ? Integer.toString(valueOf4.intValue()) : null);
        }
        Button button = (Button) inflate.findViewById(2131296948);
        // Labels are filled from the arrays set in onCreate before the click listeners are
        // attached.
        updateSourcePens(button);
        button.setOnClickListener(new DistributionClickListener(this, 0));
        Button button2 = (Button) inflate.findViewById(2131296941);
        updateObservations(button2);
        button2.setOnClickListener(new DistributionClickListener(this, 1));
        return inflate;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Null arrays are saved as null, and onCreate reads them back as null.
        bundle.putLongArray("SourcePens", this.sourcePenIds);
        bundle.putLongArray("ExcludedObservations", this.excludedObservationIds);
    }

    /**
     * Uses three cases. Null or empty arrays show fixed texts, fewer than 3 ids list the matching
     * slaughter transport names, and 3 or more show a plural count.
     */
    public final void updateObservations(TextView textView) {
        long[] jArr = this.excludedObservationIds;
        if (jArr == null) {
            textView.setText(2131888439);
            return;
        }
        if (jArr.length == 0) {
            textView.setText(2131887128);
            return;
        }
        if (jArr.length < 3) {
            QueryBuilder query = DatabaseTables.SLAUGHTER_TRANSPORTS.query();
            SqlFilter sqlFilter = new SqlFilter("_id");
            sqlFilter.inValues(this.excludedObservationIds);
            // Names are sorted by name and joined with ", ", for example "A, B".
            textView.setText(TextUtils.join(", ", query.having(new SqlFilter[]{sqlFilter}).orderBy(null, "name", 1, false).pluck("name")));
            return;
        }
        Resources resources = getResources();
        long[] ids = this.excludedObservationIds;
        // The length both selects the plural form and fills the format argument; for example, 4
        // ids give the string for 4.
        textView.setText(resources.getQuantityString(2131755148, ids.length, Integer.valueOf(ids.length)));
    }

    @Override
    public final void onActivityResult(int i6, int i7, Intent intent) {
        // Request 1001 returns pen ids and 1002 returns observation ids; any other code goes to
        // super.
        if (i6 != 1001) {
            if (i6 != 1002) {
                super.onActivityResult(i6, i7, intent);
                return;
            }
            // -1 is Activity.RESULT_OK; any other result keeps the current ids. A missing extra
            // sets the field to null.
            if (i7 == -1) {
                this.excludedObservationIds = intent.getLongArrayExtra("nl.leeo.extra.OBSERVATION_IDS");
                View view = getView();
                // With no view, only the array is updated; the label is filled from it when the
                // view is next created.
                if (view != null) {
                    updateObservations((TextView) view.findViewById(2131296941));
                }
                ((RecordMarker) getActivity()).getClass();
                return;
            }
        } else if (i7 == -1) {
            this.sourcePenIds = intent.getLongArrayExtra("nl.leeo.extra.PEN_IDS");
            View view = getView();
            if (view != null) {
                updateSourcePens((TextView) view.findViewById(2131296948));
            }
            // The host is cast to CreateDistributionActivity to refresh its pen stats; a host of
            // another type throws ClassCastException.
            RecordMarker recordMarker = (RecordMarker) getActivity();
            long[] penIds = this.sourcePenIds;
            ((CreateDistributionActivity) recordMarker).updatePenStats(penIds);
        }
    }

    /**
     * Null or empty arrays show the fixed text, one to four pens list their names, and five or
     * more show a count.
     */
    public final void updateSourcePens(TextView textView) {
        long[] jArr = this.sourcePenIds;
        if (jArr != null && jArr.length != 0) {
            if (jArr.length >= 5) {
                Resources resources = getResources();
                long[] ids = this.sourcePenIds;
                textView.setText(resources.getQuantityString(2131755150, ids.length, Integer.valueOf(ids.length)));
                return;
            }
            QueryBuilder pens = DatabaseTables.PENS;
            SqlFilter sqlFilter = new SqlFilter("_id");
            sqlFilter.inValues(jArr);
            QueryBuilder query = pens.having(new SqlFilter[]{sqlFilter});
            // Orders by pens.name on the built query in place, then plucks the names.
            query.applyOrder("pens", "name", 1, true);
            textView.setText(TextUtils.join(", ", query.pluck("name")));
            return;
        }
        textView.setText(2131888439);
    }
}
