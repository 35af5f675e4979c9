/*
 * Edits one pig color group: the navigation arguments pick either an existing group, found by its
 * color id, or a new group under the next unused name. onCreate copies the group's color, name and
 * rules (sexes, breeds, pig groups, age and weight ranges) into the WeightUnitViewModel's LiveData
 * and observable lists, and looks up the listed breeds and pig groups by id. onCreateView then
 * inflates the form, binds that view model, wires the buttons, and builds the color radio buttons
 * and the breed and pig-group checkboxes from the state onCreate filled. The group list itself
 * comes from the shared PigGroupViewModel2, read through getRepository.
 */
package eu.renrinex.android.fragment;

import app.api.InseminationRecord;
import androidx.navigation.NavArgsLazy;

import app.ui.binding.SettingsFormBinding;
import app.ui.binding.PigColorRulesBinding;

import kotlin.Lazy;

import app.ui.ClickDispatcher;
import app.ui.FragmentArgumentsSupplier;
import app.ui.ViewModelOwnerSupplier;
import app.ui.MultiFunctionLambda;

import kotlin.LazyThreadSafetyMode;

import androidx.databinding.ObservableList;

import app.ui2.PigColorGroupClickListener;
import app.ui2.ValueStepperTask;
import app.ui2.SyncAwareFragment;
import app.ui2.PigColorGroupEditViewModelSupplier;
import app.ui2.ViewModelOwnerLookup;
import app.ui2.PigColorGroupEditArgs;
import app.ui2.CallbackDispatcher;
import app.ui2.CheckedChangeListener;
import app.ui2.CheckedChangeHandler2;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.ui.binding.BindingBase;

import app.databinding.text.AppSettings;
import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.pig2.DatabaseTables;
import app.pig2.PigQueries;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import app.host.PickerContract;

import kotlin.collections.CollectionsKt;

import text.TextJoiner;

import app.model.Breed;
import app.model.PigGroup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.LiveData;

import eu.renrinex.android.R;

import java.text.NumberFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui4.PenReminderKind;
import app.ui4.PigColorGroup;
import app.ui4.PigColorGroupRules;

import viewmodels.BreedEntityFactory;
import viewmodels.PigGroupEntityFactory;
import app.pigs.WeightUnitViewModel;
import app.pigs.PigGroupViewModel2;
import androidx.databinding.DataBindingUtil;

public class PigColorGroupEditFragment extends SyncAwareFragment {
    /**
     * Registered in onCreate with a PickerContract and a PigColorGroupPigGroupsResult callback;
     * registerForActivityResult must run before the fragment is started, which is why it is not
     * done in a click handler.
     */
    public androidx.activity.result.ActivityResultLauncher resultLauncher;
    /** resultLauncher, under the name the add-pig-groups button launches it by (set with it in onCreate). */
    public androidx.activity.result.ActivityResultLauncher selectPigGroupsLauncher;
    /**
     * Null until onCreateView inflates it; every read checks for null and throws Kotlin's
     * uninitialized-property exception naming "binding", so methods that touch it must not run
     * before the view exists.
     */
    public SettingsFormBinding binding;
    /**
     * Dismissed in onPause when set, so the dialog does not stay on screen after the fragment
     * pauses.
     */
    public ProgressDialog progressDialog;
    /**
     * Navigation arguments, parsed from the fragment's arguments on first access; a null colorId
     * is what marks the group as new.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PigColorGroupEditArgs.class), new FragmentArgumentsSupplier(3, this));
    /**
     * Lazily created PigGroupViewModel2 that holds the list of color groups; the three suppliers
     * give the store, creation extras and factory, in the order createViewModelLazy takes them.
     */
    public final Lazy groupsViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class),
            new PigColorGroupEditViewModelSupplier(this, 0),
            new PigColorGroupEditViewModelSupplier(this, 1),
            new PigColorGroupEditViewModelSupplier(this, 2));
    /**
     * The form's view model, created in the constructor; its owner is resolved through a lazy so
     * the lookup runs once.
     */
    public final Lazy editViewModel;
    /**
     * Attached to the clear button as both its click and touch listener.
     */
    public final ValueStepperTask clearButtonStepper;
    public final ValueStepperTask backButtonStepper;

    /**
     * Only wires lazies and listeners; no view model is created until getViewModel or
     * getRepository is first called, which needs an attached fragment.
     */
    public PigColorGroupEditFragment() {
        PigColorGroupEditViewModelSupplier ownerSupplier = new PigColorGroupEditViewModelSupplier(this, 3);
        // LazyThreadSafetyMode.NONE does no locking, so this owner must only be read from one
        // thread, the main thread here.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(18, ownerSupplier));
        this.editViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(WeightUnitViewModel.class),
                new ViewModelOwnerLookup(owner, 0),
                new ViewModelOwnerLookup(owner, 1),
                new MultiFunctionLambda(this, 15, owner));
        // One handler on the main looper is shared by both steppers, so anything they post runs on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        this.clearButtonStepper = new ValueStepperTask(this, handler, 1);
        this.backButtonStepper = new ValueStepperTask(this, handler, 0);
    }

    /**
     * Rebuilds the container's checkboxes from the pig groups in historyB, one box per group.
     * Requires binding to be set; removeAllViews first keeps a repeated call from adding duplicate
     * boxes.
     */
    public final void populateBreedCheckBoxes() {
        SettingsFormBinding settingsFormBinding = this.binding;
        if (settingsFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        settingsFormBinding.container.removeAllViews();
        for (PigGroup next : (Iterable<PigGroup>) getViewModel().historyB) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(next.getName());
            // Checked before the listener is attached, so this initial state does not reach the
            // CheckedChangeListener; every box starts checked because historyB holds only the
            // groups already chosen.
            checkBox.setChecked(true);
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, next, 1));
            SettingsFormBinding settingsFormBinding2 = this.binding;
            if (settingsFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            settingsFormBinding2.container.addView(checkBox);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Resolved afresh from the arguments; for a new group it carries the next unused name from
        // the repository.
        PigColorGroup editedGroup = getEditedGroup();
        boolean new2 = isNewGroup();
        // True only when the stored unit setting is exactly the string "imperial"; any other
        // value, including null, gives metric.
        getViewModel().useImperialUnits.setValue(
                Intrinsics.areEqual(PenReminderKind.session.getUnitOfMeasurement(requireActivity()), "imperial"));
        // Errors are shown up front only for a new group.
        getViewModel().showErrors.setValue(new2);
        WeightUnitViewModel viewModel = getViewModel();
        // weightInput receives the group's color, which updateColorOptions later compares against
        // each radio button's tag; weightOutput receives the display name.
        viewModel.weightInput.setValue(editedGroup.color);
        viewModel.weightOutput.setValue(StringUtils.toDisplayName(editedGroup.name));
        LiveData mutableLiveData = viewModel.unitLabel;
        PigColorGroupRules pigColorGroupRules = editedGroup.rules;
        List sexes;
        boolean female;
        // False unless rules and its sex list both exist and the list contains "female"; for sex
        // ["male"], unitLabel gets false and weightLabel gets true.
        if (pigColorGroupRules != null && (sexes = pigColorGroupRules.sex) != null && sexes.contains("female")) {
            female = true;
        } else {
            female = false;
        }
        ((androidx.lifecycle.MutableLiveData) mutableLiveData).setValue(female);
        LiveData mutableLiveData2 = viewModel.weightLabel;
        List sexes2;
        boolean male;
        if (pigColorGroupRules != null && (sexes2 = pigColorGroupRules.sex) != null && sexes2.contains("male")) {
            male = true;
        } else {
            male = false;
        }
        ((androidx.lifecycle.MutableLiveData) mutableLiveData2).setValue(male);
        List list2;
        List query;
        // Breeds are fetched with an IN filter on breeds._id over the ids in the rules; missing
        // rules or a null breed list leave query null, which clears historyA below.
        if (pigColorGroupRules != null && (list2 = pigColorGroupRules.breeds) != null) {
            QueryBuilder breedsTable = DatabaseTables.BREEDS;
            SqlFilter withColumn = new SqlFilter("breeds", "_id");
            withColumn.inValues(list2);
            query = PigQueries.queryList(breedsTable.where(new SqlFilter[]{withColumn}), BreedEntityFactory.INSTANCE);
        } else {
            query = null;
        }
        ObservableList observableList = viewModel.historyA;
        // Updates historyA in place instead of replacing it, so observers keep the same list and
        // only changed items fire. Example: list [A, B], query [B, C]: retainAll leaves [B],
        // subtract yields {C}, result [B, C]. subtract returns a set, so duplicate ids in the
        // query are added once.
        if (query != null && !query.isEmpty()) {
            if (observableList.isEmpty()) {
                observableList.addAll(query);
            } else {
                observableList.retainAll(query);
                Collection mutableList2 = CollectionsKt.subtract(query, observableList);
                if (!mutableList2.isEmpty()) {
                    observableList.addAll(mutableList2);
                }
            }
        } else {
            // An empty or missing result empties the list, so a group without a breed rule starts
            // with no breeds selected.
            observableList.clear();
        }
        List list;
        List query2;
        // Same lookup and in-place merge as the breeds above, for pig groups by PigGroups._id into
        // historyB.
        if (pigColorGroupRules != null && (list = pigColorGroupRules.pigGroups) != null) {
            QueryBuilder pigGroupsTable = DatabaseTables.PIG_GROUPS;
            SqlFilter withColumn2 = new SqlFilter("PigGroups", "_id");
            withColumn2.inValues(list);
            query2 = PigQueries.queryList(pigGroupsTable.where(new SqlFilter[]{withColumn2}), PigGroupEntityFactory.INSTANCE);
        } else {
            query2 = null;
        }
        ObservableList observableList2 = viewModel.historyB;
        if (query2 != null && !query2.isEmpty()) {
            if (observableList2.isEmpty()) {
                observableList2.addAll(query2);
            } else {
                observableList2.retainAll(query2);
                Collection mutableList3 = CollectionsKt.subtract(query2, observableList2);
                if (!mutableList3.isEmpty()) {
                    observableList2.addAll(mutableList3);
                }
            }
        } else {
            observableList2.clear();
        }
        LiveData mutableLiveData3 = viewModel.displayValue;
        Integer minAge;
        String minAgeText;
        // Age limits become plain decimal text, such as 21 becoming "21"; a missing rule or value
        // sets null.
        if (pigColorGroupRules != null && (minAge = pigColorGroupRules.minAge) != null) {
            minAgeText = minAge.toString();
        } else {
            minAgeText = null;
        }
        ((androidx.lifecycle.MutableLiveData) mutableLiveData3).setValue(minAgeText);
        LiveData mutableLiveData4 = viewModel.minValue;
        Integer maxAge;
        String maxAgeText;
        if (pigColorGroupRules != null && (maxAge = pigColorGroupRules.maxAge) != null) {
            maxAgeText = maxAge.toString();
        } else {
            maxAgeText = null;
        }
        ((androidx.lifecycle.MutableLiveData) mutableLiveData4).setValue(maxAgeText);
        LiveData mutableLiveData5 = viewModel.subtitleText;
        Integer minWeaningAge;
        String minWeaningAgeText;
        if (pigColorGroupRules != null && (minWeaningAge = pigColorGroupRules.minWeaningAge) != null) {
            minWeaningAgeText = minWeaningAge.toString();
        } else {
            minWeaningAgeText = null;
        }
        ((androidx.lifecycle.MutableLiveData) mutableLiveData5).setValue(minWeaningAgeText);
        LiveData mutableLiveData6 = viewModel.iconResource;
        Integer maxWeaningAge;
        String maxWeaningAgeText;
        if (pigColorGroupRules != null && (maxWeaningAge = pigColorGroupRules.maxWeaningAge) != null) {
            maxWeaningAgeText = maxWeaningAge.toString();
        } else {
            maxWeaningAgeText = null;
        }
        ((androidx.lifecycle.MutableLiveData) mutableLiveData6).setValue(maxWeaningAgeText);
        // Uses the default locale with at most two fraction digits and no forced trailing zeros,
        // so 12.5 shows as "12.5" and 100 as "100". Each weight goes through toDisplayWeight, and
        // a null result leaves the field null.
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(2);
        LiveData mutableLiveData7 = viewModel.maxValue;
        // The value is formatted after conversion to float, so it carries float precision.
        Number displayWeight =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.minCurrentWeight : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData7).setValue(
                displayWeight != null ? instance.format(Float.valueOf(displayWeight.floatValue())) : null);
        LiveData mutableLiveData8 = viewModel.stepValue;
        Number displayWeight2 =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.maxCurrentWeight : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData8).setValue(
                displayWeight2 != null ? instance.format(Float.valueOf(displayWeight2.floatValue())) : null);
        LiveData mutableLiveData9 = viewModel.helperText;
        Number displayWeight3 =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.minWeaningWeight : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData9).setValue(
                displayWeight3 != null ? instance.format(Float.valueOf(displayWeight3.floatValue())) : null);
        LiveData mutableLiveData10 = viewModel.titleText;
        Number displayWeight4 =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.maxWeaningWeight : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData10).setValue(
                displayWeight4 != null ? instance.format(Float.valueOf(displayWeight4.floatValue())) : null);
        LiveData mutableLiveData11 = viewModel.hintText;
        Number displayWeight5 =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.minBirthWeight : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData11).setValue(
                displayWeight5 != null ? instance.format(Float.valueOf(displayWeight5.floatValue())) : null);
        LiveData mutableLiveData12 = viewModel.errorText;
        Number displayWeight6 =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.maxBirthWeight : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData12).setValue(
                displayWeight6 != null ? instance.format(Float.valueOf(displayWeight6.floatValue())) : null);
        LiveData mutableLiveData13 = viewModel.sortOrder;
        Number displayWeight7 =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.minDailyGain : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData13).setValue(
                displayWeight7 != null ? instance.format(Float.valueOf(displayWeight7.floatValue())) : null);
        LiveData mutableLiveData14 = viewModel.filterText;
        Number displayWeight8 =
                viewModel.toDisplayWeight(
                        pigColorGroupRules != null ? pigColorGroupRules.maxDailyGain : null);
        ((androidx.lifecycle.MutableLiveData) mutableLiveData14).setValue(
                displayWeight8 != null ? instance.format(Float.valueOf(displayWeight8.floatValue())) : null);
        ((androidx.lifecycle.MutableLiveData) getViewModel().searchText).setValue(
                new2 ? Integer.valueOf(getRepository().groups.size() + 1)
                        : Integer.valueOf(getRepository().groups.indexOf(editedGroup) + 1));
        // Total count of groups, including the one being added when it is new.
        getViewModel().pageSize.setValue(
                new2 ? Integer.valueOf(getRepository().groups.size() + 1)
                        : Integer.valueOf(getRepository().groups.size()));
        this.resultLauncher =
                        registerForActivityResult(
                                new PickerContract(5),
                                new PigColorGroupPigGroupsResult(this));
        // Same launcher object as resultLauncher.
        this.selectPigGroupsLauncher = this.resultLauncher;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int bindingMode = SettingsFormBinding.bindingMode;
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        SettingsFormBinding b3 =
                (SettingsFormBinding)
                        DataBindingUtil.inflate(layoutInflater, R.layout.settings_form, viewGroup, false);
        this.binding = b3;
        if (b3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view's lifecycle, not the fragment's, so bound LiveData stops updating views once
        // the view is destroyed.
        b3.setLifecycleOwner(getViewLifecycleOwner());
        SettingsFormBinding settingsFormBinding2 = this.binding;
        if (settingsFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WeightUnitViewModel viewModel2 = getViewModel();
        // The view model is set on the generated binding's field directly, then a dirty bit is
        // raised and a property change sent. executePendingBindings applies it at once, which
        // matters because the breed loop below reads binding.viewModel.
        PigColorRulesBinding pigColorRulesBinding = (PigColorRulesBinding) settingsFormBinding2;
        pigColorRulesBinding.viewModel = viewModel2;
        synchronized (pigColorRulesBinding) {
            pigColorRulesBinding.dirtyFlags |= 0x2000L;
        }
        pigColorRulesBinding.notifyPropertyChanged(209);
        pigColorRulesBinding.executePendingBindings();
        SettingsFormBinding settingsFormBinding3 = this.binding;
        if (settingsFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Checked when weighing is turned off in the app settings.
        settingsFormBinding3.setChecked(!AppSettings.isWeighingEnabled(requireContext()));
        SettingsFormBinding settingsFormBinding4 = this.binding;
        if (settingsFormBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Enabled only when at least one group has pigs.
        settingsFormBinding4.setEnabled(getRepository().anyGroupHasPigs());
        SettingsFormBinding settingsFormBinding5 = this.binding;
        if (settingsFormBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Cancel and delete get PigColorGroupClickListener modes 0 and 1; the save listener, mode
        // 2, is attached only for an existing group.
        settingsFormBinding5.cancelButton.setOnClickListener(new PigColorGroupClickListener(this, 0));
        SettingsFormBinding settingsFormBinding6 = this.binding;
        if (settingsFormBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The same stepper serves as click and touch listener, so it sees both taps and raw touch
        // events.
        settingsFormBinding6.clearButton.setOnClickListener(this.clearButtonStepper);
        SettingsFormBinding settingsFormBinding7 = this.binding;
        if (settingsFormBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        settingsFormBinding7.clearButton.setOnTouchListener(this.clearButtonStepper);
        SettingsFormBinding settingsFormBinding8 = this.binding;
        if (settingsFormBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        settingsFormBinding8.backButton.setOnClickListener(this.backButtonStepper);
        SettingsFormBinding settingsFormBinding9 = this.binding;
        if (settingsFormBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        settingsFormBinding9.backButton.setOnTouchListener(this.backButtonStepper);
        SettingsFormBinding settingsFormBinding10 = this.binding;
        if (settingsFormBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        settingsFormBinding10.deleteButton.setOnClickListener(new PigColorGroupClickListener(this, 1));
        if (!isNewGroup()) {
            SettingsFormBinding settingsFormBinding11 = this.binding;
            if (settingsFormBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            settingsFormBinding11.saveButton.setOnClickListener(new PigColorGroupClickListener(this, 2));
        }
        SettingsFormBinding settingsFormBinding12 = this.binding;
        if (settingsFormBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // First layout of the color choices shows only the limited set of unused colors.
        updateColorOptions(settingsFormBinding12, false);
        SettingsFormBinding settingsFormBinding13 = this.binding;
        if (settingsFormBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clears the toolbar group first so a recreated view does not stack a second set of breed
        // boxes.
        settingsFormBinding13.toolbar.group.removeAllViews();
        ArrayList d3 = new ArrayList<>();
        // Loads every row the breed query returns into Breed objects; the finally block closes the
        // cursor and releases the session even when loading a row throws.
        DatabaseSession openSession = DatabaseManager.openSession();
        Cursor queryAll = DatabaseTables.BREEDS.query()
                .withLimit("breeds", "name", 1, true)
                .queryAll(openSession);
        try {
            while (queryAll.moveToNext()) {
                Model breed = new Breed();
                breed.loadFromCursor(queryAll);
                d3.add(breed);
            }
        } finally {
            queryAll.close();
            openSession.release(false);
        }
        for (Breed breed2 : (ArrayList<Breed>) d3) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(breed2.getName());
            // The Breed is stored under the R.id.breed tag key, so code holding only the checkbox
            // can get back to its breed.
            checkBox.setTag(R.id.breed, breed2);
            // The listener is attached before setChecked, so checking a selected breed here also
            // reaches the CheckedChangeListener.
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, breed2, 2));
            SettingsFormBinding settingsFormBinding14 = this.binding;
            if (settingsFormBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            WeightUnitViewModel j = settingsFormBinding14.viewModel;
            ObservableList selectedBreeds;
            boolean checked;
            // Checked only when the bound view model exists and its historyA contains this breed;
            // otherwise the box starts unchecked.
            if (j != null && (selectedBreeds = j.historyA) != null && selectedBreeds.contains(breed2)) {
                checked = true;
            } else {
                checked = false;
            }
            checkBox.setChecked(checked);
            SettingsFormBinding settingsFormBinding15 = this.binding;
            if (settingsFormBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            settingsFormBinding15.toolbar.group.addView(checkBox);
        }
        // Pig-group boxes are built after the view model is bound, since they read historyB.
        populateBreedCheckBoxes();
        SettingsFormBinding settingsFormBinding16 = this.binding;
        if (settingsFormBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return settingsFormBinding16.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Dialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks the group up by the colorId argument and falls back to a fresh PigColorGroup with that
     * id when none matches. Without a colorId it builds a new group named by nextUnusedGroupName,
     * or "" when that returns null. A new group is a new object on each call.
     */
    public final PigColorGroup getEditedGroup() {
        String colorId = ((PigColorGroupEditArgs) args.getValue()).getColorId();
        if (colorId != null) {
            PigColorGroup groupName = getRepository().findGroupByName(colorId);
            return groupName == null ? new PigColorGroup(colorId, "", null, 8) : groupName;
        }
        String nextUnusedGroupName;
        return new PigColorGroup(
                (nextUnusedGroupName = getRepository().nextUnusedGroupName()) == null ? "" : nextUnusedGroupName,
                "", null, 8);
    }

    /**
     * The first call creates the view model through the lazy; later calls return the same
     * instance.
     */
    public final WeightUnitViewModel getViewModel() {
        return (WeightUnitViewModel) this.editViewModel.getValue();
    }

    public final PigGroupViewModel2 getRepository() {
        return (PigGroupViewModel2) this.groupsViewModel.getValue();
    }

    /**
     * Same test onCreate and onCreateView use to decide whether a save listener and error display
     * apply.
     */
    public final boolean isNewGroup() {
        return ((PigColorGroupEditArgs) args.getValue()).getColorId() == null;
    }

    // Shows the selected color and a limited number of unused colors; colors taken by
    // other groups are disabled and hidden. With showAll every unused color is shown.
    public final void updateColorOptions(SettingsFormBinding binding, boolean showAll) {
        // The selected color is always shown without counting toward the limit, so four buttons
        // are visible either way: the selection plus three others, or four unused colors when
        // nothing is selected.
        String str = getViewModel().weightInput.getValue();
        int visibleLimit;
        if (str == null) {
            visibleLimit = 4;
        } else {
            visibleLimit = 3;
        }
        ViewGroup colorChoices = binding.colorChoices;
        int hiddenCount = 0;
        int shownCount = 0;
        int index = 0;
        RadioGroup radioGroup;
        while (true) {
            // Child count is read on every pass because buttons with a bad tag are removed inside
            // the loop.
            int childCount = colorChoices.getChildCount();
            boolean z = true;
            radioGroup = binding.colorChoices;
            if (index >= childCount) {
                break;
            }
            int nextIndex = index + 1;
            View childAt = colorChoices.getChildAt(index);
            // A null child breaks the loop's bounds assumption and throws.
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            // Every child must be an AppCompatRadioButton, otherwise the cast throws
            // ClassCastException.
            AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) childAt;
            Object tag = appCompatRadioButton.getTag();
            String str3 = tag instanceof String ? (String) tag : null;
            // A usable option has a String tag that is a key of PigColorGroup.COLORS.
            if (str3 != null && ((Map) PigColorGroup.COLORS).containsKey(str3)) {
                boolean a = str3.equals(str);
                if (!a) {
                    boolean usedByOtherGroup = false;
                    if (!Intrinsics.areEqual(getViewModel().weightInput.getValue(), str3)) {
                        // Scans the repository's groups for one whose color equals this tag; any
                        // match marks the color as taken.
                        ArrayList groups = (ArrayList) getRepository().groups;
                        if (groups == null || !groups.isEmpty()) {
                            Iterator it = groups.iterator();
                            while (it.hasNext()) {
                                if (Intrinsics.areEqual(((PigColorGroup) it.next()).color, str3)) {
                                    usedByOtherGroup = true;
                                    break;
                                }
                            }
                        }
                    }
                    // A taken color is disabled and hidden. A free color is shown while under the
                    // limit, or always with showAll; past the limit it is hidden and counted.
                    // Example: nothing selected, ten free colors, showAll false: four shown, six
                    // hidden.
                    if (usedByOtherGroup) {
                        appCompatRadioButton.setEnabled(false);
                        z = false;
                    } else if (showAll || shownCount < visibleLimit) {
                        shownCount++;
                    } else {
                        hiddenCount++;
                        z = false;
                    }
                }
                // Only the button whose tag equals the current color ends up checked, and it stays
                // visible.
                appCompatRadioButton.setChecked(a);
                appCompatRadioButton.setVisibility(z ? View.VISIBLE : View.GONE);
            } else {
                String str2;
                // The bad tag is quoted in the report, or written as null, and the button is
                // removed so it cannot be chosen.
                if (str3 == null || (str2 = TextJoiner.join("'", str3, "'")) == null) {
                    str2 = "null";
                }
                String message = TextJoiner.join("Found a color option without a valid tag! (", str2, ")");
                JsonHelpers.reportException(new RuntimeException(message).fillInStackTrace(), true);
                radioGroup.removeView(appCompatRadioButton);
            }
            index = nextIndex;
        }
        // The group's change listener is replaced on each call.
        radioGroup.setOnCheckedChangeListener(new CheckedChangeHandler2(3, this));
        // lengthValid is false while all colors are shown.
        getViewModel().lengthValid.set(!showAll);
        View button = binding.confirmButton;
        // With showAll the button stays visible only when more than the limit are shown; otherwise
        // it appears only when some color was hidden. Example: showAll true, a selection and three
        // free colors gives 3 ≤ 3, so the button is gone.
        if (showAll) {
            button.setVisibility(shownCount <= visibleLimit ? View.GONE : View.VISIBLE);
        } else {
            button.setVisibility(hiddenCount <= 0 ? View.GONE : View.VISIBLE);
        }
        button.setOnClickListener(new ClickDispatcher(this, 17, binding));
    }
}
