/*
 * Dialog that shows one pig sample and its pig, loaded from the sample id argument. The
 * constructor sets up a lazily obtained PigDetailViewModel. onCreate fills it from the sample's
 * pig, and onCreateView binds the model, the sample, a sample-type spinner and the click listeners
 * to the form. The remaining methods build a loader query for this sample, look up its queued
 * create action and reload the sample view model.
 */
package app.ui;

import app.databinding.text.StateFactory;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.sync.PigRelationSync;
import app.model.ApiAction;
import app.model.Pig;
import app.model.PigSample;
import app.model.state.SampleViewModel;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigSampleQuery;
import app.pigs.PigDetailViewModel;
import app.ui.binding.PigPassportFormBinding;
import app.ui.binding.ScanFormBinding;
import app.ui4.SampleTypeLabel;
import app.util.ArrayUtils;
import kotlin.Lazy;
import eu.renrinex.android.R;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PigSampleDetailFragment extends BaseDialogFragment {

    /**
     * Set only in onCreate when the sample is found. If it stays null, onCreateView falls back to
     * the superclass view, and the helper methods throw Kotlin's uninitialized-property exception.
     */
    public PigSample pigSample;
    public final Lazy viewModel;

    public PigSampleDetailFragment() {
        // The kind-3 lookup feeds a lazy created with no locking, so it must only be read from one
        // thread. Both store lambdas share that lazy. createRecord returns a Lazy, so the view
        // model is obtained on the first getValue in onCreate.
        FragmentLookup lookup = new FragmentLookup(this, 3);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(1, lookup));
        this.viewModel = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new ViewModelStoreLambda(lazy, 2), new ViewModelStoreLambda(lazy, 3), new MultiFunctionLambda(this, 1, lazy));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long sampleId = getLongArgument("nl.leeo.extra.SAMPLE_ID");
        PigSample found = (PigSample) DatabaseTables.PIG_SAMPLES.findById(sampleId);
        // A sample that no longer exists closes the dialog. pigSample then stays unset, so
        // onCreateView builds no form and nothing reads it.
        if (found == null) {
            dismiss();
        } else {
            this.pigSample = found;
            PigDetailViewModel vm = (PigDetailViewModel) viewModel.getValue();
            // The sample's pig must exist. checkNotNullExpressionValue throws before populate runs
            // if the lookup returns null.
            Model findById = DatabaseTables.PIGS.findById(found.getPigId());
            Intrinsics.checkNotNullExpressionValue(findById, "find(...)");
            vm.populate((Pig) findById);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (pigSample == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        ScanFormBinding binding = (ScanFormBinding) DataBindingUtil.inflate(inflater, R.layout.pig_sample_detail_fragment, container, false);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        binding.setLifecycleOwner(viewLifecycleOwner);
        PigDetailViewModel vm = (PigDetailViewModel) viewModel.getValue();
        // The same binding object is used as the passport-form binding so its viewModel field can
        // be set directly. Setting the dirty flag under the binding's lock, notifying and
        // invalidating make the next binding pass read the new model.
        PigPassportFormBinding passportBinding = (PigPassportFormBinding) binding;
        passportBinding.viewModel = vm;
        synchronized(passportBinding) {
            passportBinding.mDirtyFlags |= 4L;
        }
        passportBinding.notifyPropertyChanged(209);
        passportBinding.invalidateAll();
        PigSample sample = pigSample;
        if (sample == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pigSample");
            throw null;
        }
        binding.setScale(sample);

        Spinner spinner = binding.typeSpinner;
        FragmentActivity activity = requireActivity();
        // Spinner entries follow the fixed order tissue, feces, blood, hair, and each label
        // resolves its display text from resources. The selection below looks the type up in a
        // second array with the same order, so the two must stay aligned.
        String[] types = {"tissue", "feces", "blood", "hair"};
        ArrayList items = new ArrayList(4);
        for (int i = 0; i < 4; i++) {
            String type = types[i];
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            items.add(new SampleTypeLabel(resources, type));
        }
        spinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, items));
        AdapterView typeSpinner = binding.typeSpinner;
        String[] types2 = {"tissue", "feces", "blood", "hair"};
        PigSample sample2 = pigSample;
        if (sample2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pigSample");
            throw null;
        }
        // The stored type's index in that order becomes the selected position, e.g. "blood"
        // selects position 2.
        int index = ArrayUtils.indexOf(sample2.getType(), types2);
        typeSpinner.setSelection(index);
        // Listener kinds 0 to 3 route the card, save, confirm and clear clicks back to this
        // fragment. Cancel goes through a dispatcher that also holds the binding.
        binding.inputCard.setOnClickListener(new PigInfoClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new ClickDispatcher(this, 2, binding));
        binding.saveButton.setOnClickListener(new PigInfoClickListener(this, 1));
        binding.confirmButton.setOnClickListener(new PigInfoClickListener(this, 2));
        binding.clearButton.setOnClickListener(new PigInfoClickListener(this, 3));
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Builds a loader for this sample alone: the pigSamples table filtered on its _id, wrapped in
     * a sample query and a relation sync labelled pig_sample.
     */
    public final PigRelationSync buildPigSampleLoader() {
        QueryBuilder query = DatabaseTables.PIG_SAMPLES;
        Intrinsics.checkNotNullExpressionValue(query, "pigSamples");
        PigSample sample = pigSample;
        if (sample == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pigSample");
            throw null;
        }
        SqlFilter filter = new SqlFilter("pigSamples", "_id");
        filter.equalToValue((Object) sample.getId());
        FieldRules rules = ModelFinder.withTable(query.having(new SqlFilter[]{filter}), "pigSamples");
        PigSampleQuery sampleQuery = new PigSampleQuery(rules, 0);
        return new PigRelationSync("pig_sample", sampleQuery, 6);
    }

    /**
     * Returns the first API action of the create-sample type that the actions table links to this
     * sample.
     */
    public final ApiAction createPigSampleRequest() {
        EntityQuery query = DatabaseTables.API_ACTIONS.query().ofType("leeo/v2/createPigSample");
        PigSample sample = pigSample;
        if (sample == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pigSample");
            throw null;
        }
        ModelFinder actions = query.forModel(sample);
        return (ApiAction) actions.first(actions);
    }

    /**
     * Each call builds a fresh lazy from the fragment's own lookups and reads it at once, then
     * asks the resulting SampleViewModel to reload.
     */
    public final void refreshSamples() {
        Lazy samples = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new FragmentLookup(this, 0), new FragmentLookup(this, 1), new FragmentLookup(this, 2));
        ((SampleViewModel) samples.getValue()).reload();
    }
}
