/*
 * Shows the correction screen for one or more recorded API actions. onCreate picks a ViewDelegate
 * from the action type argument, and the fragment forwards lifecycle, saved state, activity
 * results and pig picks to it. onCreateView builds a header naming the pig or counting the
 * actions, inserts the delegate's form, and wires the correct and undo buttons to ChangeCallback.
 * A finished correction either links the originals to a new undoing action or flags them
 * corrected, then starts a sync and leaves the flow.
 */
package app.ui2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.action.ApiActions;
import adapter.ScanResult;
import app.bindings.CompoundDrawableHelper;
import app.cache.holder.DrugAdministrationCorrection;
import app.db.SqlFilter;
import app.ui.ManualPigSearch;
import app.farm.sync.ActionBase;
import app.farm.sync.FieldChanges;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.ui.DialogClickHandler;
import app.ui.PigSelectionListener2;
import app.ui4.PenReminderKind;

import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.R;

import java.text.NumberFormat;
import io.sentry.android.core.SentryLogcatAdapter;

public class ErrorCorrectionFragment extends SyncAwareFragment implements PigSelectionListener2 {
    /**
     * Created in onCreate from the type argument and used by the later lifecycle and result
     * methods, so it is null before onCreate runs.
     */
    public ViewDelegate actionHandler;
    /**
     * Kind of barcode an outstanding scan is for; onActivityResult routes a scan to the delegate
     * only when this equals "pig". It survives recreation under SCAN_BARCODE_TYPE.
     */
    public String        barcodeType;

    public CharSequence formatSubtitle(int numPigs) {
        // Text is built by ApiActions.describeAction from the count and the action type argument;
        // onCreateView passes 1 for a single pig, or the number of action ids.
        return ApiActions.describeAction(numPigs, getContext(), getRequiredTypeArgument());
    }

    public ViewDelegate createActionHandler() {
        // Maps each action type to its delegate. Several types share a class and differ only by
        // the int variant, e.g. "leeo/v2/wean" gives PigActionPanel variant 4 and "leeo/v2/move"
        // variant 1. An unlisted type throws IllegalStateException, which makes onCreate fail.
        switch (getRequiredTypeArgument()) {
            case "leeo/v2/markAsBreedingPig":
                return new PigActionPanel(this, 0);
            case "leeo/v2/adopt":
                return new SowAdoptionHandler(this);
            case "leeo/v2/wean":
                return new PigActionPanel(this, 4);
            case "leeo/v2/createInsemination":
                return new InseminationFormController(this);
            case "leeo/v2/createPigSample":
                return new PigActionPanel(this);
            case "leeo/v2/createWeight":
                return new BulkActionHandler(this, 2);
            case "leeo/v2/createPigObservation":
                return new PigActionPanel(this, 2);
            case "leeo/v2/createDrugAdministration": {
                // This delegate receives its fragment through a field assignment rather than a
                // constructor argument.
                DrugAdministrationCorrection manager = new DrugAdministrationCorrection();
                manager.fragment = this;
                return manager;
            }
            case "leeo/v2/createPig":
                return new PigFormController(this, 0);
            case "leeo/v2/registerBirth":
                return new PigFormController(this, 1);
            case "leeo/v2/move":
                return new PigActionPanel(this, 1);
            case "leeo/v2/updateInseminationPregnancy":
                return new PregnancyRecorder(this, 1);
            case "leeo/v2/updateInseminationAbortion":
                return new BulkActionHandler(this, 0);
            case "leeo/v2/createPigCulling":
                return new CullingRecorder(this);
            case "leeo/v2/neuterPig":
                return new PregnancyRecorder(this, 0);
            case "leeo/v2/reportDeath":
                return new PigActionPanel(this, 3);
            case "leeo/v2/createPigHeat":
                return new BulkActionHandler(this, 3);
            case "leeo/v2/createFatThickness":
                return new BulkActionHandler(this, 1);
            default:
                throw new IllegalStateException(
                        "Action type not implemented: " + getRequiredTypeArgument());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; the delegate is released once, at destruction, matching
        // its creation in onCreate.
        actionHandler.release();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.error_correction_container,
                container,
                false);
        final TextView selectionText = view.findViewById(R.id.selection_text);
        final TextView detailText = view.findViewById(R.id.detail_text);

        // Throws IllegalStateException when neither id argument is set, so the screen cannot open
        // without actions to correct.
        long[] apiActionIds = getApiActionIds();
        Pig pig;
        int numPigs;
        Long pigId = getLongArgument("nl.leeo.extra.PIG_ID");
        // A pig id argument fixes the subject to that one pig. Otherwise the delegate turns the
        // action ids into a pig query, and the count decides whether there is a single pig; e.g. 3
        // actions on one pig give numPigs 1, and that pig is loaded.
        if (pigId != null) {
            numPigs = 1;
            pig = (Pig) DatabaseTables.PIGS.findById(pigId);
        } else {
            final app.pig2.PigQuery2 pigQuery = actionHandler.getSelectedModel(apiActionIds);
            numPigs = pigQuery.countOfColumn("pigs", "_id");
            pig = numPigs == 1 ? (Pig) pigQuery.findFirst(pigQuery) : null;
        }

        // A single pig is shown by name with a pig icon, and the detail line gets formatSubtitle
        // for a count of 1.
        if (pig != null) {
            CompoundDrawableHelper.applyStartIcon(selectionText, Icons.PIG, null, null);
            selectionText.setHint(R.string.word_pig);
            selectionText.setText(pig.getStyledName());
            detailText.setText(formatSubtitle(1));
        } else if (apiActionIds != null) {
            selectionText.setText(formatSubtitle(apiActionIds.length));
            // Without a single pig, the main line describes the actions and the pig count is added
            // only when it differs. E.g. 3 actions on 2 pigs show a locally formatted "2" with the
            // plural pig unit, while 3 actions on 3 pigs, or a count of 0, hide the detail line.
            if (numPigs > 0 && numPigs != apiActionIds.length) {
                SpannableStringBuilder subtitleText = new SpannableStringBuilder();
                subtitleText.append(NumberFormat.getInstance().format(numPigs))
                        .append(" ")
                        .append(getResources().getQuantityText(R.plurals.units_pig, numPigs));
                detailText.setText(subtitleText);
            } else {
                detailText.setVisibility(View.GONE);
            }
        }

        final ViewGroup formContainer = view.findViewById(R.id.fields);
        final View actionView =
                actionHandler.createView(inflater, formContainer, savedInstanceState, apiActionIds);
        // A delegate with no form hides the action buttons. bindView gets the whole root only
        // after the form is attached, so it can reach views in both the form and the surrounding
        // layout.
        if (actionView != null) {
            formContainer.removeAllViews();
            formContainer.addView(actionView);
            actionHandler.bindView(view);
        } else {
            view.findViewById(R.id.action_buttons).setVisibility(View.GONE);
        }
        // ChangeCallback variant 0 handles the correct button and variant 1 the undo button, both
        // for the same action ids.
        view
                .findViewById(R.id.correct)
                .setOnClickListener(new ChangeCallback(this, apiActionIds, 0));
        view.findViewById(R.id.undo).setOnClickListener(new ChangeCallback(this, apiActionIds, 1));
        return view;
    }

    public ErrorCorrectionFragment() {
    }

    /**
     * Returns the Ids of the ApiActions we are running corrections on.
     *
     * @return Array of Ids of ApiActions to correct.
     */
    public long[] getApiActionIds() {
        final Long apiActionId =
                getLongArgument("nl.leeo.extra.API_ACTION_ID");
        // A single API_ACTION_ID argument wins over the ApiActionIds array, e.g. API_ACTION_ID 42
        // gives {42}; with neither argument, ids stays null.
        final long[] ids = apiActionId != null ? new long[] {apiActionId} :
                           getArguments() == null ? null : getArguments().getLongArray("ApiActionIds");
        if (ids == null) {
            throw new IllegalStateException(
                    "API_ACTION_ID or ARG_API_ACTION_IDS argument must be present");
        }
        return ids;
    }

    /**
     * Static so delegates can toggle the correct button from any view that contains it; the view
     * with that id must be a Button or the cast throws.
     */
    public static void setButtonEnabled(View parent, boolean enabled) {
        ((Button) parent.findViewById(R.id.correct)).setEnabled(enabled);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        actionHandler.clearSelection();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The delegate's selection does not outlive the fragment leaving the foreground; onResume
        // loads the delegate again (clearSelection opens its session, refresh releases it).
        actionHandler.refresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Delegate state is written first. barcodeType is stored only when set, so a restore
        // without a pending scan reads null.
        actionHandler.saveState(outState);
        if (barcodeType != null) {
            outState.putString("SCAN_BARCODE_TYPE", barcodeType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate must exist before restoreState. restoreState runs even on a first start
        // with a null bundle, so delegates have to accept null.
        actionHandler = createActionHandler();
        actionHandler.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            barcodeType = savedInstanceState.getString("SCAN_BARCODE_TYPE");
        }
        ManualPigSearch.registerResultListener(this);
    }

    public final void submitCorrection(long[] apiActionIds, ActionBase actionChanges) {
        // Notes come from the notes field, trimmed, or are null once the view is gone. The new
        // ApiAction is built with the session's token and then linked to the originals through
        // undoCorrection.
        actionChanges.notes = getTrimmedText(R.id.notes);
        final ApiToken apiToken = PenReminderKind.session.getApiToken(requireContext());
        final ApiAction apiAction = actionChanges.toApiAction(apiToken, null);
        undoCorrection(apiActionIds, apiAction);
    }

    public final void undoCorrection(long[] apiActionIds, ApiAction apiAction) {
        // Link the existing API Actions to the new API Action that undoes them
        if (apiActionIds != null) {
            ContentValues values = new ContentValues();
            values.put("undo_api_action_id", apiAction.getId());
            // The row update runs before any navigation, so it still happens when the fragment is
            // detached and getActivity returns null.
            DatabaseTables.API_ACTIONS.having(new SqlFilter[] {androidx.lifecycle.e0_2.k("apiActions", "_id", apiActionIds)})
                    .updateRows(values);
        }

        // The host must be ErrorCorrectionActivity or the cast throws; a null activity skips both
        // the sync and the navigation.
        final ErrorCorrectionActivity activity = (ErrorCorrectionActivity) getActivity();
        if (activity != null) {
            activity.startSyncIfOnline(false);
            final Intent intent = activity.getIntent();
            // When opened for a single pig, the whole activity closes. Otherwise back stack
            // entries are popped one at a time until none remain, returning to the first screen.
            if (intent.hasExtra("nl.leeo.extra.PIG_ID")) {
                activity.finish();
            } else {
                // Clear the whole back stack
                final androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                while (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate();
                }
            }
        }
    }

    public static void applyCorrection(
            ErrorCorrectionFragment fragment, long[] apiActionIds, ActionBase updater, FieldChanges changes) {
        // Same shape as submitCorrection, but the existing actions receive field changes through
        // sendUpdate and are then flagged corrected rather than undone.
        updater.notes = fragment.getTrimmedText(2131298916);
        updater.sendUpdate(PenReminderKind.session.getApiToken(fragment.requireContext()), changes);
        fragment.markCorrected(apiActionIds);
    }

    public final void markCorrected(long[] apiActionIds) {
        if (apiActionIds != null) {
            ContentValues values = new ContentValues();
            // Sets corrected to true on each listed row; the sync and navigation that follow match
            // undoCorrection.
            values.put("corrected", true);
            DatabaseTables.API_ACTIONS.having(new SqlFilter[] {androidx.lifecycle.e0_2.k("apiActions", "_id", apiActionIds)})
                    .updateRows(values);
        }

        final ErrorCorrectionActivity activity = (ErrorCorrectionActivity) getActivity();
        if (activity != null) {
            activity.startSyncIfOnline(false);
            final Intent intent = activity.getIntent();
            if (intent.hasExtra("nl.leeo.extra.PIG_ID")) {
                activity.finish();
            } else {
                // Clear the whole back stack
                final androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                while (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate();
                }
            }
        }
    }

    public final String getTrimmedText(int id) {
        // Returns null when the fragment has no view; the id must belong to an EditText or the
        // cast throws ClassCastException.
        View parent = getView();
        if (parent == null) {
            return null;
        }
        String text = ((EditText) parent.findViewById(id)).getText().toString();
        return StringUtils.trim(text);
    }

    public final void bindCheckBoxVisibility(
            CheckBox checkBox, CheckBoxHandler checkBoxHandler, View... views) {
        // Running the handler once with the current checked state makes the views match the box
        // before any user toggle.
        final CheckBoxHandler handler = new CheckBoxHandler(this, views, checkBoxHandler, 0);
        checkBox.setOnCheckedChangeListener(handler);
        handler.onCheckedChanged(checkBox, checkBox.isChecked());
    }

    /** The hosting activity, as the context of the correction dialogs and settings. */
    public final android.content.Context getActivityContext() {
        return requireActivity();
    }

    public final void showConfirmDialog(String message, boolean smallDialog, DialogInterface.OnClickListener listener) {
        final com.google.android.material.datepicker.d_2 builder =
                new com.google.android.material.datepicker.d_2(requireContext(), R.style.alert_dialog_danger);
        builder.D(R.string.title_confirm_cancel_action, (FontAwesomeIcon) builder.f_3);
        builder.w(message);
        builder.y(R.string.word_no, null, null);
        // The confirm button's click goes through DialogClickHandler variant 4 with the caller's
        // listener, while the other button is given no listener.
        builder.s(DialogInterface.BUTTON_POSITIVE, R.string.yes_im_sure, 0, Icons.CONFIRM,
                new DialogClickHandler(4, listener));
        // Messages over 100 characters get one extra builder call, and smallDialog sets builder
        // field b to the small_alert_dialog_max_width integer resource.
        if (message.length() > 100) {
            builder.x();
        }
        if (smallDialog) {
            builder.b = getResources().getInteger(R.integer.small_alert_dialog_max_width);
        }
        builder.G();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 49374 with barcodeType "pig" is treated as a pig scan; a cancelled or
        // unparsable result is dropped.
        if (requestCode == 49374 &&
                JsonHelpers.equalsNullSafe(barcodeType, "pig")) {
            if (resultCode == Activity.RESULT_OK) {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode,
                        resultCode,
                        data);
                if (scanResult != null) {
                    // A delegate that is not a PigActionListener cannot take the scanned contents,
                    // so a warning is logged instead.
                    if (actionHandler instanceof PigActionListener) {
                        ((PigActionListener) actionHandler).onStatusChanged(null,
                                scanResult.getContents());
                    } else {
                        SentryLogcatAdapter.w("ErrorCorrection",
                                "Implementation doesn't implement ScanTagListener");
                    }
                }
            }
        } else if (!actionHandler.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPigChosen(Pig pig, Bundle bundle) {
        // The pick is forwarded to a PigActionListener delegate and the bundle is ignored; other
        // delegates only log a warning.
        if (actionHandler instanceof PigActionListener) {
            ((PigActionListener) actionHandler).onPigSelected(pig);
        } else {
            SentryLogcatAdapter.w("ErrorCorrection", "Implementation doesn't implement ScanTagListener");
        }
    }

    @Override
    public void onResult(@Nullable Bundle result) {
        // Do nothing
    }

    /** The correction form's action (an insemination undo) is linked to the originals as undoCorrection does. */
    public final void applyAction(long[] apiActionIds, ApiAction apiAction) {
        undoCorrection(apiActionIds, apiAction);
    }
}
