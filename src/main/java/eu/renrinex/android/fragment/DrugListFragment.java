/*
 * Lists drugs from the local database so one can be picked into SowStateViewModel's drug form,
 * with a search field. RecyclerLoaderFragment calls getLoaderArguments to capture the search text
 * and createDataSource to build the query; onSearch and showMessage restart the loader. Without
 * search text, the query keeps non-archived drugs and narrows them by the view model's treatment
 * type and applicator compatibility. With text, it applies the text's tokens and ranks rows by
 * archived state, compatibility, treatment type and name match. When the session has a country,
 * each row is joined with that country's government info. Picking a row writes the id,
 * registration code and withdrawal period into the form and publishes the id.
 */
package eu.renrinex.android.fragment;

import app.ui2.RecyclerLoaderFragment;
import app.ui2.DrugListViewModelProvider;
import app.helpers.LastGroupValue;

import app.ui.binding.MaterialButtonsBinding;

import app.ui.ClickDispatcher;
import lambdas.ClickDispatcher2;

import app.listener.ClickListener;

import kotlin.Lazy;

import app.model.CustomerLocation;
import app.model.DrugGovernmentInfo;

import app.db.Model;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;

import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.helpers.QueryFilters;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.EntityQuery;
import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.text.Regex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.e0_2;

import java.util.Iterator;

import app.ui4.PenReminderKind;
import app.ui4.SingleUseValue;

import adapter.CursorItemAdapter;

import app.pigs.SowStateViewModel;

import app.farm.DrugEntryForm;
import eu.renrinex.android.R;

public final class DrugListFragment extends RecyclerLoaderFragment implements SearchListener {

    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SowStateViewModel.class), new DrugListViewModelProvider(this, 0), new DrugListViewModelProvider(this, 1), new DrugListViewModelProvider(this, 2));

    /**
     * Set in onCreateView. Every access throws if it is still unset, so getLoaderArguments must
     * run after onCreateView.
     */
    public MaterialButtonsBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Creates an adapter only when the base class holds none, so an existing one is kept.
        if (this.adapter == null) {
            setAdapter2(new CursorItemAdapter(requireActivity(), null, 3));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        MaterialButtonsBinding materialButtonsBinding = (MaterialButtonsBinding) DataBindingUtil.inflate(layoutInflater, 2131493003, viewGroup, false);
        this.binding = materialButtonsBinding;
        if (materialButtonsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        materialButtonsBinding.setLifecycleOwner(getViewLifecycleOwner());
        DrugEntryForm drugEntryForm2 = (DrugEntryForm) getSharedViewModel().drug.getValue();
        // The continue button is only offered once a drug, code or name is present
        buttonShown:
        {
            buttonHidden:
            {
                // Examples: a null form hides the button; a form with no drug id, a blank code and
                // the name "Amox" shows it; a form with only a drug id also shows it.
                if (drugEntryForm2 != null) {
                    if (drugEntryForm2.drugId.get() == null) {
                        CharSequence charSequence = (CharSequence) drugEntryForm2.registrationCode.get();
                        if (charSequence == null || StringsKt.isBlank(charSequence)) {
                            CharSequence charSequence2 = (CharSequence) drugEntryForm2.drugName.get();
                            if (charSequence2 == null || StringsKt.isBlank(charSequence2)) {
                                break buttonHidden;
                            }
                        }
                    }
                    MaterialButtonsBinding materialButtonsBinding2 = this.binding;
                    if (materialButtonsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The continue handler receives the form object itself along with this
                    // fragment.
                    materialButtonsBinding2.continueButton.setOnClickListener(new ClickDispatcher(drugEntryForm2, 6, this));
                    break buttonShown;
                }
            }
            MaterialButtonsBinding materialButtonsBinding3 = this.binding;
            if (materialButtonsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE.
            materialButtonsBinding3.continueButton.setVisibility(8);
        }
        MaterialButtonsBinding materialButtonsBinding4 = this.binding;
        if (materialButtonsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The add-drug button is wired whatever the form holds.
        materialButtonsBinding4.addDrugButton.setOnClickListener(new ClickListener(26, this));
        MaterialButtonsBinding materialButtonsBinding5 = this.binding;
        if (materialButtonsBinding5 != null) {
            View root = materialButtonsBinding5.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setEmptyTextResource(R.string.drug_list_empty_text);
        // Sets up the search view with this fragment as SearchListener, so text changes reach
        // onSearch.
        AppHelper.setupSearchView(this);
    }

    @Override
    public final Bundle getLoaderArguments() {
        MaterialButtonsBinding materialButtonsBinding = this.binding;
        if (materialButtonsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reads the search text from the field at each load, so a restart always uses the current
        // text.
        String obj = materialButtonsBinding.searchBar.searchField.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("query", obj);
        return bundle;
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        // The ref lets the token dispatcher below replace the query while it is being built; each
        // step writes its result back into element.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        EntityQuery entityQuery = DatabaseTables.DRUGS;
        Intrinsics.checkNotNullExpressionValue(entityQuery, "drugs");
        objectRef.element = entityQuery;
        String string;
        if (bundle != null) {
            string = bundle.getString("query");
        } else {
            string = null;
        }
        // Blank text such as "  " counts as no search.
        if (string == null || StringsKt.isBlank(string)) {
            FieldRules fieldRules = (FieldRules) objectRef.element;
            SqlFilter sqlFilter = new SqlFilter("drugs", "archived");
            sqlFilter.equalToValue(Boolean.FALSE);
            // Without a search, archived drugs are excluded.
            objectRef.element = fieldRules.having(sqlFilter);
            String str = (String) getSharedViewModel().treatmentType.getValue();
            if (str != null) {
                // Narrows by treatment type only when the shared view model has one.
                objectRef.element = ((FieldRules) objectRef.element).withRule(e0_2.i("drugs", "treatmentType", str), e0_2.z("drugs", "treatmentType"));
            }
            String str2 = (String) getSharedViewModel().applicatorCompatibility.getValue();
            if (str2 != null) {
                objectRef.element = ((FieldRules) objectRef.element).withRules(e0_2.i("drugs", "applicatorCompatibility", str2));
            }
        } else {
            // Each token from the search text is passed to this dispatcher, which updates
            // objectRef.element.
            ClickDispatcher2 clickDispatcher2 = new ClickDispatcher2(7, objectRef);
            Regex tokenPattern = QueryFilters.TOKEN_PATTERN;
            Sequence tokens;
            if (StringsKt.isBlank(string)) {
                tokens = null;
            } else {
                Sequence matches = QueryFilters.TOKEN_PATTERN.findAll(string, 0);
                LastGroupValue switchFunction1 = new LastGroupValue();
                tokens = SequencesKt.map(matches, switchFunction1);
            }
            if (tokens != null) {
                for (Iterator it = tokens.iterator(); it.hasNext();) {
                    clickDispatcher2.invoke(it.next());
                }
            }
            // When searching, archived drugs are kept and ordered by the archived column instead
            // of filtered out.
            objectRef.element = ((QueryBuilder) objectRef.element).orderBy("drugs", "archived", 1, false);
            String str3 = (String) getSharedViewModel().applicatorCompatibility.getValue();
            if (str3 != null) {
                FieldRules fieldRules2 = (FieldRules) objectRef.element;
                SqlFilter sqlFilter2 = new SqlFilter("drugs", "applicatorCompatibility");
                sqlFilter2.equalToValue(str3);
                String selection = sqlFilter2.getSelection();
                // Drugs matching the applicator compatibility are ranked by this expression rather
                // than filtered.
                objectRef.element = ((QueryBuilder) fieldRules2).orderBy(null, selection, 2, false);
            }
            String str4 = (String) getSharedViewModel().treatmentType.getValue();
            if (str4 != null) {
                FieldRules fieldRules3 = (FieldRules) objectRef.element;
                SqlFilter sqlFilter3 = new SqlFilter("drugs", "treatmentType");
                sqlFilter3.equalToValue(str4);
                String selection2 = sqlFilter3.getSelection();
                objectRef.element = ((QueryBuilder) fieldRules3).orderBy(null, selection2, 2, false);
            }
            FieldRules fieldRules4 = (FieldRules) objectRef.element;
            SqlFilter sqlFilter4 = new SqlFilter("drugs", "name");
            sqlFilter4.like(string, false, true);
            String selection3 = sqlFilter4.getSelection();
            // The name-match expression is ordered after the archived, compatibility and treatment
            // orders added above.
            objectRef.element = ((QueryBuilder) fieldRules4).orderBy(null, selection3, 2, false);
        }
        CustomerLocation currentLocation = PenReminderKind.session.getCurrentLocation(requireContext());
        String countryCode = currentLocation != null ? currentLocation.getCountryCode() : null;
        // Without a country, the join is skipped and rows carry only drug columns.
        if (countryCode != null) {
            QueryBuilder addTableColumns = ((FieldRules) objectRef.element).addTableColumns("drugs", false, "*");
            addTableColumns.appendTableColumns("drugGovernmentInfo", true, "registrationCode", "withdrawalPeriod", "organicWithdrawalPeriod");
            // A left join keeps drugs that have no government info row for the country.
            objectRef.element = addTableColumns.addLeftJoinWhere("drugGovernmentInfo", e0_2.j("drugGovernmentInfo", "drugId", "drugs", "_id"), e0_2.i("drugGovernmentInfo", "countryCode", countryCode));
        }
        // Name, then producer, is the last ordering in both branches.
        QueryBuilder withLimit = ((QueryBuilder) objectRef.element).orderBy("drugs", "name", 1, false).orderBy("drugs", "producer", 1, false);
        objectRef.element = withLimit;
        return withLimit;
    }

    @Override
    public final void onSearch(String str) {
        // A search reloads with true; showMessage reloads with false.
        restartLoader(true);
    }

    @Override
    public final void showMessage(String str) {
        restartLoader(false);
    }

    @Override
    public final void onItemStateChanged(int i6, Object obj) {
        // The item state is a drug id; a null id or a missing form changes nothing.
        Long l6 = (Long) obj;
        DrugEntryForm drugEntryForm2 = (DrugEntryForm) getSharedViewModel().drug.getValue();
        if (l6 == null || drugEntryForm2 == null) {
            return;
        }
        drugEntryForm2.drugId.set(l6);
        CustomerLocation currentLocation = PenReminderKind.session.getCurrentLocation(requireContext());
        Integer withdrawalPeriod = null;
        String countryCode = currentLocation != null ? currentLocation.getCountryCode() : null;
        ObservableField withdrawalPeriodField = drugEntryForm2.withdrawalPeriod;
        ObservableField registrationCodeField = drugEntryForm2.registrationCode;
        if (countryCode != null) {
            // Reads the drug's government info for the current country only; findFirst gives null
            // when none exists, which clears both the code and the withdrawal period.
            FieldRules countryRules = ModelFinder.ensureTable(new EntityQuery(15).having(new SqlFilter[]{e0_2.i("drugGovernmentInfo", "countryCode", countryCode)}), "drugGovernmentInfo");
            ModelFinder query = new EntityQuery(countryRules, 15).governmentInfoByDrug(l6);
            Model findFirst = (DrugGovernmentInfo) query.findFirst(query);
            registrationCodeField.set(findFirst != null ? (String) findFirst.getValue("registrationCode") : null);
            // Organic locations take the organic withdrawal period instead of the regular one.
            if ((Boolean) currentLocation.getValue("organic")) {
                if (findFirst != null) {
                    withdrawalPeriod = (Integer) findFirst.getValue("organicWithdrawalPeriod");
                }
            } else if (findFirst != null) {
                withdrawalPeriod = (Integer) findFirst.getValue("withdrawalPeriod");
            }
            withdrawalPeriodField.set(withdrawalPeriod);
        } else {
            registrationCodeField.set(null);
            withdrawalPeriodField.set(null);
        }
        // A new SingleUseValue is published on each pick, so picking the same id twice still
        // produces a new value.
        getSharedViewModel().selectedDrug.setValue(new SingleUseValue(l6));
    }

    public final SowStateViewModel getSharedViewModel() {
        return (SowStateViewModel) this.sharedViewModel.getValue();
    }
}
