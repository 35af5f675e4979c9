/*
 * Confirmation screen for acting on a pig selection, driven by the toPenId argument. A value of -2
 * means all pigs, which runs PigSelectionDeleteTask. A value of -1 shows an unknown pen. Any other
 * value is looked up in the pens table as the target of a bulk move. onCreate and onResume close
 * the activity when the selection is empty; onCreate also closes it when the selection's model
 * does not exist or the target pen cannot be found. onCreateView fills in the title, the hint, a
 * three-layer icon with the pig count, and the two buttons. startMove marks the binding as busy
 * and submits the matching background task.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ActionRowBinding4;
import app.ui.binding.SummaryCardBinding7;

import kotlin.Lazy;

import app.model.Pen;
import app.model.Room;

import app.ui2.PigSelectionClickListener;
import app.ui2.ActivityUpdateRunnable;
import app.ui2.SyncAwareFragment;
import app.ui2.BalanceMoveSelectionRunnable;
import app.ui2.PigSelectionBulkAction;
import app.ui2.PigSelectionDeleteTask;
import app.ui2.BalanceMovePigSelectionViewModelSource;
import app.ui2.BalanceMovePigSelectionFragmentArgs;


import app.databinding.text.LayerDrawables;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.DatabaseTables;

import androidx.core.content.ContextCompat;


import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.text.NumberFormat;

import app.ui4.PenReminderKind;

import app.model.state.PigSampleSummaryVM;

import app.icons2.BaseIcons;
import app.icons2.IconDrawable;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import androidx.databinding.DataBindingUtil;

public final class BalanceMovePigSelectionFragment extends SyncAwareFragment {
    /**
     * Shared summary view model; this screen only switches its liveSummary off on each resume.
     */
    public final Lazy viewModel;
    public ActionRowBinding4 binding;

    public BalanceMovePigSelectionFragment() {
        final BalanceMovePigSelectionViewModelSource factoryProducer;
        final BalanceMovePigSelectionViewModelSource extrasProducer;
        final BalanceMovePigSelectionViewModelSource storeProducer;
        storeProducer = new BalanceMovePigSelectionViewModelSource(this, 0);
        extrasProducer = new BalanceMovePigSelectionViewModelSource(this, 1);
        factoryProducer = new BalanceMovePigSelectionViewModelSource(this, 2);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class),
                storeProducer,
                extrasProducer,
                factoryProducer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PigSelection pigSelection = getPigSelection();
        // Cases for an existing, non-empty selection. A toPenId of -2 stays; -1 stays; 5 stays
        // when pen 5 is found and closes when it is not. Any other negative value, such as -3,
        // also closes, because getPen returns null for it. An empty selection, or one whose model
        // does not exist, always closes.
        if (!pigSelection.isEmpty() && pigSelection.getModel().exists()) {
            if (isAllPigs()) {
                return;
            }
            if (BalanceMovePigSelectionFragmentArgs.fromBundle(requireArguments()).getToPenId() == -1L) {
                return;
            }
            if (getPen() != null) {
                return;
            }
        }
        requireActivity().finish();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        int resource = ActionRowBinding4.DEFAULT_VALUE;
        ActionRowBinding4 inflate = (ActionRowBinding4) DataBindingUtil.inflate(inflater, R.layout.fragment_balance_move_pig_selection, container, false);
        // Throws if the inflate call returned null, so the binding field is never set to null
        // here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        binding = inflate;
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        // Read once and reused for the binding flag, the hint, and the state badge's icon and
        // tint.
        boolean isAllPigs = isAllPigs();
        // generated binding setter for the all-pigs flag
        SummaryCardBinding7 binding = (SummaryCardBinding7) getBinding();
        binding.setAllPigs(isAllPigs);
        ActionRowBinding4 rowBinding = getBinding();
        CharSequence hint;
        // The hint is chosen in this order: the all-pigs text, then unknown_pen for -1, then the
        // target pen's title, with unknown_pen again when the pen lookup fails.
        if (isAllPigs) {
            hint = getString(R.string.all_pigs_deceased);
            kotlin.jvm.internal.Intrinsics.checkNotNull(hint);
        } else if (BalanceMovePigSelectionFragmentArgs.fromBundle(requireArguments()).getToPenId() == -1L) {
            hint = getString(R.string.unknown_pen);
            kotlin.jvm.internal.Intrinsics.checkNotNull(hint);
        } else {
            Pen pen = getPen();
            if (pen != null) {
                hint = pen.getTitle(requireContext());
            } else {
                hint = getString(R.string.unknown_pen);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
            }
        }
        rowBinding.setHint(hint);
        Long fromPenId = BalanceMovePigSelectionFragmentArgs.fromBundle(requireArguments()).getFromPenId();
        Pen fromPen = fromPenId != null ? (Pen) DatabaseTables.PENS.findById(fromPenId.longValue()) : null;
        Long fromRoomId = BalanceMovePigSelectionFragmentArgs.fromBundle(requireArguments()).getFromRoomId();
        Room room = fromRoomId != null ? (Room) DatabaseTables.ROOMS.findById(fromRoomId.longValue()) : null;
        // The title falls back from the source pen's title to the source room's name to
        // unknown_pen. A null id and an id with no matching row are handled the same way.
        getBinding().setTitle(fromPen != null ? fromPen.getTitle(requireContext()) : room != null ? room.getName() : getString(R.string.unknown_pen));
        Context context = requireContext();
        FontAwesomeIcon baseMetadata = BaseIcons.PRIMARY;
        IconDrawable baseIcon = e0_2.r(baseMetadata, "metadata", context, baseMetadata);
        baseIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.icon_size_small));
        baseIcon.applyTintList(getBinding().hintText.getTextColors());
        Context countContext = requireContext();
        IconDrawable countBadge = new IconDrawable(countContext, Icons.ICON_COUNT);
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        countBadge.setTintColor(-1);
        // The badge is half the small icon size, using integer division, so 25 px gives 12.
        countBadge.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size_small) / 2);
        // layout direction taken from screenLayout: 1 when right-to-left
        int countGravity = Gravity.getAbsoluteGravity(8388693,
                (countContext.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
        // The gravity is written into the drawable's state directly, so invalidateSelf is needed
        // to make the change show.
        countBadge.state.gravity = countGravity;
        countBadge.invalidateSelf();
        if (countBadge.autoBounds) {
            e0_2.x(countBadge, "getBounds(...)");
        }
        Context stateContext = requireContext();
        FontAwesomeIcon stateMetadata;
        if (isAllPigs) {
            stateMetadata = Icons.ALL_PIGS_BADGE;
        } else {
            stateMetadata = Icons.SELECTION_BADGE;
        }
        IconDrawable stateBadge = e0_2.r(stateMetadata, "metadata", stateContext, stateMetadata);
        // The state badge is tinted DarkGray for all pigs and DataErrorBold for a move selection.
        stateBadge.applyTintList(ContextCompat.getColorStateList(stateContext, isAllPigs ? R.color.DarkGray : R.color.DataErrorBold));
        stateBadge.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size_small) / 2);
        int stateGravity = Gravity.getAbsoluteGravity(8388693,
                (stateContext.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
        stateBadge.state.gravity = stateGravity;
        stateBadge.invalidateSelf();
        if (stateBadge.autoBounds) {
            e0_2.x(stateBadge, "getBounds(...)");
        }
        LayerDrawable withLayers = LayerDrawables.withLayers(baseIcon, countBadge, stateBadge);
        rowBinding.captionText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.gap));
        // The combined drawable takes the left slot of the caption, with the gap dimension between
        // it and the text.
        rowBinding.captionText.setCompoundDrawablesWithIntrinsicBounds(withLayers, null, null, null);
        // The selection's count is formatted with the default-locale NumberFormat; for example,
        // 1234 shows as 1,234 in an English locale.
        rowBinding.captionText.setText(NumberFormat.getInstance().format(Integer.valueOf(getPigSelection().getModel().count(null))));
        rowBinding.confirmButton.setOnClickListener(new PigSelectionClickListener(this, 0));
        rowBinding.actionButton.setOnClickListener(new PigSelectionClickListener(this, 1));
        View view = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((PigSampleSummaryVM) viewModel.getValue()).liveSummary.setValue(Boolean.FALSE);
        if (getPigSelection().isEmpty()) {
            requireActivity().finish();
        }
    }

    public final ActionRowBinding4 getBinding() {
        ActionRowBinding4 actionRowBinding4 = binding;
        if (actionRowBinding4 != null) {
            return actionRowBinding4;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * The arguments are parsed again on every call. requireArguments throws if the fragment has no
     * arguments.
     */
    public final PigSelection getPigSelection() {
        PigSelection pigSelection = BalanceMovePigSelectionFragmentArgs.fromBundle(requireArguments()).getPigSelection();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pigSelection, "getPigSelection(...)");
        return pigSelection;
    }

    /**
     * Any negative id returns null without touching the table, so -1 and -2 are never looked up. A
     * non-negative id with no matching row also yields null.
     */
    public final Pen getPen() {
        long toPenId = BalanceMovePigSelectionFragmentArgs.fromBundle(requireArguments()).getToPenId();
        if (toPenId < 0L) {
            return null;
        }
        return (Pen) DatabaseTables.PENS.findById(toPenId);
    }

    /**
     * Only -2 counts as all pigs; -1 and other values return false.
     */
    public final boolean isAllPigs() {
        if (BalanceMovePigSelectionFragmentArgs.fromBundle(requireArguments()).getToPenId() == -2L) {
            return true;
        }
        return false;
    }

    /**
     * The busy flag is set before the task is submitted. The count is taken at this moment and
     * handed to ActivityUpdateRunnable, with mode 0 for the delete path and 1 for the move path.
     * Each path gets its own completion callback.
     */
    public final void startMove() {
        PigSelection pigSelection = getPigSelection();
        ActionRowBinding4 binding = getBinding();
        // generated binding setter for the in-progress flag
        SummaryCardBinding7 bindingImpl = (SummaryCardBinding7) binding;
        bindingImpl.setSelectedFlag(Boolean.TRUE);
        int count = pigSelection.getModel().count(null);
        if (isAllPigs()) {
            BalanceMoveSelectionRunnable deleteCallback = new BalanceMoveSelectionRunnable(this, 0);
            PenReminderKind.submitRunnable(new PigSelectionDeleteTask(requireContext(), pigSelection, new ActivityUpdateRunnable(this, count, 0), deleteCallback));
            return;
        }
        BalanceMoveSelectionRunnable moveCallback = new BalanceMoveSelectionRunnable(this, 1);
        PenReminderKind.submitRunnable(new PigSelectionBulkAction(requireContext(), getPen(), pigSelection, new ActivityUpdateRunnable(this, count, 1), moveCallback));
    }

    /** getPen under the name the move button calls it by: the pen the pigs go to, or null. */
    public final Pen getTargetPen() {
        return getPen();
    }

}
