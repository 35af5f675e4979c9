/*
 * Records a weight for one pig and assigns it to a color group. Three view models are created on
 * first use: PigGroupViewModel2 for the groups, WeightViewModel for the weight being collected,
 * and a PigDetailViewModel whose owner is itself resolved lazily. Navigation arguments give an
 * optional pigId and previousPigId, each loaded from the PIGS table. onCreate seeds the models and
 * the weight observer's target from remainingWeight, and onCreateView binds them and adds the
 * group card only when that target exists. handleInput stores the reading and, with a selected
 * pig, saves it, assigns the group and shows the result; without a pig it goes to scanning, and
 * refreshItems re-assigns and goes back to scanning with the pig's id.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.NavArgsLazy;

import app.ui.binding.PigColorGroupCollectWeightBinding;
import app.ui.binding.PigGroupCardBindingBase;

import kotlin.Lazy;

import app.ui.FragmentArgumentsSupplier;
import app.ui.MultiFunctionLambda;
import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;


import app.model.Pig;

import app.ui2.ClickListener;
import app.ui2.PigColorGroupCollectWeightFragmentArgs;
import app.ui2.PigColorGroupViewModelLambda;
import app.ui2.PigWeightBaseFragment;
import ui.ScanPigAction;
import app.ui2.ShowResultAction;

import app.db.Model;


import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.DatabaseTables;


import app.weight.filter.ReadWeightObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.PigDetailViewModel;
import app.pigs.PigGroupViewModel2;
import app.pigs.WeightViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class PigColorGroupCollectWeightFragment extends PigWeightBaseFragment {

    /**
     * Each createViewModelLazy delegate resolves its view model on the first getValue, not when
     * the fragment is constructed.
     */
    public final Lazy pigViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class),
            new PigColorGroupViewModelLambda(this, 0),
            new PigColorGroupViewModelLambda(this, 1),
            new PigColorGroupViewModelLambda(this, 2));

    public final Lazy collectViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeightViewModel.class),
            new PigColorGroupViewModelLambda(this, 3),
            new PigColorGroupViewModelLambda(this, 4),
            new PigColorGroupViewModelLambda(this, 5));

    /**
     * Despite its name, this delegate yields a PigDetailViewModel, which is seeded with a pig in
     * onCreate and bound as the pig selection in onCreateView.
     */
    public final Lazy weightViewModel$delegate;

    public final NavArgsLazy navArgs$delegate;

    public PigColorGroupCollectWeightFragment() {
        PigColorGroupViewModelLambda lambda = new PigColorGroupViewModelLambda(this, 6);
        // LazyThreadSafetyMode.NONE uses no locking, so the owner must be resolved first on one
        // thread at a time; all three suppliers below share this one lazy owner.
        Lazy lazyOwner = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE,
                new ViewModelOwnerSupplier(17, lambda));
        weightViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigDetailViewModel.class),
                new ViewModelStoreLambda(lazyOwner, 28),
                new ViewModelStoreLambda(lazyOwner, 29),
                new MultiFunctionLambda(this, 14, lazyOwner));

        // The arguments are parsed from the fragment's arguments on first access, after which both
        // pig getters read them.
        navArgs$delegate = new NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigColorGroupCollectWeightFragmentArgs.class),
                new FragmentArgumentsSupplier(2, this));
    }

    public final WeightViewModel getCollectViewModel() {
        return (WeightViewModel) collectViewModel$delegate.getValue();
    }

    @Override
    public final boolean showsBatchAction() {
        return true;
    }

    @Override
    public final CharSequence getAssessmentText() {
        return "";
    }

    /**
     * Returns null when previousPigId is absent; when it is present but has no row in PIGS, it
     * throws IllegalStateException rather than returning null.
     */
    public final Pig getInitialPig() {
        Number previousPigId = ((PigColorGroupCollectWeightFragmentArgs) this.navArgs$delegate.getValue()).getPreviousPigId();
        if (previousPigId != null) {
            long id = previousPigId.longValue();
            Pig pig = (Pig) DatabaseTables.PIGS.findById(id);
            if (pig == null) {
                throw new IllegalStateException(("Pig not found with id: " + id).toString());
            }
            return pig;
        }
        return null;
    }

    /**
     * Same rules as getInitialPig but for pigId: absent gives null, an unknown id throws.
     */
    @Override
    public final Pig getPigSource() {
        Number pigId = ((PigColorGroupCollectWeightFragmentArgs) this.navArgs$delegate.getValue()).getPigId();
        if (pigId != null) {
            long id = pigId.longValue();
            Pig pig = (Pig) DatabaseTables.PIGS.findById(id);
            if (pig == null) {
                throw new IllegalStateException(("Pig not found with id: " + id).toString());
            }
            return pig;
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PigDetailViewModel weightViewModel = (PigDetailViewModel) this.weightViewModel$delegate.getValue();
        Pig pigSource = getPigSource();
        // Example: pigId absent and previousPigId 42 makes pig 42 the detail entity, while the
        // collect model below still gets null from getPigSource.
        weightViewModel.setEntity(pigSource == null ? getInitialPig() : pigSource);
        getCollectViewModel().setPig(getPigSource());
        // areEqual handles a null entry type, so no value selects non-manual entry.
        getRecordViewModel().setSelected(kotlin.jvm.internal.Intrinsics.areEqual(getCollectViewModel().entryType.getValue(), "manual"));
        Integer num = (Integer) getCollectViewModel().remainingWeight.getValue();
        ReadWeightObserver readWeightObserver = weightObserver;
        // Without a remaining weight the observer has no target and the method stops; otherwise
        // the remaining amount becomes the target.
        if (num == null) {
            readWeightObserver.clearTarget();
            return;
        }
        readWeightObserver.setTarget(num, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        PigGroupCardBindingBase inflate = (PigGroupCardBindingBase) DataBindingUtil.inflate(inflater, R.layout.pig_color_group_collect_weight_fragment, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        PigDetailViewModel weightViewModel = (PigDetailViewModel) this.weightViewModel$delegate.getValue();
        PigColorGroupCollectWeightBinding bindingImpl = (PigColorGroupCollectWeightBinding) inflate;
        // The selection model is written into the binding's field, then marked dirty, announced
        // and fully invalidated so the layout rebinds with it.
        bindingImpl.mPigSelection = weightViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x1000L;
        }
        bindingImpl.notifyPropertyChanged(138);
        bindingImpl.invalidateAll();
        inflate.setGroupListener(this);
        inflate.setSelectionListener(this);
        inflate.setWeightModel(getRecordViewModel());
        inflate.setAgeModel(getScaleViewModel());
        inflate.setStatusModel(getWeighingSession());
        // The ripple of the amount field is kept in the inherited field.
        this.ripple = inflate.amountField.ripple;
        inflate.buttonSave.setText(2131888339);
        inflate.buttonSave.setOnClickListener(new ClickListener(this, 0));
        // The group card and its listeners are set up only when a remaining weight exists,
        // matching the target set in onCreate.
        if (getCollectViewModel().remainingWeight.getValue() != null) {
            Model initialPig = getInitialPig();
            // The group model and the action button need an initial pig, since the group is looked
            // up by that pig's id.
            if (initialPig != null) {
                PigGroupViewModel2 pigViewModel = (PigGroupViewModel2) pigViewModel$delegate.getValue();
                Number id = initialPig.getId();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                inflate.setGroupModel(pigViewModel.findGroupByPigId(id.longValue()));
                inflate.actionButton.setOnClickListener(new ClickListener(this, 1));
            }
            PigGroupViewModel2 pigViewModel2 = (PigGroupViewModel2) pigViewModel$delegate.getValue();
            boolean z = false;
            // The card opens when any group has pigs or the gray group's tracked count is above 0;
            // example: all groups empty and a count of 0 leaves it collapsed. checkNotNull throws
            // if that count has no value.
            if (pigViewModel2.anyGroupHasPigs()) {
                z = true;
            } else {
                Object count = pigViewModel2.grayGroup.changeTracker.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(count);
                if (((Number) count).intValue() > 0) {
                    z = true;
                }
            }
            inflate.setExpanded(z);
            inflate.cardView.setOnClickListener(new ClickListener(this, 2));
        }
        // Called after the save button's text and listener are set.
        bindActionButton(inflate.buttonSave);
        View root = inflate.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The weight and entry type are written to the collect model before saveWeight runs. With a
     * selected pig it saves, assigns the group with true and shows the result for that pig's id;
     * with none it opens scanning with no pigId argument.
     */
    @Override
    public final void handleInput(int weight, String entryType) {
        WeightViewModel collectViewModel = getCollectViewModel();
        Integer value = weight;
        collectViewModel.pendingWeight.setValue(value);
        getCollectViewModel().setEntryType(entryType);
        Pig pig = (Pig) getCollectViewModel().selectedPig.getValue();
        if (pig != null) {
            getCollectViewModel().saveWeight(requireContext());
            ((PigGroupViewModel2) pigViewModel$delegate.getValue()).assignGroup(pig, true);
            ShowResultAction showResultAction = new ShowResultAction();
            Long pigId = pig.getId();
            showResultAction.arguments.put("pigId", pigId);
            navigate(showResultAction);
            return;
        }
        navigate(new ScanPigAction());
    }

    /**
     * The group is re-assigned with false only when a pig is selected, but scanning always opens;
     * "pigId" is always put, holding null when no pig is selected.
     */
    @Override
    public final void refreshItems() {
        Long value;
        Pig pig = (Pig) getCollectViewModel().selectedPig.getValue();
        if (pig != null) {
            ((PigGroupViewModel2) pigViewModel$delegate.getValue()).assignGroup(pig, false);
        }
        ScanPigAction scanPigAction = new ScanPigAction();
        if (pig != null) {
            value = pig.getId();
        } else {
            value = null;
        }
        scanPigAction.arguments.put("pigId", value);
        navigate(scanPigAction);
    }
}
