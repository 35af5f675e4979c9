/*
 * Group-weight input for a pen. The entered value and entry type go onto the WeightViewModel, the
 * back stack is popped through id3d3, and navigateFromLocation continues the flow. Weight limits
 * come from the average age of the pen's pigs, and the capacity is fixed at 2500.
 */
package eu.renrinex.android.fragment;

import app.model.Pen;

import app.ui2.GroupLimitsFragment;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;
import app.helpers.WeightBounds;

import app.farm.util.JsonHelpers;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavController;

import java.util.Date;

import app.pigs.WeightViewModel;
import eu.renrinex.android.R;

public class GetPigGroupWeightFragment extends GroupLimitsFragment {
    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    @Override
    public final void refreshItems() {
    }

    @Override
    public final void handleInput(int i2, String str) {
        WeightViewModel weightViewModel = (WeightViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
        weightViewModel.remainingWeight.setValue(Integer.valueOf(i2));
        weightViewModel.setEntryType(str);
        NavController navController = FragmentKt.findNavController(this);
        navController.popBackStack(R.id.id3d3, true);
        AppHelper.navigateFromLocation(getContext(), weightViewModel, navController);
    }

    @Override
    public final WeightBounds getBaseLimits() {
        // Age is the daysBetween result from the average bornOn of the pen's pigs to the start of
        // today. In a farrowing pen only pigs with breedingPig false are averaged; other pens
        // average all their pigs. With no pen or no average date, null goes to weightRangeForDays.
        Date d;

        Pen pen = (Pen) ((WeightViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class))).weightEntry.getValue();
        d = null;
        if (pen != null) {
            if ("farrowing".equals(pen.getType())) {
                Date scalarDate;
                QueryBuilder query = pen.getPigs();
                SqlFilter breedingFilter = new SqlFilter("pigs", "breedingPig");
                breedingFilter.equalToValue(Boolean.FALSE);
                query = (QueryBuilder) query.having(new SqlFilter[]{breedingFilter});
                scalarDate = query.scalarDate("AVG(bornOn)");

                d = scalarDate;
            }
            else {
                QueryBuilder pigs = pen.getPigs();
                d = pigs.scalarDate("AVG(bornOn)");
            }
        }

        return AppHelper.weightRangeForDays(d != null ? Integer.valueOf(JsonHelpers.daysBetween(d, JsonHelpers.startOfToday())) : null);
    }

    @Override
    public final Integer getCapacityOverride() {
        return 2500;
    }
}
