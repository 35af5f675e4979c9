/*
 * Holds the scan step of assigning codes. Three view models are created lazily: header labels, the
 * code-assigning state and the pig selection. Raw tags go to tagScanHandler, which is built with
 * this fragment. onPigScanned either holds the pig in balanceAlert, assigns the current code or
 * ignores the scan. updateViewState runs after every change and decides whether the reader stops,
 * resumes or pauses.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.ActionOnlyNavDirections;

import app.cache.holder.AnalyticsLogger;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.model.Pig;
import app.pigs.AssignCodesViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;
import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;
import app.ui2.AssignCodesClickListener;
import app.ui2.AssignCodesViewModelProvider;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;
import app.weight.filter.ScaleController;
import databinding.AssignCodesScanPigBinding;
import eu.renrinex.android.R;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Scan step of assigning codes: every scanned pig gets the current code of the sequence set up in
 * AssignCodesPrepareFragment. A pig that already carries a code of the chosen kind is held as the
 * balance alert until the user confirms or skips it; the reader waits meanwhile.
 */
public final class AssignCodesScanPigFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback {
    /**
     * Gets the two header labels in onResume; its type is fixed only by the class given to
     * createViewModelLazy.
     */
    public final Lazy toolbarViewModel;
    public final Lazy assignCodesViewModel;
    public final Lazy<PigSelectionViewModel> selectionViewModel;
    /**
     * Built with this fragment, so tag scans handled there come back through the callback
     * interfaces this class implements.
     */
    public final TagScanHandler tagScanHandler = new TagScanHandler(this);
    /**
     * Set in onCreateView; read through getBinding, which fails until then.
     */
    public AssignCodesScanPigBinding binding;

    public AssignCodesScanPigFragment() {
        super();
        // Each view model is created on the first getValue call, from the three providers passed
        // with it.
        this.toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new AssignCodesViewModelProvider(this, 0), new AssignCodesViewModelProvider(this, 1), new AssignCodesViewModelProvider(this, 2));
        this.assignCodesViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AssignCodesViewModel.class), new AssignCodesViewModelProvider(this, 3), new AssignCodesViewModelProvider(this, 4), new AssignCodesViewModelProvider(this, 5));
        this.selectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new AssignCodesViewModelProvider(this, 6), new AssignCodesViewModelProvider(this, 7), new AssignCodesViewModelProvider(this, 8));
    }

    public final AssignCodesViewModel getScanViewModel() {
        return (AssignCodesViewModel) this.assignCodesViewModel.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has assigned the
     * binding, for example from a scan arriving without a view.
     */
    public final AssignCodesScanPigBinding getBinding() {
        AssignCodesScanPigBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns null when the child reader fragment is not present, so every caller checks before
     * using it.
     */
    public final ScanTagFragment getReaderFragment() {
        return (ScanTagFragment) getChildFragmentManager().findFragmentById(R.id.barcode_reader_fragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AssignCodesScanPigBinding binding = (AssignCodesScanPigBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_assign_codes_scan_pig, container, false);
        // Uses the view's lifecycle, so LiveData bound in the layout stops updating once the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = binding;
        binding.cancelButton.setOnClickListener(new AssignCodesClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new AssignCodesClickListener(this, 1));
        binding.editButton.setOnClickListener(new AssignCodesClickListener(this, 3));
        binding.skipTakenCodes.setOnClickListener(new AssignCodesClickListener(this, 4));
        binding.finishButton.setOnClickListener(new AssignCodesClickListener(this, 6));
        // Each assignment names its code and pig in the subtitle.
        getScanViewModel().lastCode.observe(getViewLifecycleOwner(), new ObserverWrapper(4, new FragmentCallback(4, this)));
        // The alert shows and hides with the pending pig, whichever button cleared it.
        getScanViewModel().balanceAlert.observe(getViewLifecycleOwner(), pig -> updateViewState());
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LabelViewModel toolbar = (LabelViewModel) this.toolbarViewModel.getValue();
        // Set on every resume, because the label model is shared and another screen may have
        // changed the labels meanwhile.
        toolbar.setFirstLabel(getString(R.string.assign_codes_prepare_2));
        toolbar.setSecondLabel(getString(R.string.assign_codes_scan_pig_2));
        ScanTagFragment reader = getReaderFragment();
        if (reader != null) {
            reader.setPrompt(getString(R.string.assign_codes_scan_pig_scan_tag_fragment));
        }
        // Brings the reader and alert back in line with the view model after the screen returns to
        // the foreground.
        updateViewState();
    }

    @Override
    public final int onTagScanned(ScanTagFragment scanTagFragment, String tag, int num) {
        // The handler's result is passed back to the reader unchanged.
        return this.tagScanHandler.handleScan(scanTagFragment, tag, num);
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int i) {
        AssignCodesViewModel viewModel = getScanViewModel();
        // While an alert waits for an answer, further scans are ignored.
        if (viewModel.balanceAlert.getValue() != null) {
            return 0;
        }
        // A null flag counts as false, so the plain code is checked and assigned.
        boolean isBreedRegistryCode = Boolean.TRUE.equals(viewModel.isBreedRegistryCode.getValue());
        String existing = isBreedRegistryCode ? pig.getBreedRegistryCode() : pig.getCode();
        // A pig that already has a code of this kind is only overwritten after confirmation.
        if (!TextUtils.isEmpty(existing)) {
            AnalyticsLogger.play(0);
            viewModel.balanceAlert.setValue(pig);
            ScanTagFragment reader = getReaderFragment();
            if (reader != null) {
                reader.pauseReader();
            }
            updateViewState();
            // Returns -1 when the pig is held for confirmation, 0 when the scan is ignored and 1
            // when a code is assigned.
            return -1;
        }
        AnalyticsLogger.play(1);
        viewModel.assignPig(requireContext(), pig);
        // Adds the pig to the shared selection, so later steps of the flow act on every pig
        // assigned here.
        this.selectionViewModel.getValue().getSelection().addPigId(pig.getId().longValue());
        // With the checkbox ticked, one assigned pig marks the scan as done.
        if (getBinding().checkBox.isChecked()) {
            viewModel.isDone.setValue(Boolean.TRUE);
        }
        updateViewState();
        return 1;
    }

    /**
     * Shows the alert while a pig waits for confirmation, offers skipping when the current code is
     * already taken, and leaves for the summary once the scan is done.
     */
    public final void updateViewState() {
        AssignCodesViewModel viewModel = getScanViewModel();
        AssignCodesScanPigBinding binding = getBinding();
        boolean hasAlert = viewModel.balanceAlert.getValue() != null;
        binding.balanceAlertContainer.setVisibility(hasAlert ? View.VISIBLE : View.GONE);
        // Checked against the code the next scan would receive. Once that code is taken, skipping
        // it is the only way forward.
        boolean codeTaken = viewModel.isCodeTaken(viewModel.currentCode());
        binding.skipTakenCodes.setVisibility(codeTaken ? View.VISIBLE : View.GONE);
        // Resets the skip button on each refresh, so a busy state from an earlier skip does not
        // stay visible.
        binding.skipTakenCodes.setEnabled(true);
        binding.skipTakenCodesProgress.setVisibility(View.GONE);
        ScanTagFragment reader = getReaderFragment();
        // An end error stops the reader without leaving the screen; only isDone navigates.
        if (Boolean.TRUE.equals(viewModel.isDone.getValue()) || Boolean.TRUE.equals(viewModel.showEndError.getValue())) {
            if (reader != null) {
                reader.stopScanning();
            }
            if (Boolean.TRUE.equals(viewModel.isDone.getValue())) {
                // The sync is started before navigating to the summary, so the assignments made
                // here are sent.
                triggerSync(false);
                navigate(new ActionOnlyNavDirections(R.id.next2));
            }
        } else if (!hasAlert && !codeTaken && reader != null) {
            reader.resumeReading();
        } else if (reader != null) {
            reader.pauseReader();
        }
    }
}
