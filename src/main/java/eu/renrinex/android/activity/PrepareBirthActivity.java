package eu.renrinex.android.activity;

import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;

import app.ui2.DataBindingFragment;
import app.ui2.BindingFragment;
import app.ui2.ActionClickListener4;
import app.ui2.DialogActionListener;
import app.ui2.Marker7;
import app.ui2.InseminationDetailFragment;
import app.ui2.TagScanCallback;

import app.helpers.AppHelper;
import app.helpers.TagResultCallback;
import app.helpers.RfidTagCallback;
import app.helpers.TagScanHandler;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e0_2;

import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.ScanTagFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.ui4.PenReminderKind;
import app.ui4.DialogPrompt;
import app.ui4.BaseActivity;
import app.ui4.LiveDataHub;
import app.ui4.ActivityActionListener;

import app.screen.PrepareBirthClickListener;
import app.screen.PrepareBirthSelectListener;
import app.screen.PrepareBirthPairClickListener;
import app.screen.SelectSowClickListener;

import app.pigs.PigDetailViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.DialogMessageViewModel;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.farm.util.JsonHelpers;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.weight.filter.ScaleController;

import app.ui.binding.SelectableBinding;

/**
 * Prepares a sow for farrowing. A sow or a farrowing pen is selected, either by scanning or through
 * the pig or pen id extras, the sow's latest insemination and the pen are validated, and when
 * everything checks out the {@link BirthActivity} is started.
 */
@SuppressWarnings("deprecation")
public class PrepareBirthActivity extends BaseActivity implements TagScanCallback, TagResultCallback, RfidTagCallback, Marker7 {
    public static final int DEFAULT_FLAGS = 0;
    // Our helper
    public final TagScanHandler fragmentHelper;

    //
    /// Constructor
    //

    public PrepareBirthActivity() {
        super();
        // The helper is created in the constructor, before onCreate, so the scan callbacks can use
        // it.
        fragmentHelper = new TagScanHandler(this);
    }

    @Override
    public final boolean isTablet() {
        // Always reports a tablet layout, whatever the device.
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_prepare_birth);
        setWindowBackground();

        enableHomeButton();

        SelectableBinding selectableBinding = (SelectableBinding) obtainWithRetry(R.layout.screen_select);
        selectableBinding.setLifecycleOwner(this);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        PigDetailViewModel pigDetailViewModel = viewModelProvider.get(PigDetailViewModel.class);
        selectableBinding.setViewModel(pigDetailViewModel);
        PigDetailViewModel3 pigDetailViewModel3 = viewModelProvider.get(PigDetailViewModel3.class);
        selectableBinding.setItem(pigDetailViewModel3);

        PigDetailViewModel model = new ViewModelProvider(this).get(PigDetailViewModel.class);
        Pig pig = model.pigLiveData.getValue();
        if (pig != null) {
            // The view model survives recreation, so a restored error fragment means this
            // selection was already handled. Re-running it would push a second fragment.
            if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DataBindingFragment)) {
                // The pig's own pen is used here. A pen chosen earlier is only taken into account
                // by resumePendingAction.
                handleSowSelected(pig.getPen(), pig);
            }
        } else {
            Pen pen = (Pen) pigDetailViewModel3.selectedPig.getValue();
            if (pen != null) {
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DataBindingFragment)) {
                    prepareForPen(pen);
                }
            } else {
                // Extras are checked only when neither view model holds a pig or pen. A pig id
                // wins over a pen id.
                Long pigId = getLongIntentExtra("nl.leeo.extra.PIG_ID");
                if (pigId != null) {
                    pig = (Pig) DatabaseTables.PIGS.findById(pigId);
                    if (pig == null) {
                        DialogUtils.show(this, R.string.error_no_such_pig);
                        finish();
                    } else if (pig.isMale()) {
                        DialogUtils.show(this, R.string.error_cannot_prepare_for_boar);
                        finish();
                    } else if (!pig.isWeaned()) {
                        DialogUtils.show(this, R.string.error_sow_not_weaned);
                        finish();
                    } else {
                        handleSowSelected(pig.getPen(), pig);
                    }
                } else {
                    Long penId = getLongIntentExtra("nl.leeo.extra.PEN_ID");
                    if (penId != null) {
                        pen = (Pen) DatabaseTables.PENS.findById(penId);
                        if (pen == null) {
                            DialogUtils.show(this, R.string.error_no_such_pen);
                            finish();
                        } else if (!"farrowing".equals(pen.getType())) {
                            DialogUtils.show(this, R.string.error_pen_not_prepare_birth);
                            finish();
                        } else {
                            prepareForPen(pen);
                        }
                    } else {
                        // Only the scan prompt should remain, so every back stack entry is popped
                        // before it is shown.
                        while (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            this.getSupportFragmentManager().popBackStackImmediate();
                        }
                        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BindingFragment)) {
                            showSetupMessage();

                            Fragment fragment = new BindingFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
                        }
                    }
                }
            }
        }
        // Registered on every create, including recreations.
        getSupportFragmentManager().addOnBackStackChangedListener(new ActivityActionListener(this, 3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PigDetailViewModel pigDetailViewModel;
        Pig pig;
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    // Result of the retroactive insemination started by startInseminationAction.
                    pigDetailViewModel = getViewModel(PigDetailViewModel.class);
                    pig = pigDetailViewModel.pigLiveData.getValue();
                    if (pig != null) {
                        pigDetailViewModel.reload();
                        // The insemination is queried by its latest id after the reload, so one
                        // recorded by the returning action is included. No insemination means
                        // nothing happens.
                        Insemination insemination = pig.getLastInsemination();
                        Pen pen = pig.getPen();
                        if (insemination != null && validateBirth(pig, pen, insemination)) {
                            continueIfValid(pig, pen, insemination);
                        }
                    }
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    pigDetailViewModel = getViewModel(PigDetailViewModel.class);
                    pig = pigDetailViewModel.pigLiveData.getValue();
                    if (pig != null) {
                        pigDetailViewModel.reload();
                        Insemination insemination = pig.getLastInsemination();
                        if (insemination != null) {
                            // Skips validateBirth and only checks the pen. Without any
                            // insemination the full check runs, so its message is shown.
                            continueIfValid(pig, pig.getPen(), insemination);
                        } else {
                            handleSowSelected(pig.getPen(), pig);
                        }
                    }
                }
                break;
            case 1003:
                if (resultCode == RESULT_OK) {
                    resumePendingAction();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //
    /// Tag scan callback
    //

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String tagNumber, int tagResultCallback) {
        PigDetailViewModel3 pigDetailViewModel3 = new ViewModelProvider(this).get(PigDetailViewModel3.class);
        Pen pen = (Pen) pigDetailViewModel3.selectedPig.getValue();
        // Set from whether a pen is already selected, before every scan is handed on.
        fragmentHelper.noRfidCallback = pen != null;
        return fragmentHelper.handleScan(fragment, tagNumber, tagResultCallback);
    }

    //
    /// Tag result callback
    //

    @Override
    public final int onPenScanned(ScaleController controller, Pen pen) {
        PigDetailViewModel3 pigDetailViewModel3 = new ViewModelProvider(this).get(PigDetailViewModel3.class);
        Pen penFromController = (Pen) pigDetailViewModel3.selectedPig.getValue();
        Boolean checkEnabled = LiveDataHub.checkEnabled.getLiveData().getValue();
        // Only applies while no pen is selected and the check is enabled; an unset flag counts as
        // enabled. Returns -1 when rejected, 1 when handled, 0 when left to the caller.
        if (penFromController == null && (checkEnabled == null || checkEnabled)) {
            if (!"farrowing".equals(pen.getType())) {
                AnalyticsLogger.logResult(0);
                DialogUtils.show(this, R.string.error_pen_not_prepare_birth);
                return -1;
            }
            AnalyticsLogger.logResult(1);
            prepareForPen(pen);
            return 1;
        }
        return 0;
    }

    @Override
    public final int onPigScanned(ScaleController controller, Pig pig, int tagCallbackType) {
        if (pig.isMale()) {
            AnalyticsLogger.logResult(0);
            DialogUtils.show(this, R.string.error_cannot_prepare_for_boar);
            return -1;
        } else if (!pig.isWeaned()) {
            AnalyticsLogger.logResult(0);
            DialogUtils.show(this, R.string.error_sow_not_weaned);
            return -1;
        } else {
            AnalyticsLogger.logResult(1);
            PigDetailViewModel3 pigDetailViewModel3 = new ViewModelProvider(this).get(PigDetailViewModel3.class);
            Pen selectedPen = (Pen) pigDetailViewModel3.selectedPig.getValue();
            // A sow outside the selected pen has to be moved first. Objects.equals lets a sow
            // without a pen count as outside. With no selected pen the sow's own pen is used.
            if (selectedPen != null && (!Objects.equals(pig.getPenId(), selectedPen.getId()))) {
                confirmSowSelection(selectedPen, pig, false);
            } else {
                handleSowSelected(pig.getPen(), pig);
            }
            return 1;
        }
    }

    //
    /// Handle tags
    //

    /**
     * Moves the selected sow into the selected pen and continues with it. Unless the user already
     * confirmed this, the reminder prompt may be shown first.
     *
     * @param selectedPen The pen to which a user selected to bring the pig
     * @param pig         The pig that was selected
     * @param confirmed   A boolean indicating whether the user was already asked to confirm
     */
    public final void confirmSowSelection(Pen selectedPen, Pig pig, boolean confirmed) {
        if (!confirmed) {
            DialogPrompt reminder = PenReminderKind.stageForFarrowing(pig);
            // The prompt is skipped only when it was shown and is not cancelable.
            // Returning here leaves the sow unmoved until the prompt is handled.
            if (!reminder.isShown() || reminder.isCancelable()) {
                reminder.showWithPositive(this, new DialogActionListener(this, pig, selectedPen, 23));
                return;
            }
        }
        // Transfer the pig into the selected pen
        getSupportFragmentManager().popBackStack("selectSow", 1);
        // The pen is updated before handleSowSelected. The selected pen is then passed explicitly
        // instead of reading it back from the pig.
        AppHelper.updatePigPens(this, new long[]{pig.getId()}, selectedPen, null);
        startSyncIfOnline(false);
        handleSowSelected(selectedPen, pig);
    }

    /** confirmSowSelection once the farrowing prompt was confirmed (the prompt's dialog listener). */
    public final void assignPenToPig(Pen selectedPen, Pig pig, boolean confirmed) {
        confirmSowSelection(selectedPen, pig, confirmed);
    }

    /**
     * Validates the sow and its pen, and starts the {@link BirthActivity} when both pass. Otherwise
     * the error fragment is shown.
     *
     * @param pen The pen in which the sow currently resides
     * @param pig The Pig to validate to farrow
     */
    public final void handleSowSelected(Pen pen, Pig pig) {
        Insemination insemination = pig.getLastInsemination();
        // Short-circuits, so the pen check's message cannot overwrite one from validateBirth. When
        // validateBirth passes, the insemination is non-null, so getId is safe.
        if (validateBirth(pig, pen, insemination) && isBirthAllowed(pen, pig)) {
            startBirthActivity(insemination.getId());
        } else {
            showErrorFragment(pen, pig);
        }
    }

    /**
     * Validates the sow's insemination before farrowing. When the sow doesn't pass, a message and
     * the matching actions are shown.
     *
     * @param pig          The sow
     * @param pen          The pen of the sow
     * @param insemination The sow's latest insemination, may be null
     * @return True when the flow can continue
     */
    public final boolean validateBirth(Pig pig, Pen pen, Insemination insemination) {
        // Every false return leaves a message and its buttons in the shared view models for the
        // error fragment.
        if (insemination == null) {
            setMessageRes(R.string.message_prepare_birth_no_result, R.string.message_prepare_birth_no_result_detail);
            setPrimaryAction(R.string.action_abort, new PrepareBirthClickListener(this, pig, 4));
            return false;
        }

        Date expectedDate = insemination.getExpectedDate();
        if (expectedDate != null) {
            // Whole days from the expected date to the start of today, truncated (20.9 days gives
            // 20). Below 21 days this branch ends with true. With an expected date, the abortion,
            // early or late and outcome checks below are never made.
            int daysOld = (int) (JsonHelpers.millisBetween(expectedDate, JsonHelpers.startOfToday()) / 86400000L);
            if (daysOld >= 21) {
                // 21 to 121 days: a "late" message with a continue action. From 122 days the sow
                // is treated as having no result.
                if (daysOld < 122) {
                    // Rounds up only once 0.8 of a week has passed. 25 days gives 3.57 - 0.3 =
                    // 3.27, so 3 weeks. 27 days gives 3.86 - 0.3 = 3.56, so 4 weeks.
                    int weeks = Math.round(daysOld / 7.0F - 0.3F);
                    setMessageText(getText(R.string.message_prepare_birth_pregnant), getResources().getQuantityString(
                            R.plurals.message_prepare_birth_late, weeks, weeks)
                    );
                    setPrimaryAction(R.string.action_continue, new PrepareBirthSelectListener(this, insemination, 2));
                    return false;
                }
                Date weanedAt = pig.getVisits().scalarDate("MAX(weanedOn)");
                // A weaning after the pastDate cutoff takes precedence over the day ranges below.
                if (weanedAt != null && weanedAt.after(JsonHelpers.pastDate(111, 6))) {
                    // Whole weeks, truncated: 20 days gives 2.
                    int weeksWeaned = (int) (JsonHelpers.millisBetween(weanedAt, JsonHelpers.startOfToday()) / 604800000L);
                    setMessageText(getText(R.string.message_prepare_birth_pregnant), getResources().getQuantityString(
                            R.plurals.message_prepare_birth_weaned, weeksWeaned, weeksWeaned)
                    );
                } else if (daysOld < 141) {
                    // Plain truncation here, unlike the rounding above: 125 days gives 17.
                    int weeks = daysOld / 7;
                    setMessageText(getText(R.string.message_prepare_birth_pregnant), getResources().getQuantityString(
                            R.plurals.message_prepare_birth_late, weeks, weeks)
                    );
                } else {
                    // Reached from 141 days on.
                    setMessageText(getText(R.string.message_prepare_birth_no_result), getText(R.string.message_prepare_birth_no_result_detail));
                }
                setPrimaryAction(R.string.action_abort, new PrepareBirthClickListener(this, pig, 5));
                return false;
            }
        } else {
            if (insemination.isAborted()) {
                // A recent abortion blocks the flow without offering any action. An older one
                // offers the abort action.
                if (((Date) insemination.getValue("abortedAt")).after(JsonHelpers.pastDate(108, 6))) {
                    setMessageRes(
                            R.string.message_prepare_birth_weaned_not_pregnant,
                            R.string.message_prepare_birth_weaned_not_pregnant_detail
                    );
                    // No actions are offered
                    DialogMessageViewModel dialogMessageViewModel = new ViewModelProvider(this).get(DialogMessageViewModel.class);
                    // All three buttons are cleared. Otherwise buttons set by an earlier
                    // validation would stay visible.
                    dialogMessageViewModel.message.setValue(null);
                    dialogMessageViewModel.action.setValue(null);
                    dialogMessageViewModel.setMessageAndAction(null, null);
                    return false;
                }
                setMessageRes(R.string.message_prepare_birth_no_result, R.string.message_prepare_birth_no_result_detail);
                setPrimaryAction(R.string.action_abort, new PrepareBirthClickListener(this, pig, 1));
                return false;
            }

            // Without an expected date the insemination date is used. Under 70 days: too early,
            // with continue. 70 to 108: continue or unwean. 109 to 121: the outcome check below.
            // 122 to 139: abort or unwean. From 140: abort only.
            int daysOld = (int) (JsonHelpers.millisBetween(insemination.getInseminatedOn(), JsonHelpers.startOfToday()) / 86400000L);
            if (daysOld < 70) {
                setMessageText(getText(R.string.message_prepare_birth_too_early), getResources().getQuantityString(
                        R.plurals.message_prepare_birth_after_days, daysOld, daysOld)
                );
                setPrimaryAction(R.string.action_continue, new PrepareBirthSelectListener(this, insemination, 0));
                return false;
            }
            if (daysOld <= 108) {
                // Same rounding as above: 100 days gives 14.29 - 0.3 = 13.99, so 14 weeks.
                int weeks = Math.round(daysOld / 7.0F - 0.3F);
                setMessageText(getText(R.string.message_prepare_birth_too_early), getResources().getQuantityString(
                        R.plurals.message_prepare_birth_too_late_title, weeks, weeks)
                );
                setActionButtons(R.string.action_continue, new PrepareBirthSelectListener(this, insemination, 1), R.string.action_unwean, new PrepareBirthPairClickListener(this, pig, pen, insemination, 0));
                return false;
            }
            if (daysOld >= 122) {
                // Whole weeks, truncated: 130 days gives 18.
                int actualWeeks = (int) (JsonHelpers.millisBetween(insemination.getInseminatedOn(), JsonHelpers.startOfToday()) / 604800000L);
                setMessageText(getText(R.string.title_validate_farrowing), getResources().getQuantityString(
                        R.plurals.message_no_pregnancy_outcome, actualWeeks, actualWeeks)
                );
                if (daysOld < 140) {
                    setActionButtons(R.string.action_abort, new PrepareBirthClickListener(this, pig, 2), R.string.action_unwean, new PrepareBirthPairClickListener(this, pig, pen, insemination, 1));
                    return false;
                }
                setPrimaryAction(R.string.action_abort, new PrepareBirthClickListener(this, pig, 3));
                return false;
            }
            // Only an explicit unsuccessful outcome stops the flow. Null, meaning no outcome
            // recorded, passes.
            Boolean isPregnant = insemination.isSuccessful();
            if (Boolean.FALSE.equals(isPregnant)) {
                setMessageRes(R.string.title_prepare_birth_not_pregnant, R.string.message_prepare_birth_not_pregnant);
                setPrimaryAction(R.string.label_close, new PrepareBirthPairClickListener(this, pig, pen, insemination, 2));
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the {@link BirthActivity} for the given insemination when the pen allows it.
     *
     * @param pig  The Pig to continue with
     * @param pen  The Pen in which the sow is located, needed for further validation
     * @param insemination The Insemination to start the birth for
     */
    public final void continueIfValid(Pig pig, Pen pen, Insemination insemination) {
        // No message is set here when the pen check passes, because the activity is left at once.
        if (isBirthAllowed(pen, pig)) {
            startBirthActivity(insemination.getId());
        }
    }

    /**
     * Starts the {@link BirthActivity} and closes this activity.
     *
     * @param insemination The ID of the insemination involved
     */
    public final void startBirthActivity(long insemination) {
        // Pass on the weight entry method, if any
        Intent intent = new Intent(this, BirthActivity.class).putExtra("nl.leeo.extra.INSEMINATION_ID", insemination);
        // The weight entry method is forwarded only when present.
        if (getIntent().hasExtra("nl.leeo.extra.WEIGHT_ENTRY_METHOD")) {
            intent.putExtra("nl.leeo.extra.WEIGHT_ENTRY_METHOD", getIntent().getStringExtra("nl.leeo.extra.WEIGHT_ENTRY_METHOD"));
        }
        startActivity(intent);
        // Finished so that going back from the birth screen does not return here.
        finish();
    }

    //
    /// Action methods
    //

    /**
     * Starts the retroactive insemination action for the given pig
     *
     * @param pig The Pig to start the activity for
     */
    public final void startInseminationAction(Pig pig) {
        Intent intent = new Intent(this, PerformActionActivity.class)
                .putExtra("nl.leeo.extra.ACTION", "insemination")
                .putExtra("nl.leeo.extra.PERFORM_RETROACTIVE", true)
                .putExtra("nl.leeo.extra.PIG_ID", pig.getId());
        // The request code is handled in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    /**
     * Shows the fragment to resolve a conflict for the given insemination
     *
     * @param insemination The insemination to resolve
     */
    public final void showResolveConflict(Insemination insemination) {
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.INSEMINATION_ID", insemination.getId());
        Fragment fragment = new InseminationDetailFragment();
        fragment.setArguments(args);
        navigateToFragment(R.id.fragment_container, fragment, "resolveConflict", 6);
    }

    /**
     * Continues the farrowing flow with the pig or pen that is still selected.
     */
    public final void resumePendingAction() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        PigDetailViewModel3 pigDetailViewModel3 = viewModelProvider.get(PigDetailViewModel3.class);
        PigDetailViewModel pigDetailViewModel = viewModelProvider.get(PigDetailViewModel.class);
        Pig pig = pigDetailViewModel.pigLiveData.getValue();
        Pen pen = (Pen) pigDetailViewModel3.selectedPig.getValue();
        if (pig != null) {
            // A selected pen takes precedence over the pen the pig is in.
            handleSowSelected(pen != null ? pen : pig.getPen(), pig);
        } else if (pen != null) {
            // The pen is read before the reset. prepareForPen may store it again through
            // showErrorFragment.
            pigDetailViewModel3.setEntity(null);
            prepareForPen(pen);
        }
    }

    //
    /// Messages
    //

    /**
     * Shows a single action button
     *
     * @param message             The text of the action button
     * @param actionClickListener The action to perform when the action button is clicked
     */
    public final void setPrimaryAction(int message, View.OnClickListener actionClickListener) {
        setActionButtons(message, actionClickListener, 0, null);
    }

    /**
     * Shows a primary and, when given, a secondary action button
     *
     * @param message                The text of the primary button
     * @param primaryClickListener   The view OnClickListener to attach to the button
     * @param secondaryMessage       The text of the secondary button, or 0 for none
     * @param secondaryClickListener The view OnClickListener to attach to the secondary button
     */
    public final void setActionButtons(int message, View.OnClickListener primaryClickListener, int secondaryMessage, View.OnClickListener secondaryClickListener) {
        DialogMessageViewModel dialogMessageViewModel = new ViewModelProvider(this).get(DialogMessageViewModel.class);
        CharSequence text = getText(message);
        dialogMessageViewModel.message.setValue(text);
        dialogMessageViewModel.action.setValue(primaryClickListener);

        // The secondary button needs both a text id and a listener. Otherwise it is cleared, so
        // one from an earlier message does not linger.
        if (secondaryMessage != 0 && secondaryClickListener != null) {
            dialogMessageViewModel.setMessageAndAction(getText(secondaryMessage), secondaryClickListener);
        } else {
            dialogMessageViewModel.setMessageAndAction(null, null);
        }
    }

    /**
     * Updates both labels; either may be null
     *
     * @param firstLabel  The first label message
     * @param secondLabel The second label message
     */
    public final void setMessageText(CharSequence firstLabel, CharSequence secondLabel) {
        LabelViewModel labelViewModel = new ViewModelProvider(this).get(LabelViewModel.class);
        labelViewModel.setFirstLabel(firstLabel);
        labelViewModel.setSecondLabel(secondLabel);
    }

    /**
     * Updates both labels from string resources; 0 clears a label
     *
     * @param firstLabel  The first label message
     * @param secondLabel The second label message
     */
    public final void setMessageRes(int firstLabel, int secondLabel) {
        setMessageText(
                (firstLabel == 0 ? null : getText(firstLabel)),
                (secondLabel == 0 ? null : getText(secondLabel))
        );
    }

    /**
     * Displays the setup message based on the current setup state
     */
    public final void showSetupMessage() {
        Boolean setupComplete = LiveDataHub.setupComplete.getLiveData().getValue();
        // Only an explicit false shows the incomplete-setup text. Unknown state shows the reader
        // hint.
        if (setupComplete != null && !setupComplete) {
            setMessageText(null, getString(R.string.message_setup_incomplete));
        } else {
            setMessageText(null, getString(R.string.message_use_reader));
        }
    }

    //
    /// Validations
    //

    /**
     * Looks up the single breeding sow in the given pen and continues with it. When the pen holds
     * no sow or more than one, the user is informed instead.
     *
     * @param pen The pen to prepare for farrowing
     */
    public final void prepareForPen(Pen pen) {

        // An empty pen is reported before the breeding sows are counted.
        if (!pen.getPigs().exists()) {
            setMessageRes(R.string.message_sow_pen_empty, R.string.message_prepare_birth_pen_hint);
            setPrimaryAction(R.string.action_select_another, new SelectSowClickListener(this, 0));
            showErrorFragment(pen, null);
            return;
        }

        // The pen must hold exactly one breeding sow
        PigQuery2 pigQuery = pen.getPigs().whereBreeding().whereFemale();
        // More than one breeding female is rejected. The first one is not picked silently.
        if (pigQuery.count(null) > 1) {
            setMessageRes(R.string.message_prepare_birth_too_many_sows, R.string.message_prepare_birth_too_many_sows_detail);
            setPrimaryAction(R.string.action_select_another, new SelectSowClickListener(this, 1));
            showErrorFragment(pen, null);
            return;
        }
        Pig pig = (Pig) pigQuery.findFirst(pigQuery);
        // The pen holds pigs, but none of them is a breeding female.
        if (pig == null) {
            setMessageRes(R.string.message_no_sow_in_pen, R.string.message_prepare_birth_pen_hint);
            setPrimaryAction(R.string.action_select_another, new SelectSowClickListener(this, 2));
            showErrorFragment(pen, null);
            return;
        }
        handleSowSelected(pen, pig);
    }

    /**
     * Stores the pen and pig and shows the error fragment, unless it is already shown.
     *
     * @param pen The farrowing pen
     * @param pig The pig, may be null
     */
    public final void showErrorFragment(Pen pen, Pig pig) {
        // The pig may be null, which clears a previously stored pig. The fragment reads both
        // values.
        getViewModel(PigDetailViewModel3.class).setEntity(pen);
        getViewModel(PigDetailViewModel.class).setEntity(pig);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (!(fragment instanceof DataBindingFragment)) {
            // An empty container gets a plain replace without a back stack entry. Otherwise the
            // error fragment is navigated to under the "errorMessage" tag.
            if (fragment == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new DataBindingFragment()).commit();
            } else {
                // Called before navigating on, with the same tag used for the navigation.
                getSupportFragmentManager().popBackStack("errorMessage", 1);
                navigateToFragment(R.id.fragment_container, new DataBindingFragment(), "errorMessage", 6);
            }
        }
    }

    /**
     * Verifies, when the check is enabled, that the sow is in a farrowing pen and that no other
     * pigs matching the birth date filters are in that pen. Shows a message when this fails.
     *
     * @param pen The pen of the sow, may be null
     * @param pig The sow
     * @return False if the validation fails
     */
    public final boolean isBirthAllowed(Pen pen, Pig pig) {
        Boolean checkEnabled = LiveDataHub.checkEnabled.getLiveData().getValue();
        if (checkEnabled == null || checkEnabled) {
            // A missing pen fails the check like a pen of another type.
            if (pen == null || !"farrowing".equals(pen.getType())) {
                setMessageRes(R.string.message_pig_not_in_farrowing_pen, R.string.message_pig_not_in_farrowing_pen_detail);
                setPrimaryAction(R.string.action_select_another_pig, new PrepareBirthClickListener(this, pig, 0));
                return false;
            }
            // Other pigs in the pen than this sow
            SqlFilter idFilter = new SqlFilter("pigs", "_id");
            idFilter.negated = true;
            idFilter.equalToValue(pig.getId());
            QueryBuilder otherSows = pen.getPigs().having(new SqlFilter[]{idFilter});
            // Filtered on their birth date
            SqlFilter bornOnFilter = e0_2.z("pigs", "bornOn");
            SqlFilter bornOnBefore = new SqlFilter("pigs", "bornOn");
            // Keeps pigs born before the pastDate cutoff. Both bornOn filters must match for a pig
            // to be counted.
            bornOnBefore.lessThanDate(JsonHelpers.pastDate(4, 3));
            SqlFilter[] bornOnFilters = {bornOnFilter, bornOnBefore};
            // Appended in place to the query's own where clause and arguments. The same query,
            // filters included, is later handed to the button's listener.
            QueryBuilder.appendFilters(otherSows.whereClause, (ArrayList) otherSows.whereArgs, bornOnFilters, false);
            // Any matching pig blocks the birth. The count picks the plural form of the message.
            int pendingSowsCount = otherSows.count(null);
            if (pendingSowsCount > 0) {
                setMessageText(getText(R.string.title_crowded_farrowing_pen), getResources().getQuantityString(
                        R.plurals.message_prepare_birth_sow_waiting, pendingSowsCount, pendingSowsCount
                ));
                setPrimaryAction(R.string.button_not_now, new ActionClickListener4(this, 11, otherSows));
                return false;
            }
        }
        return true;
    }
}
