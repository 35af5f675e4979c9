/*
 * Drives weighing with a connected scale. When the fragment is created, it links the activity's
 * ScaleViewModel to this fragment's ScaleReader and copies the reader's live values into it. It
 * then either starts reading or navigates to the scale connection screen. Scanned pigs arrive
 * through onPigScanned: the pig already selected only sets tagMatches, a pig in another pen opens
 * a move dialog and stops the controller, and any other pig is stored in WeightViewModel before
 * the fragment navigates to the weigh step. confirmPig and validateAndAssignPen continue that flow
 * from outside. checkAndMovePig uses PenReminderKind to decide whether a move needs a prompt or is
 * saved at once.
 */
package eu.renrinex.android.fragment;

import app.ui4.PenReminderKind;

import app.ui4.DialogPrompt;

import app.cache.holder.AnalyticsLogger;

import databinding.FragmentWeighPigsScaleScanBinding;
import databinding.FragmentWeighPigsScaleScanBindingImpl;

import app.model.Pen;
import app.model.Pig;

import app.ui2.SyncAwareFragment;
import ui.ConnectScaleDirections;
import app.ui2.DialogCloseListener;
import app.ui2.DialogActionListener;
import ui.ResumeReaderListener;
import app.ui2.CancelDialogListener;
import ui.ScaleMovePigClickListener;
import ui.ScaleReaderListener;
import ui.ScaleReaderObserver;
import app.ui2.WeighPigDirections;

import app.db.SqlFilter;
import app.pig2.RecordQuery;

import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;


import androidx.navigation.fragment.FragmentKt;

import app.farm.util.JsonHelpers;

import kotlin.jvm.internal.Reflection;

import ui.ScaleReader;
import app.weight.filter.ScaleController;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import device.ScaleDevice;
import device.ScaleDevices;

import java.util.Objects;


import app.api.action.ApiActions;

import app.pigs.PigSelectionViewModel;
import viewmodel.ScaleViewModel;
import app.pigs.WeightViewModel;

import app.icons2.Icons;
import androidx.databinding.DataBindingUtil;

/**
 * Weigh pigs with an active scale.
 */
public class WeighPigsScaleScanFragment extends SyncAwareFragment implements TagResultCallback {

    /**
     * Field initialisers run in declaration order, and scaleReaderObserver further down is built
     * from this reader, so this field must stay above it.
     */
    public final ScaleReader scaleReader = new ScaleReader(this, new ScaleReaderListener(this));

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clear() runs only on a first creation; when the fragment is restored from saved state,
        // the reader is not cleared.
        if (savedInstanceState == null) {
            scaleReader.clear();
        }
        ScaleViewModel scaleViewModel = getScaleViewModel();
        // The shared view model is rebound only when it points at a different reader, for example
        // after the fragment is recreated with a new ScaleReader; the reader's current values then
        // replace the old ones.
        if (!JsonHelpers.areEqual(scaleViewModel.reader, scaleReader)) {
            scaleViewModel.reader = scaleReader;
            if (scaleReader != null) {
                scaleViewModel.status = scaleReader.status;
                scaleViewModel.weight = scaleReader.weight;
                scaleViewModel.stable = scaleReader.stable;
                scaleViewModel.unit = scaleReader.unit;
                scaleViewModel.battery = scaleReader.battery;
                scaleViewModel.tag = scaleReader.tag;
            }
        }
        Pig curPig = (Pig) getWeighingViewModel().selectedPig.getValue();
        // This is true only when a pig is selected, it has a tag, and that tag equals the scale's
        // tag; a pig without a tag always gives false, even when the scale tag is also null.
        scaleViewModel.tagMatches.set(curPig != null && curPig.getTag() != null && Objects.equals(scaleViewModel.tag.getValue(), curPig.getTag()));
        Pen curPen = (Pen) getWeighingViewModel().weightEntry.getValue();
        // With no pen being weighed, preventUntilDate keeps whatever value TagScanHandler gave it.
        if (curPen != null) {
            tagScanHandler.preventUntilDate = curPen.getId();
        }
        ScaleDevice scale = ScaleDevices.getSelected(requireContext());
        // Reading starts only when a scale is selected, enabled and connected; in every other case
        // the reader is not started and the user is sent to ConnectScaleDirections instead.
        if (scale != null && scale.isEnabled() && scale.getConnection().isConnected()) {
            scaleReader.start();
        } else {
            FragmentKt.findNavController(this).navigate(new ConnectScaleDirections());
        }
    }

    public final TagScanHandler tagScanHandler = new TagScanHandler(this);
    /**
     * Built from scaleReader, so it depends on that field being initialised first.
     */
    public final ScaleReaderObserver scaleReaderObserver = new ScaleReaderObserver(29, scaleReader);

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentWeighPigsScaleScanBinding binding = (FragmentWeighPigsScaleScanBinding) DataBindingUtil.inflate(inflater, R.layout.weigh_scale_scan, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        FragmentWeighPigsScaleScanBindingImpl bindingImpl = (FragmentWeighPigsScaleScanBindingImpl) binding;
        // Sets the binding's ScaleViewModel variable by hand with the same steps a data binding
        // setter takes: field, dirty bit, property notification, then rebind; the flag and
        // property id belong to this variable.
        bindingImpl.mScaleViewModel = getScaleViewModel();
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x200L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.requestRebind();
        binding.setFragment(this);

        PigSelection pigs = ((PigSelectionViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // The next action is offered only when pigs are selected and no weight is pending; for
        // example, two selected pigs with pendingWeight null show the next-pig status text.
        if (pigs != null && !pigs.isEmpty() && getWeighingViewModel().pendingWeight.getValue() == null) {
            binding.setShowNext(true);
            binding.scaleStatus.setText(R.string.weigh_scale_status_next);
        }

        return binding.getRoot();
    }

    /**
     * Returns 0 when the current pig is scanned again and 1 while the move dialog is open.
     * Otherwise weighing starts and it returns 2 if the pig has a weight created after
     * JsonHelpers.today(), else 1.
     */
    @Override
    public final int onPigScanned(ScaleController pen, Pig pig, int flags) {
        // Rescanning the selected pig only confirms the tag match; nothing is navigated and 0 is
        // returned.
        if (pig.equals(getWeighingViewModel().selectedPig.getValue())) {
            getScaleViewModel().tagMatches.set(true);
            return 0;
        }

        Pen currentPen = (Pen) getWeighingViewModel().weightEntry.getValue();

        // The pen check runs only while a pen is being weighed; with no current pen, every scanned
        // pig goes straight to weighing.
        if (currentPen != null && !Objects.equals(currentPen.getId(), pig.getPenId())) {
            // A pig that has no pen gets no move dialog: checkAndMovePig below may prompt or
            // assign it to the current pen, and weighing then carries on.
            if (pig.getPenId() != null) {
                // The pig is in another pen: ask before moving it
                d_2 dialog = new d_2(getContext(), R.color.pig_list_d_2);
                dialog.w(getString(R.string.choose_pig_is_in_other_pen, pig.getPen().getName()));
                dialog.y(R.string.zoom, Icons.SHOW, new DialogCloseListener(15));
                dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.pig_in_other_hide_action_neutral, R.color.red, Icons.MOVE, new ScaleMovePigClickListener(this, pig, currentPen, pen, flags));
                ((Dialog) dialog.d).setOnCancelListener(new CancelDialogListener(pen, 1));
                // The controller is stopped before the dialog shows, and the method returns
                // without selecting the pig; the cancel listener is handed the same controller.
                pen.stop();
                dialog.G();
                return 1;
            }
            checkAndMovePig(currentPen, pig, pen);
        }

        RecordQuery weights = pig.weights();
        SqlFilter createdToday = new SqlFilter("createdAt");
        createdToday.greaterThanTimestamp(JsonHelpers.today());
        // A weight counts as today's when its createdAt is later than JsonHelpers.today();
        // exists() only asks whether at least one row matches.
        boolean weighedToday = weights.where(new SqlFilter[]{createdToday}).exists();

        // The same 2 or 1 is logged and returned, so the analytics value always matches the
        // result.
        AnalyticsLogger.play(weighedToday ? 2 : 1);

        // The pig is stored in the activity-scoped WeightViewModel before navigating, so it is
        // already set when the weigh destination starts.
        getWeighingViewModel().setPig(pig);

        navigate(new WeighPigDirections());

        return weighedToday ? 2 : 1;
    }

    /** checkAndMovePig under the name the move dialog's button calls. */
    public final void validateAndAssignPen(Pen currentPen, Pig pig, ScaleController pen) {
        checkAndMovePig(currentPen, pig, pen);
    }

    /**
     * Goes on with the scanned pig once the move dialog is answered, as onPigScanned does after its
     * pen check: the pig is weighed next. Returns 2 if it has a weight created after
     * JsonHelpers.today(), else 1.
     */
    public final int confirmPig(ScaleController pen, Pig pig, int flags) {
        // Repeats the today lookup, analytics call, selection and navigation from onPigScanned
        // step for step, so a change to one path needs the same change here.
        RecordQuery weights = pig.weights();
        SqlFilter createdToday = new SqlFilter("createdAt");
        createdToday.greaterThanTimestamp(JsonHelpers.today());
        boolean weighedToday = weights.where(new SqlFilter[]{createdToday}).exists();
        AnalyticsLogger.play(weighedToday ? 2 : 1);
        getWeighingViewModel().setPig(pig);
        navigate(new WeighPigDirections());
        return weighedToday ? 2 : 1;
    }

    public final ScaleViewModel getScaleViewModel() {
        // Looked up through getActivityViewModelProvider on every call rather than kept in a
        // field.
        return (ScaleViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(ScaleViewModel.class));
    }

    public final WeightViewModel getWeighingViewModel() {
        return (WeightViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
    }

    public final void assignPenToPig(Pen currentPen, Pig pig) {
        // The old pen is read before penId is overwritten because movePig needs both the previous
        // and the new pen; if saveOrThrow throws, movePig is never called.
        Pen pigsPen = pig.getPen();
        pig.setLocationId(currentPen.getCustomerLocationId());
        pig.put(currentPen.getId(), "penId");
        pig.saveOrThrow();
        ApiActions.movePig(requireContext(), pig.getId(), pigsPen, currentPen);
    }

    public final void checkAndMovePig(Pen currentPen, Pig pig, ScaleController pen) {
        // Three outcomes follow from the resolved prompt. A non-cancelable one stops the
        // controller and is shown with only ResumeReaderListener, so no move happens here. A shown
        // cancelable one stops the controller and hands this fragment, the pig and the pen to
        // DialogActionListener. Otherwise the pig is moved at once.
        DialogPrompt safety = PenReminderKind.resolvePenStage(currentPen, pig);
        if (!safety.isCancelable()) {
            AnalyticsLogger.play(0);
            pen.stop();
            safety.showWithDismiss(requireContext(), new ResumeReaderListener(pen, 1));
        } else if (safety.isShown()) {
            AnalyticsLogger.play(0);
            pen.stop();
            safety.showWithListeners(
                    getActivity(),
                    new DialogActionListener(this, pig, currentPen, 12),
                    new ResumeReaderListener(pen, 2)
            );
        } else {
            assignPenToPig(currentPen, pig);
        }
    }
}
