/*
 * Builds a card summarising parity and insemination timing for either one pig or a group. The pig
 * comes from the PIG_ID extra, or from the pig query when it matches exactly one pig. With one pig
 * the card shows its parity and the days since its last insemination. Otherwise it shows the
 * lowest and highest parity, and the days since the newest and oldest insemination across the
 * query. bindInseminationDate formats the days-since text for the single-date cases.
 */
package app.ui2;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.databinding.adapters.ScreenTask;
import app.farm.CullRemarkObservation;
import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.ui.binding.TableFormBinding;
import app.ui.binding.TableFormBinding2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PigCardFragment extends BaseFragment3 {

    @Override
    public final void onReload() {
        reload(true);
    }

    /**
     * Picks text from the day count between date and today: 0 and 1 use fixed strings, and any
     * other count uses a plural string. Counts of 115 or more also recolour the label, and a null
     * date clears it.
     */
    public final void bindInseminationDate(TableFormBinding tableFormBinding, Date date) {
        int textResId;
        TextView textView = tableFormBinding.labelText;
        if (date != null) {
            int daysBetween = JsonHelpers.daysBetween(date, JsonHelpers.clock.today());
            if (daysBetween == 0) {
                textResId = 2131886858;
            } else if (daysBetween == 1) {
                textResId = 2131886860;
            } else {
                textView.setText(getResources().getQuantityString(R.plurals.picklist_health, daysBetween, new Object[]{Integer.valueOf(daysBetween)}));
                if (daysBetween >= 115) {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.notification_sync_status));
                    return;
                }
                return;
            }
            textView.setText(textResId);
            return;
        }
        textView.setText((CharSequence) null);
    }

    @Override
    public final View inflateContent(LayoutInflater layoutInflater, CardView cardView) {
        String str;
        int defaultValue = TableFormBinding.DEFAULT_VALUE;
        TableFormBinding tableFormBinding = (TableFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.partial_abortion, cardView, false);
        tableFormBinding.setLifecycleOwner(getViewLifecycleOwner());
        CullRemarkObservation cullRemarkObservation = (CullRemarkObservation) getViewModel();
        TableFormBinding2 tableFormBinding2 = (TableFormBinding2) tableFormBinding;
        tableFormBinding2.updateRegistration(0, cullRemarkObservation);
        tableFormBinding2.setViewModel(cullRemarkObservation);
        BaseBundle baseBundle = getArguments();
        Pig pig;
        // The explicit pig id wins; otherwise the query supplies a pig only when its count is
        // exactly 1, so zero or several matches go to the group branch.
        if (baseBundle != null && baseBundle.containsKey("nl.leeo.extra.PIG_ID")) {
            pig = (Pig) DatabaseTables.PIGS.findById(baseBundle.getLong("nl.leeo.extra.PIG_ID"));
        } else {
            PigQuery2 pigQuery = getPigQuery();
            if (pigQuery.count(null) == 1) {
                pig = (Pig) pigQuery.getOne(pigQuery);
            } else {
                pig = null;
            }
        }
        if (pig != null) {
            // A missing parity is shown as 0.
            tableFormBinding.valueText.setText(String.valueOf(pig.getSowParity() != null ? pig.getSowParity().intValue() : 0));
            Insemination insemination = pig.getLastInsemination();
            if (insemination == null) {
                // Without any insemination, the label shows a hint instead of text.
                tableFormBinding.labelText.setHint(2131887127);
            } else {
                bindInseminationDate(tableFormBinding, insemination.getInseminatedOn());
            }
        } else {
            QueryBuilder query = getPigQuery();
            // Filters go on a copy so that query stays unfiltered for the insemination dates read
            // below.
            QueryBuilder filteredQuery = query.copy();
            SqlFilter sqlFilter = new SqlFilter("sowParity");
            sqlFilter.negated = true;
            sqlFilter.isNull();
            SqlFilter[] filters = {sqlFilter};
            ArrayList whereArgs = (ArrayList) filteredQuery.whereArgs;
            // Adds a negated null filter on sowParity to the copy's where clause and arguments.
            QueryBuilder.appendFilters((StringBuilder) filteredQuery.whereClause, whereArgs, filters, true);
            Long[] pluckLongsOf = filteredQuery.pluckLongsOf("pigs", "sowParity");
            // With several values, the sorted array gives the lowest and highest: [3, 1, 2] sorts
            // to [1, 2, 3] and shows 1 and 3. The second element is used as the lowest when the
            // first is null.
            if (pluckLongsOf.length > 1) {
                Arrays.sort(pluckLongsOf);
                TextView textView = tableFormBinding.valueText;
                Long minParity;
                if (pluckLongsOf[0] == null) {
                    minParity = pluckLongsOf[1];
                } else {
                    minParity = pluckLongsOf[0];
                }
                textView.setText(getString(R.string.pig_card, minParity, pluckLongsOf[pluckLongsOf.length - 1]));
            } else {
                TextView textView2 = tableFormBinding.valueText;
                // No value, or a single null, clears the text.
                if (pluckLongsOf.length == 0 || pluckLongsOf[0] == null) {
                    str = null;
                } else {
                    str = String.valueOf(pluckLongsOf[0]);
                }
                textView2.setText(str);
            }
            Date[] pluckDates = query.copy().pluckDates("inseminations", "inseminatedOn");
            // For several dates, the label shows days since the newest date first, then days since
            // the oldest; zero or one date reuses bindInseminationDate.
            if (pluckDates.length > 1) {
                Arrays.sort(pluckDates);
                Date date = pluckDates[0];
                if (date == null) {
                    date = pluckDates[1];
                }
                Date date2 = pluckDates[pluckDates.length - 1];
                tableFormBinding.labelText.setText(getString(R.string.pig_card_create_card_content, Integer.valueOf(JsonHelpers.daysBetween(date2, JsonHelpers.clock.today())), Integer.valueOf(JsonHelpers.daysBetween(date, JsonHelpers.clock.today()))));
            } else {
                bindInseminationDate(tableFormBinding, pluckDates.length != 0 ? pluckDates[0] : null);
            }
        }
        View table = tableFormBinding.table;
        // View.post queues ScreenTask 18 on the UI thread instead of running it immediately.
        table.post(new ScreenTask(18, table));
        return tableFormBinding.getRoot();
    }
}
