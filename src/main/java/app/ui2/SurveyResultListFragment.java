/*
 * Lists survey results in a recycler backed by a cursor query and opens the chosen result in
 * ShowSurveyResultActivity. createDataSource left-joins each result to the pig, pig group or pen
 * it was recorded for. It adds display columns from those tables and from the survey form names,
 * and orders the rows by creation time.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.CursorItemAdapter;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.ui.binding.RecyclerContainerBinding;

import eu.renrinex.android.ShowSurveyResultActivity;
import eu.renrinex.android.SurveyResultListActivity;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * Fragment showing a list of survey results.
 */
public class SurveyResultListFragment extends RecyclerLoaderFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created only when none is set yet, so an existing one is kept rather than
        // replaced.
        if (adapter == null) {
            setAdapter(new CursorItemAdapter(getActivity(), null, 13));
        }
    }

    @Override
    public final FieldRules createDataSource(Bundle extras) {
        QueryBuilder query = DatabaseTables.SURVEY_RESULTS.queryAll();
        SqlFilter pigFilter = androidx.lifecycle.e0_2.j("pigs", "_id", "SurveyResults", "surveyableId");
        SqlFilter pigType = new SqlFilter("surveyableType");
        pigType.equalToValue("Pig");
        // Each join's filter is combined with a surveyableType equality, so a result only picks up
        // the row whose table matches its type; the other two left joins leave their columns null.
        pigFilter.and(pigType);
        FieldRules withPigs = query.addLeftJoinWhere("pigs", pigFilter);

        SqlFilter pigGroupFilter = androidx.lifecycle.e0_2.j("PigGroups", "_id", "SurveyResults", "surveyableId");
        SqlFilter pigGroupType = new SqlFilter("surveyableType");
        pigGroupType.equalToValue("pigGroup");
        pigGroupFilter.and(pigGroupType);
        FieldRules withPigGroups = ((QueryBuilder) withPigs).addLeftJoinWhere("PigGroups", new SqlFilter[]{pigGroupFilter});

        SqlFilter penFilter = androidx.lifecycle.e0_2.j("pens", "_id", "SurveyResults", "surveyableId");
        SqlFilter penType = new SqlFilter("surveyableType");
        penType.equalToValue("Pen");
        penFilter.and(penType);
        FieldRules withPens = ModelFinder.selectFrom(
                ((QueryBuilder) withPigGroups).addLeftJoinWhere("pens", new SqlFilter[]{penFilter}), "SurveyResults");

        QueryBuilder surveyableQuery = new PigQuery(withPens, 22)
                .addTableColumns(null, false, new String[]{"COALESCE(PigGroups.name, pens.name) AS surveyableName"});
        // Pig identification columns are added separately and stay null unless the result belongs
        // to a pig.
        surveyableQuery.appendTableColumns("pigs", true, "code", "breedRegistryCode", "earTag", "earTagFormat", "formattedEarTag");
        FieldRules selection = ModelFinder.selectFrom(surveyableQuery, "SurveyResults");

        FieldRules withForms = new PigQuery(selection, 22)
                .addLeftJoinSubqueryEq(DatabaseTables.SURVEY_FORMS.withSurveyFormNames(), "SurveyForms", "_id", "SurveyResults", "surveyFormId");

        String[] columns = {"_id", "createdAt", "surveyableType"};
        QueryBuilder surveyResultQuery = (QueryBuilder) withForms;
        // These columns are qualified by table name so they are not confused with columns of the
        // joined tables.
        surveyResultQuery.appendTableColumns("SurveyResults", false, columns);
        surveyResultQuery.appendTableColumns("SurveyForms", false, "surveyForm_name_translation");

        return surveyResultQuery.orderBy("SurveyResults", "createdAt", 2, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(2131888409);
    }

    @Override
    public final void onItemStateChanged(int position, Object extra) {
        // The extra is treated as the survey result id; a null id or a host that is not an
        // ActionMarker4 is ignored.
        Long surveyResultId = (Long) extra;
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        if (activity instanceof ActionMarker4 && surveyResultId != null) {
            ActionMarker4 listener = (ActionMarker4) activity;
            long id = surveyResultId;
            // The host must also be a SurveyResultListActivity for this cast to succeed.
            Context context = (SurveyResultListActivity) listener;
            Intent intent = new Intent(context, ShowSurveyResultActivity.class);
            intent.putExtra("nl.leeo.extra.SURVEY_RESULT_ID", id);
            context.startActivity(intent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerContainerBinding binding = (RecyclerContainerBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
