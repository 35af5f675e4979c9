/*
 * Lists survey forms in a searchable recycler and routes the user once one is chosen.
 * createDataSource starts from all forms with translated names. When a surveyable is already set,
 * it keeps only forms applicable to that entity's type, then orders by translated name and applies
 * the search text that getLoaderArguments reads from the input field. onItemStateChanged stores
 * the picked form in SurveyNavigationViewModel and picks the next screen from the surveyable and
 * the form's applicability flags. onCreate can leave at once when the view model reports hasNext.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.helpers.AppHelper;
import app.helpers.QueryFilters;
import app.helpers.SearchListener;
import app.model.SurveyForm;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;
import app.ui.binding.InputRowBinding;
import app.ui2.RecyclerLoaderFragment;

import adapter.CursorItemAdapter;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import androidx.recyclerview.selection.SelectionTracker;


import kotlin.jvm.internal.Reflection;
import androidx.databinding.DataBindingUtil;

public class SurveyListFragment extends RecyclerLoaderFragment implements SearchListener {
    public InputRowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An adapter is created only when none is set yet, so an existing one is kept.
        if (getAdapter() == null) {
            setAdapter2(new CursorItemAdapter(getContext(), null, 12));
        }

        // With hasNext set, the list is skipped at once: to the confirm flow when a surveyable is
        // already chosen, otherwise to the survey flow.
        if (getListViewModel().hasNext) {
            if (getListViewModel().isSurveyableSet) {
                navigate(new ActionOnlyNavDirections(R.id.confirmSurveyFormFlowFragment));
            } else {
                navigate(new ActionOnlyNavDirections(R.id.surveyFlowFragment));
            }
        }
    }

    @Override
    public final void showMessage(String message) {
        // The message text is ignored; it only triggers reload(false), while a search triggers
        // reload(true).
        reload(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (InputRowBinding) DataBindingUtil.inflate(inflater, 2131493492, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        binding.inputState.headerText.setText(R.string.survey_list_container_layout);

        // Only screens taller than 500 dp show the empty-search image under the header. Its 24 dp
        // padding is converted to pixels, for example 48 px at density 2.0.
        if (getResources().getConfiguration().screenHeightDp > 500) {
            binding.inputState.headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.img_empty_search));
            binding.inputState.headerText.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, getResources().getDisplayMetrics()));
        }

        return binding.getRoot();
    }

    @Override
    public final Bundle getLoaderArguments() {
        Bundle bundle = new Bundle();

        // Before onCreateView the bundle stays empty, so the first load runs with no search term.
        if (binding != null) {
            bundle.putString("query", binding.inputField.getText().toString());
        }

        return bundle;
    }

    @Override
    public final FieldRules createDataSource(Bundle arguments) {
        QueryBuilder query = DatabaseTables.SURVEY_FORMS.withSurveyFormNames();

        // With no surveyable, or with isSurveyableSet false, every form is listed.
        if (getListViewModel().isSurveyableSet) {
            SyncedEntity surveyable = (SyncedEntity) getListViewModel().surveyable.getValue();
            if (surveyable != null) {
                String entityName = surveyable.getEntityName();
                QueryBuilder filteredQuery;
                // Each entity name maps to one applicability column that must be TRUE. The names
                // are matched exactly as written ("pigGroup", "Pen", "Pig"), and any other name
                // throws IllegalStateException.
                switch (entityName) {
                    case "pigGroup": {
                        SqlFilter filter = new SqlFilter("SurveyForms", "applicableToPigGroups");
                        filter.equalToValue(Boolean.TRUE);
                        filteredQuery = query.having(new SqlFilter[]{filter});
                        break;
                    }
                    case "Pen": {
                        SqlFilter filter = new SqlFilter("SurveyForms", "applicableToPens");
                        filter.equalToValue(Boolean.TRUE);
                        filteredQuery = query.having(new SqlFilter[]{filter});
                        break;
                    }
                    case "Pig": {
                        SqlFilter filter = new SqlFilter("SurveyForms", "applicableToPigs");
                        filter.equalToValue(Boolean.TRUE);
                        filteredQuery = query.having(new SqlFilter[]{filter});
                        break;
                    }
                    default:
                        throw new IllegalStateException("Belongs to type '" + entityName + "' is not implemented");
                }

                // The filtered query replaces the base query only inside this branch.
                query = new PigQuery(ModelFinder.ensureTable(filteredQuery, "SurveyForms"), 20);
            }
        }

        // Ordering by the translated name always applies, with or without a surveyable filter.
        QueryBuilder orderedQuery = query.orderBy(null, "surveyForm_name_translation", 1, false);

        String searchQuery = null;
        if (arguments != null) {
            searchQuery = arguments.getString("query");
        }

        // Search terms are matched against the same translated-name column; a missing or null
        // query leaves the ordered list unfiltered.
        if (searchQuery != null) {
            return QueryFilters.applySearchTerms(orderedQuery, searchQuery, "surveyForm_name_translation");
        }

        return orderedQuery;
    }

    @Override
    public final void onSearch(String query) {
        reload(true);
    }

    @Override
    public final void onItemStateChanged(int position, Object id) {
        // The item id is cast to Long and the form is loaded by that id.
        SurveyForm form = (SurveyForm) DatabaseTables.SURVEY_FORMS.findById((Long) id);

        getListViewModel().selectedForm.setValue(form);

        // With a surveyable already set, the user confirms it. Otherwise, a form for pens only
        // goes to the pen list, one for pig groups only goes to the group pen list, and every
        // other mix goes to barcode scanning. For example, a form for both pens and pig groups but
        // not pigs goes to barcode scanning.
        if (getListViewModel().isSurveyableSet) {
            navigate(new ActionOnlyNavDirections(R.id.confirmSurveySelectedFragment));
        } else if ((Boolean) form.getValue("applicableToPens")
                && !form.isApplicableToPigs()
                && !(Boolean) form.getValue("applicableToPigGroups")) {
            navigate(new ActionOnlyNavDirections(R.id.penListFragment));
        } else if ((Boolean) form.getValue("applicableToPigGroups")
                && !form.isApplicableToPigs()
                && !(Boolean) form.getValue("applicableToPens")) {
            navigate(new ActionOnlyNavDirections(R.id.groupPenListFragment));
        } else {
            navigate(new ActionOnlyNavDirections(R.id.barcodeScanFragment));
        }
    }

    @Override
    public final SelectionTracker createSelection(Bundle arguments) {
        // This list uses no selection tracker.
        return null;
    }

    public final SurveyNavigationViewModel getListViewModel() {
        return (SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared on every resume, so coming back to this list always starts with no form
        // selected.
        getListViewModel().selectedForm.setValue(null);
        LabelViewModel label = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        label.setFirstLabel(getText(R.string.survey_list));
        label.setSecondLabel(getText(R.string.survey_list_2));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called after the superclass has set up the view, so the search view hooks into it.
        AppHelper.setupSearchView(this);
    }
}
