/*
 * Pig detail screen built on ErrorCorrectionFragment for the pig whose id is passed as
 * "nl.leeo.extra.PIG_ID". It finds the pig's createPig or registerBirth API action, using it both
 * to choose the registration button's label and to collect the ids of the actions involved.
 * getArgument and getApiAction expose the id and that action to the pig attributes form.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import eu.renrinex.android.R;

public class PigDetailFragment2 extends ErrorCorrectionFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        // The result is discarded; the call runs before super.onCreate for whatever check
        // getRequiredLongArgument makes.
        getRequiredLongArgument("nl.leeo.extra.PIG_ID");

        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        TextView editButton = v.findViewById(R.id.editBtn);
        editButton.setText(R.string.detailFragment_what_went_wrong);

        // Runs the registration action query on each view creation. If an action is found the
        // button reads as undo; otherwise the view is hidden.
        if (getRegistrationAction() != null) {
            TextView registrationButton = v.findViewById(R.id.registrationBtn);
            registrationButton.setText(R.string.detailFragment_undo_registration);
        } else {
            v.findViewById(2131298884).setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public final ViewDelegate createActionHandler() {
        // The action handler is a PigFormController built with variant 2.
        return new PigFormController(this, 2);
    }

    @Override
    public final CharSequence formatSubtitle(int apiActionCount) {
        // The count is ignored, so the subtitle is always the same description string.
        return getString(R.string.detailFragment_what_went_wrong_description);
    }

    public final ApiAction getRegistrationAction() {
        Pig pig = (Pig) DatabaseTables.PIGS.findById(getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
        // Only pigs with no creation time, or created after the cutoff from
        // JsonHelpers.pastDate(3, 6), are searched. Older pigs get null without a query.
        if (pig.getCreatedAt() == null || pig.getCreatedAt().after(JsonHelpers.pastDate(3, 6))) {
            EntityQuery actions = DatabaseTables.API_ACTIONS.actionsForAssociation(pig);
            SqlFilter actionFilter = new SqlFilter("type");
            // Matches either action type, so the first action of either type is returned.
            actionFilter.inArray(new String[]{"leeo/v2/createPig", "leeo/v2/registerBirth"});
            return (ApiAction) actions.findFirst(actions.where(actionFilter.getSelection(), new Object[0]));
        }

        return null;
    }

    @Override
    public final long[] getApiActionIds() {
        Pig pig = (Pig) DatabaseTables.PIGS.findById(getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
        QueryBuilder builder = DatabaseTables.API_ACTIONS.actionsForAssociation(pig);
        // The column is qualified with the apiActions table because the filter is applied through
        // having() on the grouped query.
        final SqlFilter actionFilter = new SqlFilter("apiActions", "type");
        actionFilter.inArray(new String[]{"leeo/v2/createPig", "leeo/v2/registerBirth"});
        // Plucks the apiActions _id values and unboxes them into a primitive long array.
        return JsonHelpers.toPrimitiveLongs(builder.having(new SqlFilter[]{actionFilter}).pluckLongsOf("apiActions", "_id"));
    }
    /** The id argument under key (getRequiredLongArgument), as the pig attributes form reads its pig. */
    public final Long getArgument(String key) {
        return getRequiredLongArgument(key);
    }

    /** The pig's registration action (getRegistrationAction): what the pig attributes form may remove. */
    public final ApiAction getApiAction() {
        return getRegistrationAction();
    }
}
