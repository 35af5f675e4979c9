/*
 * Drives the selection of pigs for a group on a pig group screen with an RFID or barcode reader,
 * and with on-screen controls. selectionMode, set only by applyMode, decides what a scan does: -1
 * ignores it, 1 adds pigs and records unknown tags, and 2 clears recorded unknown tags and removes
 * pigs from a deleted group. Scans arrive in showScanFeedback, while pig, pen and ear-tag dialog
 * events arrive through the callback methods. Several of these methods change the unsuccessfulTags
 * list of the activity's PigGroupSyncViewModel and then ask the activity to refresh it. After most
 * scans the fragment either re-enters select mode when the reader is connected, or updates the
 * selection count.
 */
package app.ui2;

import eu.renrinex.android.R;
import app.ui.binding.ActionCardBinding3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import app.renvotro.ReaderRegistry;
import app.renvotro.RfidTag;
import androidx.databinding.ObservableList;
import app.databinding.text.WeightSensorUtils;
import app.db.Model;
import app.helpers.AppHelper;
import app.helpers.RfidTagCallback;
import app.helpers.TagScanHandler;
import app.helpers.UnsuccessfulTagCallback;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import common.android.lib.core.ButtonLongClickListener;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pigs.PigGroupSyncViewModel;
import app.pigs.DeviceSyncViewModel;
import app.weight.filter.ScaleController;
import app.ui.EarTagIssueDialog;
import app.ui.PigSelectionListener;
import app.ui.PigSelectionListener2;
import app.ui4.PenReminderKind;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.UnsuccessfulTag;
import androidx.databinding.DataBindingUtil;

public class PigGroupSelectionFragment extends ServiceSetup implements RfidTagCallback, UnsuccessfulTagCallback, PigSelectionListener {
    /**
     * Built with this fragment as its callback target; showScanFeedback configures it before each
     * use.
     */
    public final TagScanHandler selectionHelper = new TagScanHandler(this);
    /**
     * Holds one of MODE_NONE, MODE_PIG or MODE_UNSUCCESSFUL_TAG, and is written last in applyMode.
     */
    public int selectionMode = -1;
    /**
     * True while applyMode sets the check boxes itself, and only when it was given a view.
     */
    public boolean updatingChecks = false;
    private static final int MODE_NONE = -1;
    private static final int MODE_PIG = 1;
    private static final int MODE_UNSUCCESSFUL_TAG = 2;

    @Override
    public void onSelectionChanged(int amount) {
        super.onSelectionChanged(amount);
        refreshActionVisibility();
    }

    @Override
    public boolean isSelectionMode() {
        // Any mode other than MODE_NONE counts as selection mode, including the unsuccessful-tag
        // mode.
        return (selectionMode != MODE_NONE);
    }

    @Override
    public void onSelectModeEnter() {
        super.onSelectModeEnter();
        refreshActionVisibility();
    }

    @Override
    public void onSelectModeExit() {
        super.onSelectModeExit();
        refreshActionVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionCardBinding3 actionCardBinding = (ActionCardBinding3) DataBindingUtil.inflate(inflater, R.layout.pig_group_manage_fragment, container, false);
        actionCardBinding.setLifecycleOwner(getViewLifecycleOwner());
        DeviceSyncViewModel scannerViewModel = getScannerViewModel();
        actionCardBinding.itemModel.setViewModel(scannerViewModel);
        View actionView = actionCardBinding.getRoot();
        Button addGroupButton = actionView.findViewById(2131296364);
        Button assignButton = actionView.findViewById(2131296359);
        CompoundButton checkBoxGroup = actionView.findViewById(2131296369);
        CompoundButton checkBoxPigs = actionView.findViewById(2131298139);
        CompoundButton checkBoxUnsuccessfulTags = actionView.findViewById(2131298169);

        // The check boxes are set before their listeners are attached, so this first programmatic
        // change does not reach the listeners.
        applyMode(actionView, selectionMode);
        checkBoxGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, checkBoxPigs, 3));
        checkBoxPigs.setOnCheckedChangeListener(new CheckBoxHandler(this, checkBoxGroup, checkBoxUnsuccessfulTags, 2));
        checkBoxUnsuccessfulTags.setOnCheckedChangeListener(new CheckedChangeHandler(2, this));
        // Adding a group is only offered when more than one pen exists; with a single pen the
        // button is hidden.
        if (DatabaseTables.PENS.count(null) > 1) {
            addGroupButton.setOnClickListener(new PigGroupClickListener(this, 0));
        } else {
            addGroupButton.setVisibility(View.GONE);
        }
        // For a transporter, the assign button and header are hidden and the
        // sort button is never shown.
        if (PenReminderKind.session.isCurrentUserFlagged(getContext())) {
            assignButton.setVisibility(View.GONE);
            actionView.findViewById(R.id.header).setVisibility(View.GONE);
        } else {
            assignButton.setOnClickListener(new PigGroupClickListener(this, 1));
            ImageButton sortButton = actionView.findViewById(2131297487);
            sortButton.setOnClickListener(new PigGroupClickListener(this, 2));
            sortButton.setOnLongClickListener(new ButtonLongClickListener());
            sortButton.setVisibility(View.VISIBLE);
        }
        return actionView;
    }

    @Override
    public void showScanFeedback(int keycode, String barcode) {
        // Scans are ignored outside a selection mode.
        if (selectionMode == MODE_NONE) {
            return;
        }

        if (selectionMode == MODE_UNSUCCESSFUL_TAG) {
            // The scanned text is parsed into a tag and wrapped as an UnsuccessfulTag, so it can
            // be removed from the recorded list if a matching entry is there.
            RfidTag rfidTag = ReaderRegistry.createTagFromString(barcode);
            UnsuccessfulTag tag = new UnsuccessfulTag(rfidTag, null);
            PigGroupActivity activity = (PigGroupActivity) getActivity();
            PigGroupSyncViewModel viewModel = (PigGroupSyncViewModel) activity.getViewModel(PigGroupSyncViewModel.class);

            // A matching recorded tag ends the handling here; otherwise the scan falls through to
            // the normal path below.
            if (viewModel.unsuccessfulTags.remove(tag)) {
                activity.refreshTagList();
                if (readerController.isConnected()) {
                    onSelectModeEnter();
                } else {
                    onSelectionChanged(WeightSensorUtils.countSelected(getActivity()));
                }
                return;
            }
        }

        // For a transporter, a scan only refreshes the select-mode or count state.
        // Otherwise the helper handles it and accepts unknown tags only in unsuccessful-tag mode.
        if (PenReminderKind.session.isCurrentUserFlagged(requireContext())) {
            // Both selection modes do the same here, because MODE_NONE has already returned above.
            boolean isConnected = readerController.isConnected();
            if (selectionMode == MODE_PIG) {
                if (isConnected) {
                    onSelectModeEnter();
                } else {
                    onSelectionChanged(WeightSensorUtils.countSelected(getActivity()));
                }
            } else if (selectionMode == MODE_UNSUCCESSFUL_TAG) {
                if (isConnected) {
                    onSelectModeEnter();
                } else {
                    onSelectionChanged(WeightSensorUtils.countSelected(getActivity()));
                }
            }
        } else {
            // noCheckDead is reset before every scan, true only in unsuccessful-tag mode, so that
            // the value from a previous mode does not carry over.
            selectionHelper.noCheckDead = selectionMode == MODE_UNSUCCESSFUL_TAG;
            selectionHelper.handle(readerController, barcode, keycode);
        }
    }

    public void refreshActionVisibility() {
        // Called from onStart and from selection callbacks, which may run before a view exists,
        // hence the null check.
        if (getView() != null) {
            View actionVisibilityBottom = getView().findViewById(R.id.action_visibility_bottom);
            // The bottom actions are visible while the reader is enabled or busy, and hidden only
            // when it is neither.
            actionVisibilityBottom.setVisibility(!(readerController.isEnabled() || readerController.isBusy()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Passing a null view changes only the mode, the select-mode callbacks and the screen flag,
     * not the check boxes.
     */
    public void applyMode(View actionView, int newSelectionMode) {
        CompoundButton checkBoxGroup = null;
        CompoundButton checkBoxPigs = null;

        if (actionView != null) {
            updatingChecks = true;
            checkBoxGroup = actionView.findViewById(2131296369);
            checkBoxPigs = actionView.findViewById(2131298139);
        }

        // MODE_PIG checks only the group box and MODE_UNSUCCESSFUL_TAG checks only the pigs box.
        // MODE_NONE clears both.
        switch (newSelectionMode) {
            case MODE_NONE: {
                onSelectModeExit();
                if (checkBoxGroup != null) {
                    checkBoxGroup.setChecked(false);
                }
                if (checkBoxPigs != null) {
                    checkBoxPigs.setChecked(false);
                }
                break;
            }
            case MODE_PIG: {
                onSelectModeEnter();
                if (checkBoxGroup != null) {
                    checkBoxGroup.setChecked(true);
                }
                if (checkBoxPigs != null) {
                    checkBoxPigs.setChecked(false);
                }
                break;
            }
            case MODE_UNSUCCESSFUL_TAG: {
                onSelectModeEnter();
                if (checkBoxGroup != null) {
                    checkBoxGroup.setChecked(false);
                }
                if (checkBoxPigs != null) {
                    checkBoxPigs.setChecked(true);
                }
                break;
            }
            default:
                // Any other value throws before selectionMode is written, so the field keeps its
                // previous mode.
                throw new IllegalArgumentException("Mode not implemented: " + newSelectionMode);
        }

        if (actionView != null) {
            updatingChecks = false;
        }

        // Keep the screen on while a selection mode is active
        Activity activity = getActivity();
        if (null != activity) {
            if (newSelectionMode == MODE_NONE) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        // Assigned only after the enter or exit callbacks have run, so isSelectionMode still
        // reports the old mode during them.
        this.selectionMode = newSelectionMode;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshActionVisibility();
        if (getView() != null) {
            View assignButton = getView().findViewById(R.id.assignButton);
            // The assign button is enabled only when adding groups is allowed (a missing arguments
            // bundle or key counts as allowed) and at least one pig group exists.
            assignButton.setEnabled((getArguments() == null || getArguments().getBoolean("CanAddGroups", true)) && DatabaseTables.PIG_GROUPS.exists());
        }
    }

    @Override
    public void onIssueResolved(EarTagIssueDialog widget) {
        String tagNumber = widget.getTagNumber();
        UnsuccessfulTag tag = new UnsuccessfulTag(ReaderRegistry.createTagFromString(tagNumber), null);
        PigGroupActivity activity = (PigGroupActivity) getActivity();
        PigGroupSyncViewModel viewModel = (PigGroupSyncViewModel) activity.getViewModel(PigGroupSyncViewModel.class);

        // The tag is removed and the list refreshed only if it was recorded. The confirmation
        // dialog is shown in both cases.
        if (viewModel.unsuccessfulTags.remove(tag)) {
            activity.refreshTagList();
        }
        DialogUtils dialog = new DialogUtils(getActivity(), R.style.app_AlertDialogTheme);
        dialog.setMessage(R.string.earTagIssueDialogTitle);
        dialog.show();
    }

    @Override
    public void handleUnsuccessful(UnsuccessfulTag tag) {
        // Unknown tags are recorded only in pig mode, and a tag already in the list is not added
        // twice.
        if (selectionMode == MODE_PIG) {
            PigGroupActivity activity = (PigGroupActivity) getActivity();
            PigGroupSyncViewModel viewModel = (PigGroupSyncViewModel) activity.getViewModel(PigGroupSyncViewModel.class);
            ObservableList unsuccessfulTags = viewModel.unsuccessfulTags;
            if (!unsuccessfulTags.contains(tag)) {
                unsuccessfulTags.add(tag);
                activity.refreshTagList();
            }
        }
    }

    @Override
    public int onPenScanned(ScaleController dateSelectionDialog, Pen pigDateWidget) {
        // With a connected reader a pen scan only updates the selection count and returns 0.
        if (readerController.isConnected()) {
            onSelectionChanged(WeightSensorUtils.countSelected(getActivity()));
            return 0;
        } else if (selectionMode == MODE_PIG) {
            // In pig mode without a reader connection, select mode is left and a dialog naming the
            // pen is built. This is the only path that returns 1.
            onSelectModeExit();
            com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(getActivity(), R.style.app_AlertDialogTheme);
            builder.D(R.string.pig_group_selection_pig_date_selected, builder.f_3);
            builder.w(getString(2131887842, pigDateWidget.getName()));
            builder.y(2131887456, null, new DialogCloseListener(12));
            builder.s(-1, 2131888888, 0, Icons.POSITIVE, new ActionDialogListener(this, 24, pigDateWidget));
            ((Dialog) builder.d).setOnCancelListener(new DialogCancelListener(5, this));
            builder.G();
            AnalyticsLogger.track(3);
            return 1;
        }
        return 0;
    }

    @Override
    public int onPigScanned(ScaleController scaleController, Pig pigModel, int position) {
        boolean isConnected = readerController.isConnected();
        // Only the two selection modes act on a pig scan, and the return value is always 0.
        switch (selectionMode) {
            case MODE_PIG: {
                PigGroupActivity activity = (PigGroupActivity) getActivity();
                // In pig mode the scanned pig is added to the group through the activity.
                activity.addPig(pigModel);
                if (isConnected) {
                    onSelectModeEnter();
                } else {
                    onSelectionChanged(WeightSensorUtils.countSelected(getActivity()));
                }
                break;
            }
            case MODE_UNSUCCESSFUL_TAG: {
                PigGroupActivity activity = (PigGroupActivity) getActivity();
                Model group = activity.getGroup(false);
                // The pig is removed only from a deleted group it belongs to. The analytics code is
                // 1 on removal and 2 otherwise.
                if (group != null && group.isDeleted() && AppHelper.removePigFromGroup(group.getId(), pigModel.getId())) {
                    AnalyticsLogger.track(1);
                    PigGroupSyncViewModel viewModel = (PigGroupSyncViewModel) activity.getViewModel(PigGroupSyncViewModel.class);
                    viewModel.removePig(pigModel.getId());
                    activity.reloadPigs(false);
                    activity.refreshViews(true, false);
                } else {
                    AnalyticsLogger.track(2);
                }

                if (isConnected) {
                    onSelectModeEnter();
                } else {
                    onSelectionChanged(WeightSensorUtils.countSelected(getActivity()));
                }
                break;
            }
        }
        return 0;
    }

    @Override
    public void onPigSelected(EarTagIssueDialog widget, Pig pigModel) {
        String tagNumber = widget.getTagNumber();
        UnsuccessfulTag tag = new UnsuccessfulTag(ReaderRegistry.createTagFromString(tagNumber), null);
        PigGroupActivity activity = (PigGroupActivity) getActivity();
        PigGroupSyncViewModel viewModel = (PigGroupSyncViewModel) activity.getViewModel(PigGroupSyncViewModel.class);

        // The tag is removed from the recorded list if it is there. The chosen pig is then added,
        // and select mode is re-entered whether or not a reader is connected.
        if (viewModel.unsuccessfulTags.remove(tag)) {
            activity.refreshTagList();
        }
        activity.addPig(pigModel);
        onSelectModeEnter();
    }
    /** The perform-action button: back from the group selection to the pig reader and search. */
    public final void finishSelection() {
        ((eu.renrinex.android.PigGroupActivity) requireActivity()).showPigSearch();
    }
}
