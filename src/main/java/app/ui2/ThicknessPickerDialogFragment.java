/*
 * Dialog content for picking a pig's left and right fat thickness with two number pickers whose
 * values run from 7 to 26. Labels are in millimetres, or in inches when the session's unit system
 * is imperial. The pig comes from the fragment arguments. The pickers start at that pig's newest
 * fat-thickness record, preferring one whose creation is still an unconfirmed API action, and each
 * side defaults to 13 when no value exists.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.icons2.Icons;
import app.model.FatThickness;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui4.PenReminderKind;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import eu.renrinex.android.R;

public class ThicknessPickerDialogFragment extends SyncAwareFragment {
    /**
     * Formats the inch labels; onCreate limits it to two fraction digits, which onCreateView
     * relies on.
     */
    public final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    /**
     * Loads the pig by the id in the arguments; throws IllegalStateException when there are no
     * arguments or no id.
     */
    public final Pig getPig() {
        BaseBundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("nl.leeo.extra.PIG_ID")) {
            return (Pig) DatabaseTables.PIGS.findById(bundle.getLong("nl.leeo.extra.PIG_ID"));
        }
        throw new IllegalStateException("PIG_ID is not defined");
    }

    /**
     * Returns the newest fat thickness for the pig by createdAt; with pendingOnly, only records
     * linked through apiActionRelations to an unconfirmed create action count. The caller treats a
     * null result as no match.
     */
    public static FatThickness queryThickness(Pig pig, boolean pendingOnly) {
        EntityQuery fatThicknesses = DatabaseTables.FAT_THICKNESSES;
        SqlFilter pigFilter = new SqlFilter("pigId");
        pigFilter.equalToValue(pig.getId());
        // With pendingOnly false, this filtered query is ordered and run as it is.
        QueryBuilder builder = fatThicknesses.having(new SqlFilter[]{pigFilter});
        FieldRules query = builder;
        if (pendingOnly) {
            // Only fat thicknesses whose creation is still an unconfirmed API action
            FieldRules joined = builder.innerJoinWhere("apiActionRelations",
                    androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "fatThicknesses", "_id"),
                    androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "FatThickness"));
            // This second join depends on the first, since its filters refer to apiActionRelations
            // columns.
            SqlFilter[] actionFilters = {androidx.lifecycle.e0_2.j("apiActions", "_id", "apiActionRelations", "apiActionId"),
                    androidx.lifecycle.e0_2.i("apiActions", "status", "unconfirmed"),
                    androidx.lifecycle.e0_2.i("apiActions", "type", "leeo/v2/createFatThickness")};
            query = ((QueryBuilder) joined).innerJoinWhere("apiActions", actionFilters);
        }
        return (FatThickness) fatThicknesses.findFirst(((QueryBuilder) query).orderBy(null, "createdAt", 2, false));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.numberFormat.setMaximumFractionDigits(2);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493090, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(2131298730);
        NumberPicker numberPicker = (NumberPicker) inflate.findViewById(2131297708);
        NumberPicker numberPicker2 = (NumberPicker) inflate.findViewById(2131297709);
        // Picker values are the thickness values themselves, so the range 7 to 26 needs 20 labels,
        // and value v uses label v - 7.
        int thickness = 7;
        numberPicker.setMinValue(7);
        numberPicker2.setMinValue(7);
        numberPicker.setMaxValue(26);
        numberPicker2.setMaxValue(26);
        String[] labels = new String[20];
        boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(getActivity()), "imperial");
        // Example: value 13 in imperial gives 13 × 0.0393701 = 0.5118…, formatted as 0.51 with at
        // most two fraction digits.
        for (; thickness <= 26; thickness++) {
            if (imperial) {
                // Millimetres shown in inches
                labels[thickness - 7] = this.numberFormat.format(thickness * 0.0393701d) + " " + getString(R.string.thickness_picker_labels);
            } else {
                labels[thickness - 7] = thickness + " " + getString(R.string.thickness_picker_labels_2);
            }
        }
        numberPicker.setDisplayedValues(labels);
        numberPicker2.setDisplayedValues(labels);
        Pig pig = getPig();
        int leftThickness = 13;
        int rightThickness;
        // When no pig is found, both sides start at 13 and the same view is hidden as when no
        // pending record exists.
        if (pig != null) {
            textView.setText(pig.getStyledName());
            AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            textView.setCompoundDrawablesWithIntrinsicBounds(AppHelper.getPigSexState(pig, true).getDrawable(activity, null), null, null, null);
            CompoundDrawableHelper.applyStartIcon(textView, Icons.LABEL, null, null);
            FatThickness queryThickness = queryThickness(pig, true);
            // With no pending record, the newest record in any state is used instead, and one view
            // of the layout is hidden; it stays visible only when a pending record exists.
            if (queryThickness == null) {
                queryThickness = queryThickness(pig, false);
                inflate.findViewById(2131297078).setVisibility(8);
            }
            // Each side falls back to 13 when there is no record or its attribute is null, e.g. a
            // record with only leftThickness 15 gives 15 and 13.
            leftThickness = queryThickness != null && (Integer) queryThickness.getAttribute("leftThickness") != null
                    ? ((Integer) queryThickness.getAttribute("leftThickness")).intValue() : 13;
            rightThickness = queryThickness != null && (Integer) queryThickness.getAttribute("rightThickness") != null
                    ? ((Integer) queryThickness.getAttribute("rightThickness")).intValue() : 13;
        } else {
            inflate.findViewById(2131297078).setVisibility(8);
            rightThickness = 13;
        }
        // Must come after setMinValue and setMaxValue so that the stored value is read against the
        // 7 to 26 range.
        numberPicker.setValue(leftThickness);
        numberPicker2.setValue(rightThickness);
        return inflate;
    }
}
