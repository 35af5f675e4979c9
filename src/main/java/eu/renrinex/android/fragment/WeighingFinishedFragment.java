/*
 * Shows the summary after weighing and lets a new scan restart weighing for another pen.
 * onCreateView hides the pen section when no pen is being weighed, and offers a go-to-pen button
 * when goToPenId finds a pen that still exists. It then starts a pig summary on an executor. After
 * that it fills a pen summary when exactly one pig is selected, or growth figures otherwise. Scans
 * go to TagScanHandler. A scanned pen, or a scanned pig whose pen differs from the current one,
 * starts AddWeightsActivity for that pen and finishes this activity; the current pen returns 0,
 * and a pig without a pen shows a timed message.
 */
package eu.renrinex.android.fragment;

import app.ui4.PenReminderKind;

import app.cache.holder.DialogUtils;

import app.cache.holder.AnalyticsLogger;

import databinding.FragmentWeighingFinishedBinding;
import databinding.FragmentWeighingFinishedBindingImpl;

import app.model.Pen;
import app.model.Pig;

import app.ui2.SyncAwareFragment;
import app.ui2.WeighingFinishedClickListener;
import app.ui2.ActionClickListener4;
import ui.HeaderFragment;
import app.ui2.TagScanCallback;
import ui.ResumeReaderListener;

import app.db.ModelFinder;

import app.helpers.RfidTagCallback;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;


import app.farm.util.JsonHelpers;

import eu.renrinex.android.data.DataAccess;
import app.pig2.PigQuery2;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.AddWeightsActivity;


import viewmodel.GrowthViewModel;
import viewmodel.HeaderViewModel;
import viewmodel.PenSummaryViewModel;
import app.pigs.PigSelectionViewModel;
import viewmodel.PigSummaryLoader;
import viewmodel.PigSummaryViewModel;
import app.pigs.WeightViewModel;
import androidx.databinding.DataBindingUtil;

/**
 * Summary shown when weighing is finished.
 */
public class WeighingFinishedFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback, RfidTagCallback {

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        // Only the header child is configured; its HeaderViewModel is fetched with the child's own
        // store, factory and creation extras, so the title and height land on that header's
        // instance.
        if (childFragment instanceof HeaderFragment) {
            ViewModelStore store = childFragment.getViewModelStore();
            ViewModelProvider.Factory factory = childFragment.getDefaultViewModelProviderFactory();
            androidx.lifecycle.ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, childFragment.getDefaultViewModelCreationExtras());
            KClass headerClass = Reflection.getOrCreateKotlinClass(HeaderViewModel.class);
            String headerKey = headerClass.getQualifiedName();
            // Kotlin reports no qualified name for local and anonymous classes, and the lookup key
            // below needs one.
            if (headerKey == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the default-key prefix plus the qualified name, which is the key
            // ViewModelProvider uses for a lookup by class alone, so such lookups find this same
            // instance.
            HeaderViewModel header = (HeaderViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(headerKey), headerClass);
            header.setTitle(getText(R.string.weighing_finished));
            header.setHeight(getResources().getDimensionPixelSize(R.dimen.item_status_icon_size));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentWeighingFinishedBinding binding = (FragmentWeighingFinishedBinding) DataBindingUtil.inflate(inflater, R.layout.weighing_finished, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        if (((WeightViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class))).weightEntry.getValue() == null) {
            binding.penSection.setVisibility(View.GONE);
        }

        WeightViewModel weighing = (WeightViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
        final Long penId = goToPenId();
        // The button appears only when a pen id is found and that pen still exists in
        // DataAccess.pens; for example, a selection spread over two pens gives no id and no
        // button.
        boolean showGoTo = penId != null && DataAccess.pens.whereId(penId).exists();
        FragmentWeighingFinishedBindingImpl bindingImpl = (FragmentWeighingFinishedBindingImpl) binding;
        // Sets the binding's go-to-pen flag by hand, with the same field, dirty bit, notification
        // and rebind steps a data binding setter takes.
        bindingImpl.mShowGoToPen = showGoTo;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x8000L;
        }
        bindingImpl.notifyPropertyChanged(179);
        bindingImpl.requestRebind();
        if (showGoTo) {
            binding.goToPenButton.setOnClickListener(new ActionClickListener4(this, 3, penId));
        }

        PigSelection pigSelection = getPigSelection();
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass pigSummaryClass = Reflection.getOrCreateKotlinClass(PigSummaryViewModel.class);
        String pigSummaryKey = pigSummaryClass.getQualifiedName();
        if (pigSummaryKey == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        final PigSummaryViewModel pigSummary = (PigSummaryViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(pigSummaryKey), pigSummaryClass);
        // The loader's last argument is true only when the session's unit setting equals imperial.
        PigSummaryLoader task = new PigSummaryLoader(pigSummary, pigSelection.getModel(), null, JsonHelpers.areEqual(PenReminderKind.session.getUnitOfMeasurement(requireContext()), "imperial"));
        // The summary is computed on PigSummaryViewModel.EXECUTOR, and onCreateView binds the view
        // model without waiting for the task.
        PigSummaryViewModel.EXECUTOR.submit(task);
        binding.setPigSummary(pigSummary);

        // Exactly one selected pig gets a pen summary for that pig; zero or several pigs get
        // growth figures across the selection instead.
        if (pigSelection.getModel().count(null) == 1) {
            ViewModelStore penStore = getViewModelStore();
            ViewModelProvider.Factory penFactory = getDefaultViewModelProviderFactory();
            androidx.lifecycle.ViewModelProvider penProvider = e0_2.m(penFactory, "factory", penStore, penFactory, getDefaultViewModelCreationExtras());
            KClass penSummaryClass = Reflection.getOrCreateKotlinClass(PenSummaryViewModel.class);
            String penSummaryKey = penSummaryClass.getQualifiedName();
            if (penSummaryKey == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            PenSummaryViewModel penSummary = (PenSummaryViewModel) penProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(penSummaryKey), penSummaryClass);
            ModelFinder model = pigSelection.getModel();
            penSummary.setPig(model.first(model));

            binding.setPenSummary(penSummary);
        } else {
            ViewModelStore growthStore = getViewModelStore();
            ViewModelProvider.Factory growthFactory = getDefaultViewModelProviderFactory();
            androidx.lifecycle.ViewModelProvider growthProvider = e0_2.m(growthFactory, "factory", growthStore, growthFactory, getDefaultViewModelCreationExtras());
            KClass growthClass = Reflection.getOrCreateKotlinClass(GrowthViewModel.class);
            String growthKey = growthClass.getQualifiedName();
            if (growthKey == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            GrowthViewModel penSummary = (GrowthViewModel) growthProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(growthKey), growthClass);
            PigQuery2 model = pigSelection.getModel();
            // Average daily growth is the weight minus a baseline, divided by the time since the
            // baseline date over 86400000. The baseline is the birth weight when one exists;
            // without one it is 1500 once weighedOn minus bornOn reaches the threshold in the
            // expression, and NULL otherwise, which AVG skips. For example, 9500 against a birth
            // weight of 1500 recorded 20 times 86400000 earlier gives (9500 - 1500) / 20 = 400.
            penSummary.averageGrowth.postValue(model
                    .weighings()
                    .since(null)
                    .scalar("AVG((weights.weight- (CASE WHEN birthWeight._id IS NOT NULL THEN birthWeight.weight WHEN weights.weighedOn-pigs.bornOn>=1814400000 THEN 1500 ELSE NULL END)) / ((weights.weighedOn-COALESCE(birthWeight.weighedOn,pigs.bornOn))/86400000))"));
            ModelFinder pigs = DataAccess.pigs;
            // Slowest and fastest use the same rate expression, ordered with 1 and 2 respectively,
            // and each posts the first pig of its ordering.
            penSummary.slowestPig.postValue((Pig) pigs.first(model
                    .weighings()
                    .since(null)
                    .orderByExpression(null, "(weights.weight- (CASE WHEN birthWeight._id IS NOT NULL THEN birthWeight.weight WHEN weights.weighedOn-pigs.bornOn>=1814400000 THEN 1500 ELSE NULL END)) / ((weights.weighedOn-COALESCE(birthWeight.weighedOn,pigs.bornOn))/86400000)", 1, false))
            );
            penSummary.fastestPig.postValue((Pig) pigs.first(model
                    .weighings()
                    .since(null)
                    .orderByExpression(null, "(weights.weight- (CASE WHEN birthWeight._id IS NOT NULL THEN birthWeight.weight WHEN weights.weighedOn-pigs.bornOn>=1814400000 THEN 1500 ELSE NULL END)) / ((weights.weighedOn-COALESCE(birthWeight.weighedOn,pigs.bornOn))/86400000)", 2, false))
            );
            binding.setGrowthSummary(penSummary);
        }

        // Both buttons use WeighingFinishedClickListener; only the weigh-more one also gets the
        // WeightViewModel.
        binding.doneButton.setOnClickListener(new WeighingFinishedClickListener(this));
        binding.weighMoreButton.setOnClickListener(new WeighingFinishedClickListener(this, weighing));

        return binding.getRoot();
    }

    /**
     * The pen being weighed takes priority. Without one, a selection of any size other than one
     * pig is narrowed to its distinct penId values, and a pen is returned only when exactly one
     * remains. A single selected pig with no current pen gives null.
     */
    private Long goToPenId() {
        PigSelection pigSelection = getPigSelection();

        WeightViewModel pen = (WeightViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
        Long penId = null;
        Pen currentPen = (Pen) pen.weightEntry.getValue();
        if (currentPen != null) {
            penId = currentPen.getId();
        } else if (pigSelection.getPigIds().size() != 1) {
            // Only offer a pen when all selected pigs share it
            Long[] penIds = getPigSelection().getModel().query().distinct().pluckLongsOf("pigs", "penId");
            if (penIds.length == 1) {
                penId = penIds[0];
            }
        }

        return penId;
    }

    public final PigSelection getPigSelection() {
        PigSelectionViewModel selection = (PigSelectionViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class));
        return selection.selected.getValue();
    }

    public final TagScanHandler tagScanHandler = new TagScanHandler(this);

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String id, int detectorId) {
        // Every scan is delegated to TagScanHandler, which then calls back onPenScanned or
        // onPigScanned on this fragment.
        return tagScanHandler.handleScan(fragment, id, detectorId);
    }

    @Override
    public final int onPenScanned(ScaleController pen, Pen scannedPen) {
        WeightViewModel pen_select = (WeightViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
        Pen selectedPen = (Pen) pen_select.weightEntry.getValue();

        // Scanning the pen that is already being weighed changes nothing and returns 0.
        if (selectedPen != null && JsonHelpers.areEqual(selectedPen.getId(), scannedPen.getId())) {
            return 0;
        }

        AnalyticsLogger.play(1);

        // Weighing restarts in AddWeightsActivity with the scanned pen's id under the extra key,
        // and the current activity is finished so it does not stay underneath.
        startActivity(new Intent(requireContext(), AddWeightsActivity.class).putExtra("nl.leeo.extra.PEN_ID", scannedPen.getId()));
        requireActivity().finish();
        return 1;
    }

    @Override
    public final int onPigScanned(ScaleController pen, Pig pig, int flags) {
        // A pig without a pen can't start weighing: the controller stops, a timed message is shown
        // with the value 2000, ResumeReaderListener receives the controller, and -1 is returned.
        if (pig.getPenId() == null) {
            pen.stop();
            AnalyticsLogger.play(0);
            DialogUtils.showTimedMessage(requireContext(), R.string.pig_cant_be_weighed_possibly_dead, 2000, new ResumeReaderListener(pen, 5));
            return -1;
        }

        WeightViewModel pen_select = (WeightViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
        Pen selectedPen = (Pen) pen_select.weightEntry.getValue();

        // A pig from the current pen returns 0 and stays here; a pig from any other pen goes
        // through the same restart as onPenScanned, using the pig's own pen id.
        if (selectedPen != null && JsonHelpers.areEqual(pig.getPenId(), selectedPen.getId())) {
            return 0;
        }

        AnalyticsLogger.play(1);

        startActivity(new Intent(requireContext(), AddWeightsActivity.class).putExtra("nl.leeo.extra.PEN_ID", pig.getPenId()));
        requireActivity().finish();
        return 1;
    }
}
