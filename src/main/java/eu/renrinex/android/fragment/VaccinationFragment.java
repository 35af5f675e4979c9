/*
 * Drives the pig-vaccination scan screen: pen scans, RFID tags and product barcodes come in
 * through the ScanListener callbacks, and each pig read is either vaccinated at once or, when the
 * view model's buffer is enabled, queued and shown until it can be vaccinated. Session state
 * (room, pen, buffered pig, queue, products, mismatch) lives in VaccinationViewModel, and the
 * fragment mostly observes its LiveData and updates the bound views. onCreateView must run before
 * any scan callback, because the callbacks use binding and the animator built there. onResume
 * registers the applicator broadcast receiver, replays a buffered or passed-in pig and pushes the
 * current IDAL applicator's settings. onPause unregisters the receiver and reports a pending
 * mismatch.
 */
package eu.renrinex.android.fragment;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.db.ModelFinder;

import app.db.SqlFilter;

import app.db.QueryBuilder;

import kotlin.text.StringsKt;

import kotlin.Lazy;

import app.ui.ObserverDispatcher;
import app.ui.AnimationCallbacks;
import app.ui.CallbackHandler;
import app.ui.DestinationChangeHandler;

import app.ui2.VaccinationUpdater;
import app.ui2.VaccinationClickListener;
import app.ui2.VaccinationObserver;
import app.ui2.VaccinationViewModelProvider;
import app.ui2.ObserverWrapper;



import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import app.bindings.BarcodeValidator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import app.anim.AnimatorHelper;

import app.barcode.ParsedBarcode;

import app.ui2.ScanPigFragment;

import app.pig2.DatabaseTables;

import databinding.FragmentVaccinationBinding;
import databinding.FragmentVaccinationBindingImpl;

import ble.drugapplicator.GattConnection;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.IdalDevice;

import dialog.ProductSelectionDialog;

import eu.renrinex.android.widget.RippleView;

import feedback.ScanFeedback;

import helper.ProductFormatter;
import helper.ScanListener;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.Drug;
import app.model.Pen;
import app.model.Pig;
import model.PigMismatch;
import app.model.Room;
import app.model.VaccinationSessionRecord;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;

import reader.BufferingReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;

import report.MismatchReporter;

import signal.ScanSignals;

import app.core.ApplicatorFilter;

import app.pigs.PigDetailViewModel;
import viewmodel.ProductScanViewModel;
import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import com.google.android.material.snackbar.Snackbar;
import eu.renrinex.android.R;

public final class VaccinationFragment extends ScanPigFragment implements ScanListener {
    /**
     * Assigned only at the end of onCreateView, so showPig, showWaitingForPig and
     * getScanTagFeedbackView need the view to exist.
     */
    public FragmentVaccinationBinding binding;

    /**
     * When true, a scan that leaves the room complete shows the room-complete snackbar instead of
     * the pen check; kept across recreation through onSaveInstanceState and onCreate.
     */
    public boolean finishOnCompletion;
    /**
     * Progress-bar animator built in onCreateView; showPig starts it for a vaccinated pig and
     * cancels it otherwise, and onPause and showWaitingForPig cancel it too.
     */
    public ObjectAnimator pigVaccinatedAnimation;
    /**
     * Together with lastScanTime (SystemClock uptime in ms), lets onPigScanned drop a quick second
     * read of the same pig.
     */
    public Long lastScannedPigId;
    public long lastScanTime;
    /**
     * Resolved on first getValue, with the store, creation extras and factory supplied by
     * providers 0, 1 and 2; the pig view model below uses providers 3 to 5.
     */
    public final Lazy vaccinationViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new VaccinationViewModelProvider(this, 0), new VaccinationViewModelProvider(this, 1), new VaccinationViewModelProvider(this, 2));
    public final Lazy pigViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new VaccinationViewModelProvider(this, 3), new VaccinationViewModelProvider(this, 4), new VaccinationViewModelProvider(this, 5));
    /**
     * Registered for the two drug applicator actions in onResume and unregistered in onPause, so
     * it only receives broadcasts while the screen is resumed.
     */
    public final CallbackHandler drugApplicatorReceiver = new CallbackHandler(27, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Defaults to true; restored state wins, and on a first creation a room that is already
        // complete turns it off, so the room-complete snackbar is not shown on every scan in that
        // room.
        boolean finish = true;
        if (bundle != null) {
            finish = bundle.getBoolean("finishOnCompletion", true);
        } else {
            VaccinationViewModel viewModel = getVaccinationViewModel();
            Room room = viewModel.room.getValue();
            if (room != null && viewModel.isComplete(room)) {
                finish = false;
            }
        }
        finishOnCompletion = finish;
        // These observers use the fragment as owner, not the view lifecycle owner, so they live as
        // long as the fragment rather than the current view.
        FragmentKt.findNavController(this).addOnDestinationChangedListener(new DestinationChangeHandler(3, this));
        getPigViewModel().pig.observe(this, new ObserverWrapper(8, new VaccinationObserver(this, 0)));
        getVaccinationViewModel().finishEvent.observe(this, new ObserverWrapper(8, new VaccinationObserver(this, 1)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentVaccinationBinding viewBinding = (FragmentVaccinationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vaccination, viewGroup, false);
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());
        VaccinationViewModel viewModel = getVaccinationViewModel();
        // Assigns the view model variable of the generated binding and schedules a rebind
        FragmentVaccinationBindingImpl bindingImpl = (FragmentVaccinationBindingImpl) viewBinding;
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x40L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.requestRebind();
        // The host is the reader returned by W().
        viewBinding.setHost(W());
        viewBinding.setPigViewModel(getPigViewModel());
        viewBinding.setFragment(this);
        viewBinding.actionButton.setOnClickListener(new VaccinationClickListener(this, 2));
        // Each of the four applicator slots gets its own rounded drawable with the vaccination
        // colour; setCornerSize takes pixels, so the corners are 12 px.
        View firstSlot = viewBinding.drugApplicator.firstSlot;
        com.google.android.material.shape.MaterialShapeDrawable firstBackground = new com.google.android.material.shape.MaterialShapeDrawable();
        firstBackground.setFillColor(androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.vaccination));
        firstBackground.setCornerSize(12.0f);
        firstSlot.setBackground(firstBackground);
        View secondSlot = viewBinding.drugApplicator.secondSlot;
        com.google.android.material.shape.MaterialShapeDrawable secondBackground = new com.google.android.material.shape.MaterialShapeDrawable();
        secondBackground.setFillColor(androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.vaccination));
        secondBackground.setCornerSize(12.0f);
        secondSlot.setBackground(secondBackground);
        View thirdSlot = viewBinding.drugApplicator.thirdSlot;
        com.google.android.material.shape.MaterialShapeDrawable thirdBackground = new com.google.android.material.shape.MaterialShapeDrawable();
        thirdBackground.setFillColor(androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.vaccination));
        thirdBackground.setCornerSize(12.0f);
        thirdSlot.setBackground(thirdBackground);
        View fourthSlot = viewBinding.drugApplicator.fourthSlot;
        com.google.android.material.shape.MaterialShapeDrawable fourthBackground = new com.google.android.material.shape.MaterialShapeDrawable();
        fourthBackground.setFillColor(androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.vaccination));
        fourthBackground.setCornerSize(12.0f);
        fourthSlot.setBackground(fourthBackground);
        // Observers bound to the view lifecycle owner stop when the view is destroyed; LiveData
        // only delivers to a started owner, so they first fire after binding is assigned below.
        getVaccinationViewModel().applicatorConnectionState.observe(getViewLifecycleOwner(), new ObserverWrapper(8, new VaccinationUpdater(viewBinding, this, 2)));
        getVaccinationViewModel().applicatorMessage.observe(getViewLifecycleOwner(), new ObserverWrapper(8, new VaccinationUpdater(viewBinding, this, 3)));
        ProgressBar progressBar = viewBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ObjectAnimator animator = AnimatorHelper.createProgressAnimator(progressBar);
        // Listener 3 is attached once here; the same animator instance is reused by every showPig
        // call.
        animator.addListener(new AnimationCallbacks(this, 3));
        pigVaccinatedAnimation = animator;
        View drugApplicatorView = viewBinding.drugApplicator.getRoot();
        Intrinsics.checkNotNullExpressionValue(drugApplicatorView, "getRoot(...)");
        // The click handler is chosen from the applicator state at view creation only; a later
        // change of that state does not rebind it here.
        bindDrugApplicatorClick(drugApplicatorView);
        getVaccinationViewModel().progress.observe(getViewLifecycleOwner(), new ObserverWrapper(8, new VaccinationUpdater(this, viewBinding, 4)));
        viewBinding.drugApplicator.drugApplicatorButton.setOnClickListener(new VaccinationClickListener(this, 3));
        viewBinding.queue.getRoot().setOnClickListener(new VaccinationClickListener(this, 4));
        viewBinding.content.setOnClickListener(new VaccinationClickListener(this, 5));
        getVaccinationViewModel().currentPigState.observe(getViewLifecycleOwner(), new ObserverWrapper(8, new VaccinationUpdater(viewBinding, this, 0)));
        getVaccinationViewModel().vaccinationState.observe(getViewLifecycleOwner(), new ObserverWrapper(8, new VaccinationUpdater(this, viewBinding, 1)));
        androidx.lifecycle.LifecycleOwner owner = getViewLifecycleOwner();
        DrugUsageRecord products = getVaccinationViewModel().loadProducts();
        getVaccinationViewModel().products.observe(owner, new ObserverDispatcher(viewBinding, 10, this));
        binding = viewBinding;
        return viewBinding.getRoot();
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        // The ripple only exists once onCreateView has set binding.
        return binding.rfidReader.rfidReaderRipple;
    }

    public final PigDetailViewModel getPigViewModel() {
        return (PigDetailViewModel) pigViewModelLazy.getValue();
    }

    public final VaccinationViewModel getVaccinationViewModel() {
        return (VaccinationViewModel) vaccinationViewModelLazy.getValue();
    }

    /** The same view model as getVaccinationViewModel(), under the name the observers call. */
    public final VaccinationViewModel getViewModel() {
        return getVaccinationViewModel();
    }

    /**
     * The reader of this scan screen, as the binding's host and as the sender of a pig handed in
     * by id (onResume).
     */
    public final app.weight.filter.RfidReaderController scanFeedback = reader;

    /** The reader of this scan screen (the binding's host). */
    public final app.weight.filter.RfidReaderController W() {
        return reader;
    }

    /** A tag or label read: showScanFeedback under the name onTagRead calls. */
    public final void handleTag(int kind, String data) {
        showScanFeedback(kind, data);
    }

    /** The feedback of the current scan (shown on the reader's ripple). */
    public final ScanFeedback feedback = new ScanFeedback(this);

    /** Shows signal (a ScanSignals colour) as the feedback of the current scan. */
    public final void showFeedback(int signal) {
        feedback.show(signal);
    }

    /** Each tag or label read starts a new scan, with no feedback shown yet. */
    @Override
    public final void showScanFeedback(int senderId, String senderData) {
        // Resetting before the superclass handles the read matters because onPigScanned only shows
        // the scanned colour when nothing is shown yet; without it the previous scan's feedback
        // would block it.
        feedback.reset();
        super.showScanFeedback(senderId, senderData);
    }

    /**
     * The session's drug items changed: the current IDAL applicator's data is put on the new items
     * again, as on resume.
     */
    public final void refreshState() {
        // Same applicator check as onResume: only an IDAL device gets its settings applied to the
        // view model.
        GattConnection applicator = ApplicatorRegistry.acquireCurrent(requireContext());
        if (ApplicatorFilter.isIdalDevice(applicator)) {
            getVaccinationViewModel().applyDrugApplicatorSettings(requireContext(), (IdalDevice) applicator);
        }
    }

    public final void bindDrugApplicatorClick(View view) {
        GattConnection clientPreferences = ApplicatorRegistry.acquireCurrent(requireContext());
        // Listener 0 is used when the current applicator is an IDAL device that is ready, or when
        // bufferingAllowed is exactly FALSE; otherwise listener 1. Example: IDAL not ready and
        // bufferingAllowed still null gives listener 1, because null is not FALSE.
        if (ApplicatorFilter.isIdalDevice(clientPreferences) && (((IdalDevice) clientPreferences).isReadyToUse() || Intrinsics.areEqual(getVaccinationViewModel().bufferingAllowed.getValue(), Boolean.FALSE))) {
            view.setOnClickListener(new VaccinationClickListener(this, 0));
        } else {
            view.setOnClickListener(new VaccinationClickListener(this, 1));
        }
    }

    public final void showWaitingForPig() {
        pigVaccinatedAnimation.cancel();
        // Undoes what showPig sets: stops the animation, restores the collect card colour, shows
        // the reader prompt and hides the pig details.
        int color = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.pig_color_group_collect_weight_card_color);
        binding.statusCard.setCardBackgroundColor(color);
        binding.rfidReader.rfidReaderContent.setVisibility(View.VISIBLE);
        binding.pigDetails.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(drugApplicatorReceiver);
        pigVaccinatedAnimation.cancel();
        PigMismatch mismatch = getVaccinationViewModel().mismatch.getValue();
        // A mismatch is reported only when it exists, has at least one entry and is still pending;
        // VaccinationMismatchFragment clears it to null before vaccinating or cancelling, which
        // keeps it from being reported here.
        if (mismatch != null && !mismatch.getEntries().isEmpty() && mismatch.isPending()) {
            MismatchReporter.report(requireContext(), mismatch);
        }
    }

    public final void showPig(Pig pig, boolean z) {
        // Compared with equals, so an equal pig already in the pig view model is not set again.
        if (!Intrinsics.areEqual(pig, getPigViewModel().pig.getValue())) {
            getPigViewModel().setPig(pig);
        }
        // z marks a vaccinated pig: it gets the first heading, hides the instructions and reader
        // prompt and starts the animation; otherwise the other heading shows with instructions and
        // reader prompt and the animation is cancelled. The card colour and the visible pig
        // details are the same in both cases.
        String str = getString(z ? R.string.vaccination_m0 : R.string.vaccination_not_m0);
        binding.heading.setText(str);
        binding.instructions.setVisibility(z ? View.GONE : View.VISIBLE);
        int intColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.record_card_target_quantity_color);
        binding.statusCard.setCardBackgroundColor(intColor);
        binding.rfidReader.rfidReaderContent.setVisibility(z ? View.GONE : View.VISIBLE);
        binding.pigDetails.setVisibility(View.VISIBLE);
        if (z) {
            pigVaccinatedAnimation.start();
        } else {
            pigVaccinatedAnimation.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.drug_applicator.action.DRUG_APPLIED");
        intentFilter.addAction("nl.leeo.drug_applicator.action.STATE_CHANGED");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(drugApplicatorReceiver, intentFilter);
        // With buffering enabled, a buffered pig that is still not vaccinated is shown again after
        // returning to the screen.
        Pig bufferedPig = getVaccinationViewModel().bufferedPig.getValue();
        if (getVaccinationViewModel().isBufferEnabled() && bufferedPig != null) {
            VaccinationViewModel viewModel = getVaccinationViewModel();
            Number id = bufferedPig.getId();
            Intrinsics.checkNotNullExpressionValue(id, "id(...)");
            if (!viewModel.isVaccinated(id.longValue())) {
                showPig(bufferedPig, false);
            }
        }
        Pig pig2 = null;
        // A pigId argument hands a pig to this screen; it is removed before scanning so a later
        // resume does not process it twice, and action 3 skips both the repeat filter and the
        // reader pause or resume in onPigScanned.
        Long pigId = getLongArgument("pigId");
        if (pigId != null) {
            pig2 = (Pig) DatabaseTables.PIGS.findById(pigId);
        }
        if (pig2 != null) {
            requireArguments().remove("pigId");
            onPigScanned(scanFeedback, pig2, 3);
            // The 2000 ms confirmation toast is only shown without buffering, the case in which
            // onPigScanned vaccinates the pig immediately.
            if (!getVaccinationViewModel().isBufferEnabled()) {
                DialogUtils toast = new DialogUtils(getActivity(), R.color.summary_panel_apply_icon_style);
                FontAwesomeIcon icon = Icons.COMPLETED;
                toast.setText(2131888719);
                if (icon != null) {
                    toast.setIcon(icon);
                }
                toast.show(2000, null);
            }
        }
        // Pushed on every resume so the view model's drug items reflect the applicator connected
        // at that moment.
        GattConnection clientPreferences = ApplicatorRegistry.acquireCurrent(requireContext());
        if (ApplicatorFilter.isIdalDevice(clientPreferences)) {
            getVaccinationViewModel().applyDrugApplicatorSettings(requireContext(), (IdalDevice) clientPreferences);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate; missing state there means true.
        outState.putBoolean("finishOnCompletion", finishOnCompletion);
    }

    @Override
    public final void onTagRead(String str) {
        // A blank tag or one ending in twelve zeros is not treated as a pig: if the view model was
        // waiting for a pig, waiting is switched off and sound 5 plays, otherwise the read is
        // ignored.
        if (StringsKt.isBlank(str) || StringsKt.endsWith(str, "000000000000", false)) {
            if (Intrinsics.areEqual(getVaccinationViewModel().waitingForPig.getValue(), Boolean.TRUE)) {
                getVaccinationViewModel().waitingForPig.setValue(Boolean.FALSE);
                AnalyticsLogger.play(5);
                return;
            }
            return;
        }
        handleTag(1, str);
    }

    @Override
    public final int onPenScanned(app.weight.filter.ScaleController controller, Pen drug) {
        VaccinationViewModel viewModel = getVaccinationViewModel();
        if (!drug.equals(viewModel.pen.getValue())) {
            showFeedback(ScanSignals.done(requireContext()));
            AnalyticsLogger.play(6);
            viewModel.setPen(drug);
        }
        return 0;
    }

    @Override
    public final int onPigScanned(app.weight.filter.ScaleController controller, Pig pig, int action) {
        Intrinsics.checkNotNullParameter(pig, "pig");
        // Ignores a repeated read of the same pig within 1.5 seconds
        if (action == 1 && Intrinsics.areEqual(lastScannedPigId, pig.getId()) && SystemClock.uptimeMillis() - lastScanTime < 1500) {
            return 0;
        }
        // Updated for every processed scan, including action 3, so a tag read shortly after a
        // handed-in pig is still filtered.
        lastScannedPigId = pig.getId();
        lastScanTime = SystemClock.uptimeMillis();
        VaccinationViewModel viewModel = getVaccinationViewModel();
        LiveData bufferedPig = viewModel.bufferedPig;
        // The previously buffered pig, captured before the buffer is overwritten below, decides
        // whether sound 5 plays.
        Pig oldValue = (Pig) bufferedPig.getValue();
        Reader delayedExecutableOnce = ReaderRegistry.getActiveReader(requireContext());
        GattConnection clientPreferences = ApplicatorRegistry.acquireCurrent(requireContext());
        // For a BufferingReader, reading continues when buffering is off or the applicator is
        // ready; otherwise the waiting colour is shown and the reader paused. A null applicator
        // with buffering on therefore pauses the reader.
        if (action != 3 && delayedExecutableOnce instanceof BufferingReader) {
            if (!viewModel.isBufferEnabled() || (clientPreferences != null && clientPreferences.isReadyToUse())) {
                ((BufferingReader) delayedExecutableOnce).resume();
            } else {
                if (feedback != null) {
                    feedback.show(ScanSignals.waiting(requireContext()));
                }
                ((BufferingReader) delayedExecutableOnce).pause();
            }
        }
        if (viewModel.isBufferEnabled()) {
            Number id = pig.getId();
            Intrinsics.checkNotNullExpressionValue(id, "id(...)");
            // Already vaccinated: done feedback, sound 2, the pig's pen and the vaccinated view,
            // then return 1 without touching the queue.
            if (viewModel.isVaccinated(id.longValue())) {
                if (feedback != null) {
                    feedback.show(ScanSignals.done(requireContext()));
                }
                AnalyticsLogger.play(2);
                viewModel.setPen(pig.getPen());
                showPig(pig, true);
                return 1;
            }
            // Shown only when nothing was shown in this scan, so the waiting colour set above is
            // kept.
            if (feedback != null && !feedback.isShown()) {
                feedback.show(ScanSignals.scanned(requireContext()));
            }
            // Vaccinates right away when the view model waits for a pig or buffering is exactly
            // FALSE; otherwise the pig is queued as the buffered pig.
            if (Intrinsics.areEqual(viewModel.waitingForPig.getValue(), Boolean.TRUE) || Intrinsics.areEqual(viewModel.bufferingAllowed.getValue(), Boolean.FALSE)) {
                Number id2 = pig.getId();
                Intrinsics.checkNotNullExpressionValue(id2, "id(...)");
                boolean buffered = viewModel.isVaccinated(id2.longValue());
                viewModel.vaccinate(requireContext(), pig);
                showPig(pig, true);
                if (buffered) {
                    AnalyticsLogger.play(2);
                    return 2;
                }
                AnalyticsLogger.play(1);
            } else {
                ObservableArrayList queuedPigs = viewModel.queuedPigs;
                // A pig already in the queue is not added twice. The warning flag is set from the
                // third queued pig (size 3 > 2), and from the tenth (size 10 > 9) the feedback
                // also warns and the counter is highlighted.
                if (!queuedPigs.contains(pig)) {
                    queuedPigs.add(pig);
                    if (queuedPigs.size() > 2) {
                        viewModel.queueWarning.setValue(Boolean.TRUE);
                    }
                    if (queuedPigs.size() > 9) {
                        if (feedback != null) {
                            feedback.warn();
                        }
                        binding.queue.queueCounter.highlight(2131099788, 0.5f);
                    }
                }
                ((androidx.lifecycle.MutableLiveData) bufferedPig).setValue(pig);
                viewModel.setPen(pig.getPen());
                showPig(pig, false);
                boolean oldPigPending = false;
                // Sound 5 plays when the replaced buffered pig was a different pig that is still
                // not vaccinated; otherwise sound 1, or sound 2 with result 2 if this pig is
                // already vaccinated.
                if (oldValue != null && !oldValue.equals(pig)) {
                    Number id3 = oldValue.getId();
                    Intrinsics.checkNotNullExpressionValue(id3, "id(...)");
                    oldPigPending = !viewModel.isVaccinated(id3.longValue());
                }
                if (oldPigPending) {
                    AnalyticsLogger.play(5);
                } else {
                    Number id4 = pig.getId();
                    Intrinsics.checkNotNullExpressionValue(id4, "id(...)");
                    if (viewModel.isVaccinated(id4.longValue())) {
                        AnalyticsLogger.play(2);
                        return 2;
                    }
                    AnalyticsLogger.play(1);
                }
            }
        } else {
            // Without buffering, the pig is shown as vaccinated and vaccinated at once unless it
            // already was, in which case only its pen is set and 2 is returned.
            if (feedback != null) {
                feedback.show(ScanSignals.scanned(requireContext()));
            }
            showPig(pig, true);
            Number id5 = pig.getId();
            Intrinsics.checkNotNullExpressionValue(id5, "id(...)");
            boolean it = viewModel.isVaccinated(id5.longValue());
            if (it) {
                viewModel.setPen(pig.getPen());
                AnalyticsLogger.play(2);
                return 2;
            }
            AnalyticsLogger.play(1);
            viewModel.vaccinate(requireContext(), pig);
        }
        // Room completion is checked before the pen, so the room snackbar wins and the pen check
        // is skipped.
        Room room = viewModel.room.getValue();
        if (room != null && finishOnCompletion && viewModel.isComplete(room)) {
            String target = getString(R.string.vaccination_target_pig_scanned, room.getName());
            Snackbar.make(binding.content, target, -1).show();
            return 1;
        }
        Pen vaccination = pig.getPen();
        if (vaccination != null && room != null) {
            long roomId = vaccination.getRoomId();
            Long currentRoomId = room.getId();
            // The pen check only runs for a pig whose pen belongs to the current room; a null room
            // id skips it.
            if (currentRoomId != null && roomId == currentRoomId.longValue()) {
                VaccinationSessionRecord batch = viewModel.vaccination.getValue();
                boolean penComplete;
                // Without a vaccination session the pen never counts as complete.
                if (batch == null) {
                    penComplete = false;
                } else {
                    // Pigs of the pen without an administration of this vaccination
                    QueryBuilder pigs = viewModel.applyPigFilters(vaccination.getPigs());
                    SqlFilter joinCondition = e0_2.j("drugAdministrations", "pigId", "pigs", "_id");
                    SqlFilter vaccinationCondition = new SqlFilter("drugAdministrations", "vaccinationId");
                    vaccinationCondition.equalToValue(batch.getId());
                    QueryBuilder query = (QueryBuilder) pigs.addLeftJoinWhere("drugAdministrations", joinCondition, vaccinationCondition);
                    query.addWhereCond(e0_2.z("drugAdministrations", "_id"));
                    // The pen is complete when the query finds no pig of the pen matching the
                    // filters, so an empty filtered pen also counts as complete.
                    penComplete = !query.exists();
                }
                if (penComplete) {
                    String target2 = getString(R.string.vaccination_target2, vaccination.getName());
                    Snackbar.make(binding.content, target2, -1).show();
                    return 1;
                }
            }
        }
        return 1;
    }

    @Override
    public final void onBarcodeScanned(String barcode) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        if (BarcodeValidator.isValid(barcode)) {
            ParsedBarcode dam = new ParsedBarcode(barcode);
            Context context = requireContext();
            DrugUsageRecord data2 = getVaccinationViewModel().products.getValue();
            if (data2 != null) {
                String chipNumber = dam.get(1);
                Object product = null;
                // Field 1 of the parsed barcode, normalised with '0', is looked up as a GTIN in
                // the drugs table.
                ModelFinder query = DatabaseTables.DRUGS.byGtin(app.farm.util.StringUtils.normalize(chipNumber, '0'));
                Drug pack = (Drug) query.findFirst(query);
                Iterator it = ((ArrayList) data2.items).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    DrugEntryForm item = (DrugEntryForm) next;
                    boolean matches;
                    // With no drug found, an item matches on its GTIN or on field 1 of its own
                    // barcode compared with the raw field; with a drug found, only the drug id
                    // counts. The first matching item wins.
                    if (pack == null) {
                        String code = item.barcode.get();
                        matches = Intrinsics.areEqual(item.gtin.get(), chipNumber) || Intrinsics.areEqual(code != null ? new ParsedBarcode(code).get(1) : null, chipNumber);
                    } else {
                        matches = Intrinsics.areEqual(item.drugId.get(), pack.getId());
                    }
                    if (matches) {
                        product = next;
                        break;
                    }
                }
                DrugEntryForm product2 = (DrugEntryForm) product;
                // Built with providers 6 to 8; the scanned code and the vaccination view model are
                // set on it before the dialog or selection uses it.
                ProductScanViewModel vm = (ProductScanViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProductScanViewModel.class), new VaccinationViewModelProvider(this, 6), new VaccinationViewModelProvider(this, 7), new VaccinationViewModelProvider(this, 8)).getValue();
                vm.scannedCode = ProductScanViewModel.fromBarcode(dam);
                vm.vaccinationViewModel = getVaccinationViewModel();
                // A matched product is selected directly and confirmed with a snackbar if the view
                // exists; with no match the whole product list is handed to a selection dialog.
                if (product2 != null) {
                    vm.selectProduct(product2);
                    View view = this.getView();
                    if (view != null) {
                        String target = getString(R.string.vaccination_target, ProductFormatter.format(context, product2.drugIdPicker.get(), product2.gtin.get()));
                        Snackbar.make(view, target, -1).show();
                        return;
                    }
                    return;
                }
                vm.products = data2;
                new ProductSelectionDialog().show(getChildFragmentManager(), null);
                return;
            }
            return;
        }
        super.onBarcodeScanned(barcode);
    }
}
